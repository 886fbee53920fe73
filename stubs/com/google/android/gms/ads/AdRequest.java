/*
 * Stand-in for the ads service's AdRequest (stubs/, not the real SDK): a request that carries
 * nothing, since no ad is ever served.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
