// Stand-in for Audience Network's interstitial, with no network: a load succeeds when the placement
// id is not empty; showing writes one log line and spends the ad.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        // Loaded at once; Audience Network loads asynchronously over the network.
        loaded = !placementId.isEmpty();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Facebook", "interstitial shown");
        loaded = false;
    }
}
