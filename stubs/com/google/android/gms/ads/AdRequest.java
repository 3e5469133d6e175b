// Stands in for Google Mobile Ads' AdRequest (no targeting in the stand-in).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
