/*
 * Activity that only inflates the acti_main_act layout when created, with no other setup.
 */
package com.BellaRen.VideoStatus.FullScreenVideoStatus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Main_act extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_main_act);
    }

}
