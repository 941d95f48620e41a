package com.BellaRen.VideoStatus.FullScreenVideoStatus.model;

import com.facebook.ads.InterstitialAd;

/**
 * Shared ad state; SplashScreen logs the Audience Network interstitial, which nothing loads here.
 */
public class Onliads {
    /**
     * This is static, so it is shared process-wide and stays null until something assigns it.
     */
    public static InterstitialAd fb_inter;
}
