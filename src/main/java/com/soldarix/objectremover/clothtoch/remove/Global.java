/*
 * Holds the ad unit id that both MainActivity interstitials use.
 */
package com.soldarix.objectremover.clothtoch.remove;

public class Global {
    public static String ADMOB_ID = "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx";
}
