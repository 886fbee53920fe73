/*
 * Robolectric tests for AdjstActivity. One test checks the hue matrix maths directly; the others
 * cover the compare button, the one-open-panel tool bar, and sliders that combine their edits.
 * Each UI test sets Globli.picture before building the activity, which takes its picture from
 * there. Results are read by drawing the image view and sampling its centre pixel, so they check
 * what is shown rather than the bitmap.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import static com.soldarix.objectremover.clothtoch.remove.Pictures.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.soldarix.objectremover.clothtoch.remove.R;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Globli;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdjstActivityTest {

    /**
     * Applies only the RGB rows of a 4×5 ColorMatrix to one colour and skips the alpha column, as
     * if alpha were zero. Results are not clamped.
     */
    private static float[] apply(ColorMatrix matrix, float red, float green, float blue) {
        float[] m = matrix.getArray();
        float[] out = new float[3];
        for (int row = 0; row < 3; row++) {
            out[row] = m[row * 5] * red + m[row * 5 + 1] * green + m[row * 5 + 2] * blue + m[row * 5 + 4];
        }
        return out;
    }

    /**
     * A hue turn must keep greys grey and keep luminance, must move a strong red, and must be the
     * identity at zero degrees.
     */
    @Test
    public void hueTurnsColoursKeepsGreysAndIsTheIdentityAtZero() {
        AdjstActivity adjust = new AdjstActivity();
        ColorMatrix zero = new ColorMatrix();
        adjust.adjustHue(zero, 0);
        assertEquals(new ColorMatrix(), zero);
        for (float degrees : new float[]{-120, 45, 180}) {
            ColorMatrix turn = new ColorMatrix();
            adjust.adjustHue(turn, degrees);
            float[] grey = apply(turn, 100, 100, 100);
            for (float channel : grey) {
                assertEquals(100, channel, 0.5f);
            }
            float[] red = apply(turn, 200, 40, 40);
            assertNotEquals(200, red[0], 1);
            // Luminance uses weights 0.213, 0.715 and 0.072. For (200,40,40) that is 42.6 + 28.6 +
            // 2.88 = 74.08, and the turned colour must match it within 0.5.
            assertEquals(0.213f * 200 + 0.715f * 40 + 0.072f * 40, 0.213f * red[0] + 0.715f * red[1] + 0.072f * red[2], 0.5f);
        }
    }

    @Test
    public void holdingCompareShowsTheOriginal() {
        Globli.picture = picture(40, 40, Color.RED);
        AdjstActivity adjust = Robolectric.buildActivity(AdjstActivity.class).setup().get();
        View compare = adjust.findViewById(R.id.adjust_iv_Compare);
        View original = adjust.findViewById(R.id.adjust_iv_CompareImage);
        // The original image shows only while Compare is held, between DOWN and UP.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, original.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, original.getVisibility());
    }

    @Test
    public void eachPanelOpensAloneAndItsSliderChangesThePicture() {
        // A mid-tone with every channel free to move up or down, so each slider at 90% can show a
        // change.
        Globli.picture = picture(40, 40, 0xFF808040);
        AdjstActivity adjust = Robolectric.buildActivity(AdjstActivity.class).setup().get();
        int[] tools = {R.id.lll_Hue, R.id.lll_Sat, R.id.lll_Br, R.id.lll_Cont, R.id.lll_Temp, R.id.lll_Glow, R.id.lll_Lightness, R.id.lll_RGB, R.id.lll_Vibrance};
        int[] panels = {R.id.ll_Hue_Panel, R.id.ll_Saturation_Panel, R.id.ll_Bright_Panel, R.id.ll_Contrast_Panel, R.id.ll_Temp_Panel, R.id.ll_Glow_Panel, R.id.ll_Lightness_Panel, R.id.ll_RGB_Panel, R.id.ll_Vibrance_Panel};
        int[] bars = {R.id.huebar, R.id.satbar, R.id.brightbar, R.id.contbar, R.id.tempbar, R.id.glowbar, R.id.lightbar, R.id.redbar, R.id.Vibrancebar};
        View image = adjust.findViewById(R.id.adjust_iv_Original_Image);
        for (int i = 0; i < tools.length; i++) {
            adjust.findViewById(tools[i]).performClick();
            for (int panel : panels) {
                assertEquals(panel == panels[i] ? View.VISIBLE : View.GONE, adjust.findViewById(panel).getVisibility());
            }
            int before = shown(image);
            SeekBar bar = adjust.findViewById(bars[i]);
            int initial = bar.getProgress();
            // 90% of each bar's maximum. The bar's entry name in the message identifies which one
            // left the picture unchanged, and resetting it keeps the tools independent.
            bar.setProgress(bar.getMax() * 9 / 10);
            assertNotEquals(adjust.getResources().getResourceEntryName(bars[i]), before, shown(image));
            bar.setProgress(initial);
        }
    }

    @Test
    public void eachSliderKeepsTheOthersEditsAndRgbAndVibranceStayInRange() {
        Globli.picture = picture(40, 40, 0xFF808040);
        AdjstActivity adjust = Robolectric.buildActivity(AdjstActivity.class).setup().get();
        View image = adjust.findViewById(R.id.adjust_iv_Original_Image);
        SeekBar vibrance = adjust.findViewById(R.id.Vibrancebar);
        SeekBar red = adjust.findViewById(R.id.redbar);
        // At vibrance 0 the centre stays near the picture's own red 0x80 and blue 0x40, within 6.
        vibrance.setProgress(0);
        int plain = shown(image);
        assertEquals(0x80, Color.red(plain), 6);
        assertEquals(0x40, Color.blue(plain), 6);
        // Full vibrance leaves red, the strongest channel, within 4 and lowers blue, the weakest.
        vibrance.setProgress(vibrance.getMax());
        int vivid = shown(image);
        assertEquals(Color.red(plain), Color.red(vivid), 4);
        assertTrue(Color.blue(vivid) < Color.blue(plain));
        vibrance.setProgress(1);
        // Red at 400 must add more than 50 to red and leave green within 2, with the vibrance edit
        // still in place.
        red.setProgress(400);
        int redder = shown(image);
        assertTrue(Color.red(redder) > Color.red(plain) + 50);
        assertEquals(Color.green(plain), Color.green(redder), 2);
        ((SeekBar) adjust.findViewById(R.id.lightbar)).setProgress(300);
        // After lightness 300, set just above, green must gain over 80 while red keeps a lead of
        // more than 20, so the earlier red edit survives.
        int lighter = shown(image);
        assertTrue(Color.green(lighter) > Color.green(plain) + 80);
        assertTrue(Color.red(lighter) > Color.green(lighter) + 20);
        red.setProgress(401);
        assertEquals(Color.green(lighter), Color.green(shown(image)), 2);
    }

    /** The colour at the centre of what the image view draws. */
    private static int shown(View image) {
        // Draws at the view's laid-out size, so it needs the layout that setup() has done.
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }
}
