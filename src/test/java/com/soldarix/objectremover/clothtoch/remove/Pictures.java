/*
 * Makes the inputs the tests share: bitmaps set pixel by pixel, files written from them, and the
 * editor reached the way a user reaches it. openEditor chains the rest: it calls startScreen, taps
 * a tool, calls write for the picked file, then follows the intent the start screen sends. touch
 * aims at picture pixels whatever scaling the view applies.
 */
package com.soldarix.objectremover.clothtoch.remove;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.soldarix.objectremover.clothtoch.remove.Activity.StartActivity;
import com.soldarix.objectremover.clothtoch.remove.Activity.TochRetchActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Test helpers: pictures that the tests make, the editor opened as the start screen opens it, and
 * touches given in picture pixels.
 */
public class Pictures {
    /** A picture whose colours vary, split into the given colours from left to right. */
    public static Bitmap picture(int width, int height, int... colours) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Each column picks a colour by its share of the width: with width 4 and two
                // colours, columns 0 and 1 give index 0, and columns 2 and 3 give 2*2/4 = 1.
                bitmap.setPixel(x, y, colours[x * colours.length / width]);
            }
        }
        return bitmap;
    }

    /** A picture of random colours, which no format compresses to a small file. */
    public static Bitmap noise(int width, int height) {
        // Seeded by the width, so one size always gives the same pixels.
        Random random = new Random(width);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, random.nextInt() | 0xFF000000);
            }
        }
        return bitmap;
    }

    public static File write(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a .png name gives PNG; any other name, .webp included, is written as JPEG.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The walkthrough is done, so the start screen opens nothing by itself. */
    public static StartActivity startScreen(Context context) {
        // Set before the activity is built, so its create step already sees the flag.
        context.getSharedPreferences("WIPE_OUT", Context.MODE_PRIVATE).edit().putBoolean("GET_STARTED", true).commit();
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Taps the start screen's tool button, picks the picture in the chooser and returns the
     * editor that the start screen opens.
     */
    public static TochRetchActivity openEditor(int toolButton, Bitmap bitmap) throws IOException {
        StartActivity start = startScreen(org.robolectric.RuntimeEnvironment.getApplication());
        start.findViewById(toolButton).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        File file = write(bitmap, new File(Environment.getExternalStorageDirectory(), "picked.png"));
        // Answers the chooser intent taken above with the file's URI, after which the start screen
        // has started the editor.
        shadowOf(start).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return Robolectric.buildActivity(TochRetchActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /** Sends a touch at a point of the picture that the image view shows. */
    public static void touch(ImageView view, int action, float x, float y) {
        float[] point = {x, y};
        // The array is rewritten in place: a matrix that scales by 2 and shifts by 10 turns
        // picture point (5, 3) into view point (20, 16).
        view.getImageMatrix().mapPoints(point);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
    }
}
