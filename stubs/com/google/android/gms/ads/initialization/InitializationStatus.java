// Stand-in for Google Mobile Ads' InitializationStatus
// (com.google.android.gms.ads.initialization.InitializationStatus): what MobileAds.initialize
// reports; the stand-in has nothing to report.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
