// Stand-in for Start.io's StartAppAd, with no network: showing an interstitial writes one log line.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        // Only logs; Start.io's showAd displays a full-screen ad.
        Log.i("StartApp", "interstitial shown");
    }
}
