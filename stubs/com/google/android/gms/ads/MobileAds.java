/*
 * Stand-in for the ads service's MobileAds (stubs/, not the real SDK): the service can't be had
 * here, so initializing does nothing and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
