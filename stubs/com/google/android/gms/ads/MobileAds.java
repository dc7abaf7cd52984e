// Stand-in for Google's mobile ads SDK: ad services are not rebuilt, no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * The application id is ignored and nothing starts here, unlike the SDK's initialize.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
