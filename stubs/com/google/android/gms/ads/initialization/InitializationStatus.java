// Stands in for Google Mobile Ads' InitializationStatus (no adapters in the stand-in, so no members).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
