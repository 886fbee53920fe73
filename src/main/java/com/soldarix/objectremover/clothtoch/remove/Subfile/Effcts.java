/*
 * Each public method puts one colour effect on an ImageView as a ColorMatrixColorFilter, and
 * applyEffectNone takes it off. Three helpers build the 4×5 matrix: matrix takes all twenty
 * entries, saturation uses ColorMatrix.setSaturation, and scale multiplies each colour channel and
 * adds a constant. A filter changes only how the view draws, not the bitmap it shows, so an effect
 * reaches a file only by drawing the view.
 */
package com.soldarix.objectremover.clothtoch.remove.Subfile;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The photo effects of the editor's effect list: each one sets its own colour filter on the given
 * ImageView, and applyEffectNone takes it off.
 */
public class Effcts {

    /**
     * values is the 4×5 matrix row by row. Each output channel is its row's first four entries
     * times R, G, B and A, plus the fifth entry in 0..255 units, and the results are clamped to
     * 0..255.
     */
    private static void matrix(ImageView imageView, float... values) {
        imageView.setColorFilter(new ColorMatrixColorFilter(values));
    }

    /**
     * 0 gives greys, 1 leaves colours as they are, and values above 1 push them further from grey.
     */
    private static void saturation(ImageView imageView, float saturation) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * Alpha passes through unchanged. Example: scale(v, 1.2, 1, 0.8, 0) turns (100,100,100) into
     * (120,100,80).
     */
    private static void scale(ImageView imageView, float red, float green, float blue, float add) {
        matrix(imageView, red, 0, 0, 0, add, 0, green, 0, 0, add, 0, 0, blue, 0, add, 0, 0, 0, 1, 0);
    }

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /** Black and white. */
    public static void applyEffect1(ImageView imageView) {
        saturation(imageView, 0);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        matrix(imageView, 0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Negative. */
    public static void applyEffect3(ImageView imageView) {
        // Each channel becomes 255 − c, so (200,40,40) becomes (55,215,215).
        scale(imageView, -1, -1, -1, 255);
    }

    /** Warm. */
    public static void applyEffect4(ImageView imageView) {
        scale(imageView, 1.2f, 1, 0.8f, 0);
    }

    /** Cool. */
    public static void applyEffect5(ImageView imageView) {
        scale(imageView, 0.8f, 1, 1.2f, 0);
    }

    /** High contrast. */
    public static void applyEffect6(ImageView imageView) {
        // Example: 100 becomes 1.5·100 − 64 = 86 and 200 becomes 236, so the gap between them
        // widens from 100 to 150.
        scale(imageView, 1.5f, 1.5f, 1.5f, -64);
    }

    /** Bright. */
    public static void applyEffect7(ImageView imageView) {
        scale(imageView, 1, 1, 1, 50);
    }

    /** Dark. */
    public static void applyEffect8(ImageView imageView) {
        scale(imageView, 0.6f, 0.6f, 0.6f, 0);
    }

    /** Vivid. */
    public static void applyEffect9(ImageView imageView) {
        saturation(imageView, 2);
    }

    /** Faded. */
    public static void applyEffect10(ImageView imageView) {
        matrix(imageView, 0.6f, 0.2f, 0.2f, 0, 40, 0.2f, 0.6f, 0.2f, 0, 40, 0.2f, 0.2f, 0.6f, 0, 40, 0, 0, 0, 1, 0);
    }

    /** Rose. */
    public static void applyEffect11(ImageView imageView) {
        scale(imageView, 1, 0.5f, 0.5f, 0);
    }

    /** Green tint. */
    public static void applyEffect12(ImageView imageView) {
        scale(imageView, 0.5f, 1, 0.5f, 0);
    }

    /** Blue tint. */
    public static void applyEffect13(ImageView imageView) {
        scale(imageView, 0.5f, 0.5f, 1, 0);
    }

    /** Polaroid. */
    public static void applyEffect14(ImageView imageView) {
        matrix(imageView, 1.438f, -0.062f, -0.062f, 0, 0, -0.122f, 1.378f, -0.122f, 0, 0, -0.016f, -0.016f, 1.483f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Hard black and white. */
    public static void applyEffect15(ImageView imageView) {
        // Every channel becomes 1.5·(R+G+B) − 255, clamped. A sum of 170 or less turns black, 340
        // or more turns white, and only a narrow band between keeps grey tones.
        matrix(imageView, 1.5f, 1.5f, 1.5f, 0, -255, 1.5f, 1.5f, 1.5f, 0, -255, 1.5f, 1.5f, 1.5f, 0, -255, 0, 0, 0, 1, 0);
    }

    /** Red and blue swapped. */
    public static void applyEffect16(ImageView imageView) {
        matrix(imageView, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Vintage. */
    public static void applyEffect17(ImageView imageView) {
        matrix(imageView, 0.63f, 0.32f, 0.05f, 0, 20, 0.26f, 0.63f, 0.11f, 0, 10, 0.20f, 0.30f, 0.50f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Lomo. */
    public static void applyEffect18(ImageView imageView) {
        scale(imageView, 1.4f, 1.3f, 1.1f, -40);
    }

    /** Night vision. */
    public static void applyEffect19(ImageView imageView) {
        matrix(imageView, 0.1f, 0.4f, 0, 0, 0, 0.3f, 1, 0.3f, 0, 0, 0, 0.4f, 0.1f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Cross process. */
    public static void applyEffect20(ImageView imageView) {
        // Only blue gets the +40 offset. Example: blue 200 becomes 0.7·200 + 40 = 180.
        matrix(imageView, 1.1f, 0, 0, 0, 0, 0, 1.2f, 0, 0, 0, 0, 0, 0.7f, 0, 40, 0, 0, 0, 1, 0);
    }
}
