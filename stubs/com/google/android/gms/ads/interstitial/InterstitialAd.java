// Stands in for Google Mobile Ads' InterstitialAd: loads at once and shows as a plain full-screen view.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // Ignores adUnitId and adRequest, unlike the real load.
        deliver(loadCallback, new InterstitialAd());
    }
}
