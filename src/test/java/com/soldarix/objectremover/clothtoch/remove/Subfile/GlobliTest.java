package com.soldarix.objectremover.clothtoch.remove.Subfile;

import static com.soldarix.objectremover.clothtoch.remove.Pictures.noise;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.picture;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GlobliTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void prefsReadMissingKeysAsOneAndFalse() {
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
        Globli.IMAGEALLARY.clear();
        Globli.listAllImages(folder);
        assertEquals(Arrays.asList(big.getPath()), Globli.IMAGEALLARY);
        Globli.listAllImages(new File(folder, "missing"));
        assertEquals(1, Globli.IMAGEALLARY.size());
    }

    @Test
    public void orientationAndNameHelpers() {
        assertEquals("90", SystemOperations.GetOrientFromExifAttr("6", null));
        assertNull(SystemOperations.GetOrientFromExifAttr("6", "0"));
        assertEquals("a.b", SystemOperations.stripExtension("a.b.jpg"));
        assertEquals("dir", SystemOperations.stripExtension("dir.x/file"));
    }
}
