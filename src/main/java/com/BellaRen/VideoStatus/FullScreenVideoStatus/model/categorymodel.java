/*
 * Holds one category name; MainApplication.categoryModels lists these in the same order as
 * categoryNames.
 */
package com.BellaRen.VideoStatus.FullScreenVideoStatus.model;

/**
 * One category tab of the catalogue.
 */
public class categorymodel {
    private String cat_category;

    public String getcat_category() {
        return cat_category;
    }

    public void setcat_category(String cat_category) {
        this.cat_category = cat_category;
    }
}
