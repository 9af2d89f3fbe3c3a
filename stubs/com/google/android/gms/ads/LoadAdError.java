// Stand-in for Google Mobile Ads' LoadAdError: handed to onAdFailedToLoad when the ad unit id is empty.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike Google's LoadAdError.
 */
public class LoadAdError {
}
