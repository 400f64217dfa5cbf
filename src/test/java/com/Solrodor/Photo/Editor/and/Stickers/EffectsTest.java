/*
 * Tests the effect strip in a running editor and the static pixel filters of ImageFilters on tiny
 * bitmaps built in place. The editor test picks strip rows and samples one pixel of the first
 * cell. The filter tests feed one-row bitmaps and compare exact ARGB values, each a clamped
 * per-channel result.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import static com.Solrodor.Photo.Editor.and.Stickers.EditorFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.Solrodor.Photo.Editor.and.Stickers.util.ImageFilters;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    @After
    public void tearDown() {
        releaseImageLoader();
    }

    private static int cellPixel(EditorActivity editor) {
        return draw(editor.mainLayout.getChildAt(0)).getPixel(100, 300);
    }

    /**
     * Builds a bitmap one pixel high whose pixels are the given colours from left to right, so a
     * filter's output can be read pixel by pixel.
     */
    private static Bitmap row(int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(colors.length, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(colors, 0, colors.length, 0, 0, colors.length, 1);
        return bitmap;
    }

    @Test
    public void theStripFiltersTexturesAndRestoresThePhoto() {
        EditorActivity editor = openEditor();

        pick(editor, editor.effectButton, 1);
        awaitCanvas(editor);
        // Row 1 turns the photo gray: red and blue are within 2 of each other and red drops below
        // 150.
        int gray = cellPixel(editor);
        assertTrue(Color.red(gray) < 150);
        assertTrue(Math.abs(Color.red(gray) - Color.blue(gray)) < 3);

        pick(editor, editor.effectButton, 22);
        awaitCanvas(editor);
        // Row 22 puts a bitmap texture behind the photo while the sampled photo pixel stays red.
        assertTrue(editor.photoSortView.getBackground() instanceof BitmapDrawable);
        assertTrue(Color.red(cellPixel(editor)) > 200);

        pick(editor, editor.effectButton, 0);
        awaitCanvas(editor);
        // Row 0 clears the texture to a transparent colour and brings back the unfiltered photo,
        // red with little blue.
        assertEquals(0, ((ColorDrawable) editor.photoSortView.getBackground()).getColor());
        assertTrue(Color.red(cellPixel(editor)) > 200);
        assertTrue(Color.blue(cellPixel(editor)) < 100);
    }

    @Test
    public void channelArithmeticIsClampedAndLeavesTheSourceAlone() {
        Bitmap src = row(Color.rgb(100, 50, 200), Color.argb(128, 10, 128, 250));

        // Each channel is multiplied by its factor and clamped: 100 × 3 = 300 → 255, 50 × 0.5 =
        // 25, 200 × 1 = 200.
        Bitmap bright = ImageFilters.adjustBrightness(src, 3, 0.5, 1);
        assertEquals(Color.rgb(255, 25, 200), bright.getPixel(0, 0));
        // The expected values fit (c − 128) × 2 + 128 clamped to 0..255: 10 → −108 → 0, 128 stays,
        // 250 → 372 → 255, and alpha 128 is kept.
        Bitmap contrast = ImageFilters.adjustContrast(src, 2, 2, 2);
        assertEquals(Color.argb(128, 0, 128, 255), contrast.getPixel(1, 0));

        // The filters return new bitmaps, so the source pixel is unchanged.
        assertEquals(Color.rgb(100, 50, 200), src.getPixel(0, 0));
    }

    @Test
    public void applyEffectBoostsOnlyTheChosenChannel() {
        Bitmap src = row(Color.rgb(100, 100, 100));
        // Channel 1 is red, 2 green, 3 blue; the chosen one is scaled by 1 + factor, 100 → 150,
        // while 6.7 gives 770, clamped to 255.
        assertEquals(Color.rgb(150, 100, 100), ImageFilters.applyEffect(src, 1, 0.5f).getPixel(0, 0));
        assertEquals(Color.rgb(100, 150, 100), ImageFilters.applyEffect(src, 2, 0.5f).getPixel(0, 0));
        assertEquals(Color.rgb(100, 100, 255), ImageFilters.applyEffect(src, 3, 6.7f).getPixel(0, 0));
    }

    @Test
    public void pixelateAveragesEachBlockUpToTheEdge() {
        Bitmap src = row(Color.rgb(0, 0, 0), Color.rgb(20, 20, 20), Color.rgb(40, 40, 40), Color.rgb(200, 0, 0),
                Color.rgb(100, 0, 0));
        Bitmap blocks = ImageFilters.pixelate(src, 3);
        // With block 3 the first block averages 0, 20 and 40 to 20, and every pixel in it takes
        // that value; the last block averages 200 and 100 to 150.
        assertEquals(Color.rgb(20, 20, 20), blocks.getPixel(0, 0));
        assertEquals(Color.rgb(20, 20, 20), blocks.getPixel(2, 0));
        // The last block holds only two pixels.
        assertEquals(Color.rgb(150, 0, 0), blocks.getPixel(3, 0));
        assertEquals(Color.rgb(150, 0, 0), blocks.getPixel(4, 0));
    }
}
