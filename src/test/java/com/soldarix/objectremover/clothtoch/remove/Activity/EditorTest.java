/*
 * Drives TochRetchActivity end to end under Robolectric: each retouch tool's effect on
 * Globli.picture, the hand-off with the adjust screen, the effect, overlay and text panels, Save
 * and Send through the dialog, camera orientation, and Back. Launched activities are built
 * directly, and their results are fed back with receiveResult. The start-screen button given to
 * openEditor selects the tool, as the test names show: GalleryBtn for object removal, GalleryBtn1
 * for quick repair, GalleryBtn2 for clone.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import static com.soldarix.objectremover.clothtoch.remove.Pictures.openEditor;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.picture;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.startScreen;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.touch;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldarix.objectremover.clothtoch.remove.R;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Globli;
import com.soldarix.objectremover.clothtoch.remove.Subfile.ImagePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Opaque colours. Averaging identical neighbours gives back the exact value, so a filled pixel
     * equal to GREEN proves only green pixels fed it.
     */
    private static final int GREEN = 0xFF2E7D32, RED = 0xFFC62828, BLUE = 0xFF1565C0;

    /**
     * Two red pixels in a green field; after a fill they must be exact GREEN, because every
     * unpainted neighbour is GREEN.
     */
    private static Bitmap greenWithRedObject() {
        Bitmap photo = picture(200, 160, GREEN);
        photo.setPixel(100, 80, RED);
        photo.setPixel(101, 80, RED);
        return photo;
    }

    /**
     * One whole gesture on a single row: DOWN, one MOVE, UP, in view coordinates that the editor
     * maps to picture pixels.
     */
    private static void stroke(ImageView image, float fromX, float toX, float y) {
        touch(image, MotionEvent.ACTION_DOWN, fromX, y);
        touch(image, MotionEvent.ACTION_MOVE, toX, y);
        touch(image, MotionEvent.ACTION_UP, toX, y);
    }

    @Test
    public void objectRemovalFillsThePaintedObjectFromAroundItOnGo() throws Exception {
        TochRetchActivity editor = openEditor(R.id.GalleryBtn, greenWithRedObject());
        // The stroke covers both red pixels, which stay red until Go because the stroke only
        // painted the mask.
        stroke((ImageView) editor.findViewById(R.id.retouch_iv_Image), 95, 105, 80);
        assertEquals(RED, Globli.picture.getPixel(100, 80));
        editor.findViewById(R.id.retouch_Go).performClick();
        assertEquals(GREEN, Globli.picture.getPixel(100, 80));
        assertEquals(GREEN, Globli.picture.getPixel(101, 80));
    }

    @Test
    public void quickRepairFillsAsTheFingerLifts() throws Exception {
        TochRetchActivity editor = openEditor(R.id.GalleryBtn1, greenWithRedObject());
        // Quick repair hides Go and fills while the UP is handled.
        assertEquals(View.GONE, editor.findViewById(R.id.retouch_Go).getVisibility());
        stroke((ImageView) editor.findViewById(R.id.retouch_iv_Image), 95, 105, 80);
        assertEquals(GREEN, Globli.picture.getPixel(100, 80));
    }

    @Test
    public void cloneCopiesFromTheSourceAtTheStrokesOffset() throws Exception {
        // The assertions read this picture as RED on the left and BLUE on the right.
        TochRetchActivity editor = openEditor(R.id.GalleryBtn2, picture(200, 100, RED, BLUE));
        ImageView image = editor.findViewById(R.id.retouch_iv_Image);
        stroke(image, 150, 160, 50); // the first touch only sets the source
        assertEquals(BLUE, Globli.picture.getPixel(155, 50));
        assertEquals(RED, Globli.picture.getPixel(55, 50));
        // With the source at 150, a stroke starting at 50 copies from 100 pixels to its right, so
        // 55 takes the blue at 155; 20 lies outside the stroke and stays red.
        stroke(image, 50, 60, 50);
        assertEquals(BLUE, Globli.picture.getPixel(55, 50));
        assertEquals(RED, Globli.picture.getPixel(20, 50));
    }

    @Test
    public void adjustsNextHandsTheAdjustedPictureBackToTheEditor() throws Exception {
        TochRetchActivity editor = openEditor(R.id.GalleryBtn, picture(200, 160, RED, GREEN));
        Bitmap before = Globli.picture;
        editor.findViewById(R.id.retouch_Adjust).performClick();
        Intent adjustIntent = shadowOf(editor).getNextStartedActivity();
        AdjstActivity adjust = Robolectric.buildActivity(AdjstActivity.class, adjustIntent).setup().get();
        // Moving the hue bar before Next makes the returned picture differ from the one the editor
        // holds.
        adjust.findViewById(R.id.lll_Hue).performClick();
        ((SeekBar) adjust.findViewById(R.id.huebar)).setProgress(405);
        adjust.findViewById(R.id.adjust_Next).performClick();
        assertTrue(adjust.isFinishing());
        // Next must put a new bitmap in Globli.picture rather than change the old one in place.
        assertNotSame(before, Globli.picture);
        // RESULT_CANCELED is enough, because the editor redisplays on any adjust result.
        shadowOf(editor).receiveResult(adjustIntent, Activity.RESULT_CANCELED, null);
        ImageView image = editor.findViewById(R.id.retouch_iv_Image);
        assertSame(Globli.picture, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // The red half has turned half way round the colour wheel.
        int turned = Globli.picture.getPixel(Globli.picture.getWidth() / 4, Globli.picture.getHeight() / 2);
        assertEquals(255, Color.alpha(turned));
        assertTrue(Color.red(turned) < Color.green(turned) && Color.red(turned) < Color.blue(turned));
    }

    @Test
    public void anEffectTapPutsThatRowsEffectOnThePhoto() throws Exception {
        TochRetchActivity editor = openEditor(R.id.GalleryBtn, picture(200, 160, RED));
        editor.findViewById(R.id.retouch_Effects).performClick();
        GridView effects = editor.findViewById(R.id.retouch_gv_Effects);
        assertEquals(View.VISIBLE, effects.getVisibility());
        // Twenty-one rows, the same count as Effcts' none plus twenty effects.
        assertEquals(21, effects.getAdapter().getCount());
        View row = effects.getAdapter().getView(2, null, effects);
        effects.performItemClick(row, 2, 0);
        ImageView image = editor.findViewById(R.id.retouch_iv_Image);
        assertNotNull(image.getColorFilter());
        // The very same filter object, not an equal one, because the editor copies the row's
        // filter.
        assertSame(((ImageView) row.findViewById(R.id.effect)).getColorFilter(), image.getColorFilter());
        View none = effects.getAdapter().getView(0, null, effects);
        // Row 0 carries no filter, and tapping it clears the photo's.
        effects.performItemClick(none, 0, 0);
        assertNull(image.getColorFilter());
    }

    @Test
    public void anOverlayTapSelectsItAndShowsItOverThePhoto() throws Exception {
        TochRetchActivity editor = openEditor(R.id.GalleryBtn, picture(200, 160, RED));
        editor.findViewById(R.id.retouch_Overlay).performClick();
        GridView overlays = editor.findViewById(R.id.retouch_gv_Overlay);
        overlays.performItemClick(overlays.getAdapter().getView(2, null, overlays), 2, 0);
        ImageView overlay = editor.findViewById(R.id.retouch_iv_Overlay);
        // Constant states are compared because getDrawable makes a new drawable object each time.
        assertSame(editor.getDrawable(R.drawable.overlay3).getConstantState(), overlay.getDrawable().getConstantState());
        LinearLayout selected = (LinearLayout) overlays.getAdapter().getView(2, null, overlays);
        LinearLayout other = (LinearLayout) overlays.getAdapter().getView(0, null, overlays);
        // The tapped cell and the others have different solid backgrounds; pixel (0,0) of each
        // tells which is selected.
        assertEquals(0xFFFF9800, ((BitmapDrawable) selected.getBackground()).getBitmap().getPixel(0, 0));
        assertEquals(0xFF424242, ((BitmapDrawable) other.getBackground()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void typedTextShowsOverThePhotoInTheTappedFont() throws Exception {
        TochRetchActivity editor = openEditor(R.id.GalleryBtn, picture(200, 160, RED));
        editor.findViewById(R.id.retouch_Text).performClick();
        ((EditText) editor.findViewById(R.id.retouch_et_Text)).setText("Hello");
        TextView text = editor.findViewById(R.id.retouch_tv_Text);
        assertEquals("Hello", text.getText().toString());
        ListView fonts = editor.findViewById(R.id.retouch_lv_Fonts);
        // Rows 2 and 0 are expected to hold a monospace and a sans font, which must differ.
        TextView mono = (TextView) fonts.getAdapter().getView(2, null, fonts);
        TextView sans = (TextView) fonts.getAdapter().getView(0, null, fonts);
        assertNotEquals(sans.getTypeface(), mono.getTypeface());
        android.graphics.Typeface before = text.getTypeface();
        fonts.performItemClick(mono, 2, 0);
        assertNotEquals(before, text.getTypeface());
        // A monospace font draws narrow and wide letters alike wide.
        assertEquals(text.getPaint().measureText("i"), text.getPaint().measureText("W"), 0.01f);
    }

    /** Taps Save, then the chooser's row, and returns the editor's Save request. */
    private static void saveOrSend(TochRetchActivity editor, int row) {
        // The shown test's code taps Save, picks the given row in the dialog, and feeds the
        // dialog's own result code back to the editor. Row 0 is Save and row 1 Send, matching the
        // editor's save_items.
        editor.findViewById(R.id.retouch_Save).performClick();
        Intent dialogIntent = shadowOf(editor).getNextStartedActivity();
        DilgSveSndActivity dialog = Robolectric.buildActivity(DilgSveSndActivity.class, dialogIntent).setup().get();
        ListView list = dialog.findViewById(R.id.save_list);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        assertTrue(dialog.isFinishing());
        shadowOf(editor).receiveResult(dialogIntent, shadowOf(dialog).getResultCode(), null);
    }

    @Test
    public void saveWritesAJpegThatMyCreationsListsAndClosesTheEditor() throws Exception {
        TochRetchActivity editor = openEditor(R.id.GalleryBtn, picture(200, 160, RED, GREEN, BLUE));
        saveOrSend(editor, 0);
        // The folder save() writes to must hold exactly one JPEG after one save.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Globli.Edit_Folder_name1).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(editor).getResultCode());
        // A freshly built MineCreation1 must list that file, and it must be first in IMAGEALLARY.
        MineCreation1 creations = Robolectric.buildActivity(MineCreation1.class).setup().get();
        GridView grid = creations.findViewById(R.id.lv_my_creation);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(saved[0].getPath(), MineCreation1.IMAGEALLARY.get(0));
    }

    @Test
    public void sendSavesAndOpensAShareChooserForTheFile() throws Exception {
        TochRetchActivity editor = openEditor(R.id.GalleryBtn, picture(200, 160, RED, GREEN, BLUE));
        saveOrSend(editor, 1);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and the stream's path must be
        // an existing file.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).isFile());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(editor).getResultCode());
    }

    @Test
    public void aCameraPictureOpensTurnedByItsOrientation() throws Exception {
        StartActivity start = startScreen(org.robolectric.RuntimeEnvironment.getApplication());
        File photo = write(picture(200, 100, RED, BLUE), new File(Environment.getExternalStorageDirectory(), "photo.jpg"));
        // The orientation arrives as the string "90", so a 200×100 picture must open 100 wide and
        // 200 tall.
        start.onPicturePicked(photo.getPath(), "90", ImagePicker.PICK_SOURCE_CAMERA);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(ImagePicker.PICK_SOURCE_CAMERA, intent.getIntExtra("picsource", 0));
        Robolectric.buildActivity(TochRetchActivity.class, intent).setup();
        assertEquals(100, Globli.picture.getWidth());
        assertEquals(200, Globli.picture.getHeight());
    }

    @Test
    public void backReturnsCanceledAndTheStartScreenEnablesItsButtonAgain() throws Exception {
        StartActivity start = startScreen(org.robolectric.RuntimeEnvironment.getApplication());
        // Picking from the gallery disables GalleryBtn while the editor is open; the chooser's
        // result here carries a file URI.
        start.findViewById(R.id.GalleryBtn).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        File file = write(picture(20, 20, RED), new File(Environment.getExternalStorageDirectory(), "p.png"));
        shadowOf(start).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent editorIntent = shadowOf(start).getNextStartedActivity();
        assertTrue(!start.findViewById(R.id.GalleryBtn).isEnabled());
        TochRetchActivity editor = Robolectric.buildActivity(TochRetchActivity.class, editorIntent).setup().get();
        editor.findViewById(R.id.retouch_Back).performClick();
        assertTrue(editor.isFinishing());
        // Back leaves RESULT_CANCELED, and feeding that back to the start screen must enable the
        // button again.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        shadowOf(start).receiveResult(editorIntent, Activity.RESULT_CANCELED, null);
        assertTrue(start.findViewById(R.id.GalleryBtn).isEnabled());
    }
}
