package com.soldarix.objectremover.clothtoch.remove;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetCheck {
    private Context _context;

    public InternetCheck(Context context) {
        this._context = context;
    }

    /**
     * True when the mobile or the wifi network is connected or connecting; every other combination
     * of states returns false. A type the device lacks counts as disconnected.
     */
    public final boolean isInternetOn() {
        // Both network types are read from this manager on every call, so the result reflects the
        // state at call time.
        ConnectivityManager cm = (ConnectivityManager) this._context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.DISCONNECTED : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.DISCONNECTED : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED) {
            return true;
        }
        if (mobile != NetworkInfo.State.DISCONNECTED && wifi == NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }
}
