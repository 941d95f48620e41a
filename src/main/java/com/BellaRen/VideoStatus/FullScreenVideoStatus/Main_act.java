package com.BellaRen.VideoStatus.FullScreenVideoStatus;

import android.os.Bundle;

import d.b.c.m;

public class Main_act extends m {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout.
        setContentView(R.layout.acti_main_act);
    }

}
