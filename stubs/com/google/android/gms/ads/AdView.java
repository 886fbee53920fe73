/*
 * Stand-in for the ads service's banner AdView (stubs/, not the real SDK): an empty view that the
 * layouts hold; loading never succeeds, so its listener's onAdLoaded is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, while the real AdView fetches a banner and calls its listener.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
