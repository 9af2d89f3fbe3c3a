// Stand-in for MoPub's interstitial, with no network: a load succeeds when the ad unit id is not
// empty; showing writes one log line and spends the ad.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
    private final String adUnitId;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load() {
        // Ready at once; MoPub loads asynchronously over the network.
        ready = !adUnitId.isEmpty();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Log.i("MoPub", "interstitial shown");
        ready = false;
    }
}
