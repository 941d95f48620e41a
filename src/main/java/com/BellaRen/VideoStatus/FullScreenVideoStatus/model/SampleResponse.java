package com.BellaRen.VideoStatus.FullScreenVideoStatus.model;

import java.util.ArrayList;

/**
 * The catalogue's JSON body: {"data": [Datum, ...]}.
 */
public class SampleResponse {
    private ArrayList<Datum> data;

    public ArrayList<Datum> getData() {
        // Nothing here assigns data, so it is null unless the parsed body filled it.
        return data;
    }
}
