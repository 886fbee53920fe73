/*
 * Drives the saved-creations screen from the home screen over a folder holding two images and some
 * files it must skip. The grid is asserted to list only the two, and tapping a thumbnail opens a
 * full-screen dialog. That dialog's share, set-as-wallpaper and delete buttons are then checked,
 * along with the empty state once both images are gone.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import static com.soldarix.objectremover.clothtoch.remove.Pictures.noise;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.picture;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.soldarix.objectremover.clothtoch.remove.MainActivity;
import com.soldarix.objectremover.clothtoch.remove.R;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Globli;
import com.soldarix.objectremover.clothtoch.remove.View.RoundCornerFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class MineCreation1Test {
    /**
     * The folder the screen reads, under external storage, named by Globli.Edit_Folder_name1.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), Globli.Edit_Folder_name1);
    private File first, second;
    private MineCreation1 creations;
    private GridView grid;

    @Before
    public void openMyCreations() throws Exception {
        // Besides the two images, a 2x2 picture and a 2000-character text file go in the same
        // folder; the grid count of 2 in the first test requires both to be left out.
        first = write(noise(64, 64), new File(folder, "1.jpg"));
        second = write(noise(40, 40), new File(folder, "2.png"));
        write(picture(2, 2, 0xFF00FF00), new File(folder, "tiny.jpg"));
        try (FileWriter notes = new FileWriter(new File(folder, "notes.txt"))) {
            notes.write(new String(new char[2000]).replace('\0', 'x'));
        }
        // The screen is reached the way a user reaches it, by tapping the home camera button and
        // building the activity from the intent that click started.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.camera).performClick();
        creations = Robolectric.buildActivity(MineCreation1.class, shadowOf(home).getNextStartedActivity()).setup().get();
        grid = creations.findViewById(R.id.lv_my_creation);
    }

    /** Taps the thumbnail at the position and returns the full-screen dialog it opens. */
    private Dialog open(int position) {
        // A cell is built with no recycled view, so each call inflates a fresh one.
        View cell = grid.getAdapter().getView(position, null, grid);
        assertTrue(cell instanceof RoundCornerFrameLayout);
        cell.findViewById(R.id.imgIcon).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the image at the position, taps delete, then taps the button whose id is the answer in
     * the confirmation dialog that appears.
     */
    private void delete(int position, int answer) {
        open(position).findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(answer).performClick();
    }

    @Test
    public void listsTheSavedImagesAndOpensOneFullScreen() {
        assertEquals(2, grid.getAdapter().getCount());
        Dialog full = open(1);
        assertTrue(full.isShowing());
        assertNotNull(((ImageView) full.findViewById(R.id.iv_image)).getDrawable());
        creations.findViewById(R.id.Iv_back_creation).performClick();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void shareSendsTheOpenedImage() {
        // The shared file is read from MineCreation1.IMAGEALLARY, which holds position 0's path
        // before the dialog opens.
        String path = MineCreation1.IMAGEALLARY.get(0);
        open(0).findViewById(R.id.imgShare).performClick();
        // The share intent arrives wrapped in a chooser, under EXTRA_INTENT, with the file's Uri
        // as its stream.
        Intent chooser = shadowOf(creations).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperSetsTheOpenedImage() {
        open(0).findViewById(R.id.imgSetAs).performClick();
        // The shadow wallpaper manager keeps the system bitmap that was set, so a non-null bitmap
        // shows the tap reached it.
        assertNotNull(shadowOf(WallpaperManager.getInstance(creations)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void deleteAsksFirstAndDeletingTheLastShowsTheEmptyState() {
        // Answering no must leave both images listed.
        delete(0, R.id.delete_no);
        assertEquals(2, grid.getAdapter().getCount());
        delete(0, R.id.delete_yes);
        assertEquals(1, grid.getAdapter().getCount());
        // Which of the two files goes first is left open; it only requires that they are not both
        // still there.
        assertFalse(first.exists() && second.exists());
        // The empty-state view stays hidden while one image remains and shows once the last is
        // deleted.
        assertEquals(View.GONE, creations.findViewById(R.id.no_image).getVisibility());
        delete(0, R.id.delete_yes);
        assertFalse(first.exists() || second.exists());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.no_image).getVisibility());
    }
}
