package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad size (an ad service is not rebuilt here): only the banner size.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
