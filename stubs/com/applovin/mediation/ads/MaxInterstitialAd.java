// Stand-in for AppLovin MAX's interstitial, with no network: a load succeeds when the ad unit id is
// not empty; showing writes one log line and spends the ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

public class MaxInterstitialAd {
    private final String adUnitId;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        // Ready at once; AppLovin MAX loads asynchronously over the network.
        ready = !adUnitId.isEmpty();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.i("AppLovin", "interstitial shown");
        ready = false;
    }
}
