/*
 * Checks the home screen: it has an action bar and a hidden banner, and its two buttons start the
 * saved-creations screen and the start screen. Through reflection it also checks that closing the
 * ad tied to each button starts that same button's screen.
 */
package com.soldarix.objectremover.clothtoch.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.soldarix.objectremover.clothtoch.remove.Activity.MineCreation1;
import com.soldarix.objectremover.clothtoch.remove.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own freshly set-up
     * home activity.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void homeHasItsToolbarAsActionBarAndNoBannerAndItsButtonsOpenTheirScreens() {
        assertNotNull(home.getSupportActionBar());
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        home.findViewById(R.id.camera).performClick();
        assertEquals(MineCreation1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.galery).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The listener that the activity gave to the interstitial in the named field. */
    private AdListener listenerOf(String adField) throws Exception {
        Field ad = MainActivity.class.getDeclaredField(adField);
        ad.setAccessible(true);
        Field listener = ad.getType().getDeclaredField("listener");
        listener.setAccessible(true);
        return (AdListener) listener.get(ad.get(home));
    }

    @Test
    public void eachButtonsAdClosesIntoThatButtonsOwnScreen() throws Exception {
        // Calling onAdClosed directly stands in for the ad closing, and must start the screen of
        // the button that ad belongs to: the first ad leads to the creations screen, the second to
        // the start screen.
        listenerOf("mInterstitialAd").onAdClosed();
        assertEquals(MineCreation1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        listenerOf("mInterstitialAd2").onAdClosed();
        assertEquals(StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
