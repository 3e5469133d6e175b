// Stands in for Google Mobile Ads' AdLoadCallback; the stand-in's loads always succeed.
package com.google.android.gms.ads;

/**
 * Has no onAdFailedToLoad, unlike Mobile Ads' AdLoadCallback.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }
}
