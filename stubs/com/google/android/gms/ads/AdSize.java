package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad size (an ad service is not rebuilt here): only the banner size, in dp.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
