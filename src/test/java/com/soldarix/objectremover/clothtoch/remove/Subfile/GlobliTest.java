/*
 * Tests Globli's static helpers, SystemOperations and InternetCheck against Robolectric's
 * simulated system: the test application's preferences, files in its cache folder, and a
 * connectivity manager whose networks the test swaps out. IMAGEALLARY is a static list shared with
 * anything else that calls listAllImages.
 */
package com.soldarix.objectremover.clothtoch.remove.Subfile;

import static com.soldarix.objectremover.clothtoch.remove.Pictures.noise;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.picture;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soldarix.objectremover.clothtoch.remove.InternetCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GlobliTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void prefsReadMissingKeysAsOneAndFalse() {
        // Missing keys read as 1 and false; after the writes, the stored values are read back
        // instead.
        assertEquals(1, Globli.getPref(app, "dialog_count"));
        assertFalse(Globli.getBoolPref(app, "isRated"));
        Globli.setPref(app, "dialog_count", 4);
        Globli.setBoolPref(app, "isRated", true);
        assertEquals(4, Globli.getPref(app, "dialog_count"));
        assertTrue(Globli.getBoolPref(app, "isRated"));
    }

    @Test
    public void listAllImagesKeepsImagesOverOneKilobyte() throws Exception {
        File folder = new File(app.getCacheDir(), "images");
        File big = write(noise(40, 40), new File(folder, "big.png"));
        write(picture(2, 2, 0xFF000000), new File(folder, "small.jpg"));
        write(noise(40, 40), new File(folder, "big.webp"));
        // The list is static and may still hold entries from earlier tests, so it is emptied
        // first.
        Globli.IMAGEALLARY.clear();
        Globli.listAllImages(folder);
        assertEquals(Arrays.asList(big.getPath()), Globli.IMAGEALLARY);
        // A folder that is not there adds nothing and throws nothing.
        Globli.listAllImages(new File(folder, "missing"));
        assertEquals(1, Globli.IMAGEALLARY.size());
    }

    @Test
    public void theNetworkChecksFollowTheConnection() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected active network, so both checks pass before any
        // change.
        assertTrue(Globli.CheckNet(app));
        assertTrue(new InternetCheck(app).isInternetOn());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Globli.CheckNet(app));
        // InternetCheck is checked only after the mobile (0) and Wi-Fi (1) entries are both marked
        // disconnected as well.
        for (int type = 0; type < 2; type++) {
            NetworkInfo none = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED);
            shadowOf(manager).setNetworkInfo(type, none);
        }
        assertFalse(new InternetCheck(app).isInternetOn());
    }

    @Test
    public void orientationAndNameHelpers() {
        assertEquals("90", SystemOperations.GetOrientFromExifAttr("6", null));
        assertNull(SystemOperations.GetOrientFromExifAttr("6", "0"));
        assertEquals("a.b", SystemOperations.stripExtension("a.b.jpg"));
        // The cut falls at the last dot anywhere in the path, so a dot in a folder name drops
        // everything after it, the file name included.
        assertEquals("dir", SystemOperations.stripExtension("dir.x/file"));
    }
}
