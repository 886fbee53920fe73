/*
 * Checks the masked-area fill that TochRetchActivity.fill runs in place on a picture, using a mask
 * whose red pixels mark where to fill: one masked column between two colours, a masked corner
 * block reachable only from its outer edge, and a mask over every pixel.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import static com.soldarix.objectremover.clothtoch.remove.Pictures.picture;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fill that object removal and quick repair run, on the mask's edge cases. */
@RunWith(RobolectricTestRunner.class)
public class FillTest {
    private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;

    /**
     * Builds a width-by-height mask painted red over the half-open ranges fromX to toX and fromY
     * to toY, leaving the rest transparent; mask(3, 3, 1, 2, 0, 3) marks only the middle column.
     */
    private static Bitmap mask(int width, int height, int fromX, int toX, int fromY, int toY) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = fromX; x < toX; x++) {
            for (int y = fromY; y < toY; y++) {
                mask.setPixel(x, y, Color.RED);
            }
        }
        return mask;
    }

    @Test
    public void aPaintedColumnBetweenTwoColoursTakesTheirAverageAndTheMaskIsCleared() {
        Bitmap picture = picture(3, 3, RED, BLUE, BLUE);
        Bitmap mask = mask(3, 3, 1, 2, 0, 3);
        TochRetchActivity.fill(picture, mask);
        // The masked middle column sits between red (255, 0, 0) and blue (0, 0, 255), so halving
        // each channel sum gives (127, 0, 127).
        assertEquals(Color.argb(255, 127, 0, 127), picture.getPixel(1, 1));
        assertEquals(RED, picture.getPixel(0, 1));
        // A filled pixel is cleared from the mask, reading back as 0.
        assertEquals(0, mask.getPixel(1, 1));
    }

    @Test
    public void aWideMaskAtTheCornerFillsPassAfterPassFromItsEdgeInward() {
        // After the erase and the loops, red remains only in the 6x6 corner that the mask covers,
        // and blue surrounds it; the far corner pixel (0, 0) turning blue shows the fill reached
        // it pass after pass from the edge.
        Bitmap picture = picture(10, 10, BLUE);
        picture.eraseColor(RED);
        Bitmap mask = mask(10, 10, 0, 6, 0, 6);
        for (int x = 6; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                picture.setPixel(x, y, BLUE);
                picture.setPixel(y, x, BLUE);
            }
        }
        TochRetchActivity.fill(picture, mask);
        assertEquals(BLUE, picture.getPixel(0, 0));
        assertEquals(BLUE, picture.getPixel(5, 5));
    }

    @Test
    public void aMaskOverTheWholePictureLeavesItAsItIs() {
        Bitmap picture = picture(4, 4, RED, BLUE);
        // With every pixel masked there is no unmasked neighbour to take a colour from, so both
        // corners keep their colours.
        TochRetchActivity.fill(picture, mask(4, 4, 0, 4, 0, 4));
        assertEquals(RED, picture.getPixel(0, 0));
        assertEquals(BLUE, picture.getPixel(3, 3));
    }
}
