/*
 * Stand-in for the ads service's AdListener (stubs/, not the real SDK): the callbacks the app
 * overrides; the stand-in ads never call them.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
