/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: every load succeeds on a later
 * turn of the main looper, and no ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
