// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served here): nothing ever loads, so nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        // No ad server here: nothing is fetched.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
