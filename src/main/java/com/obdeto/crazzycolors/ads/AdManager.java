/*
 * Static holder for interstitial ads: the application context is stored once through Builder, and
 * loadInterstitial and showInterstitial use it to request and display full-screen ads. Loading is
 * skipped during the first two minutes after install and while a request is still loading.
 * showInterstitial shows an ad only when one has loaded; otherwise it starts a load for a later
 * call.
 */
package com.obdeto.crazzycolors.ads;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obdeto.crazzycolors.R;
import com.obdeto.crazzycolors.app.CrazzyColorsApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static InterstitialAd interstitial;

    public static void loadInterstitial() {
        try {
            // No interstitials during the first two minutes after install
            long timeSinceInstall = System.currentTimeMillis() - getInstallTime(context);
            if (timeSinceInstall < 120000) {
                return;
            }

            // While a request is still loading, no new InterstitialAd replaces the current one.
            if (interstitial != null && interstitial.isLoading()) return;

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(context.getString(R.string.admob_interstitial));
            interstitial.loadAd(adRequestBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initialize(Context context) {
        new Builder()
                .setContext(context)
                .build();
    }

    public static void showInterstitial() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            loadInterstitial();
        }
    }

    private static void setContext(Context context) {
        AdManager.context = context;
    }

    /**
     * Always returns true, so GameActivity always takes the banner-loading branch.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * On any failure it returns 0, which makes the time since install very large, so the
     * two-minute gate lets loads through.
     */
    private static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(CrazzyColorsApplication.getInstance().getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    public static final class Builder {

        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Throws when no context was set, because every load needs it.
         */
        public void build() {
            if (context == null) {
                throw new RuntimeException("Context not set, please set context before building the Ad instance.");
            }
            AdManager.setContext(this.context);
        }

    }

}
