package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad listener (an ad service is not rebuilt here): no ad ever loads, so
 * nothing is told to it.
 */
public abstract class AdListener {
}
