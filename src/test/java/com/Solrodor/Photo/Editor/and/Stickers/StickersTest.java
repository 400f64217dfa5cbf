/*
 * Drives the sticker editor with synthetic touches and clicks, then checks the outcome by drawing
 * the sticker view into a bitmap and reading single pixels. Each test opens its own editor and
 * adds pins by index: index 0 draws red and index 1 yellow, both centred at 360,360. The remove
 * button's image shows the selection: remove_btn while a sticker is selected, remove_btnsel when
 * none is.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import static com.Solrodor.Photo.Editor.and.Stickers.EditorFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {
    static final int PIN1_RED = 0xFFE53935, PIN2_YELLOW = 0xFFFDD835;

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so the image loader is released before the
        // next test opens an editor.
        releaseImageLoader();
    }

    /**
     * Robolectric's shadow records which resource the button's drawable came from, which gives the
     * selection state without comparing images.
     */
    private static int removeImage(EditorActivity editor) {
        return shadowOf(editor.removeButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stickersAreAddedDraggedAndRemoved() {
        EditorActivity editor = openEditor();
        pick(editor, editor.pinsButton, 0);
        pick(editor, editor.pinsButton, 1);
        assertEquals(R.drawable.remove_btn, removeImage(editor));

        // Both stand in the middle, the second on top; a finger drags the one it touches.
        touch(editor.photoSortView, MotionEvent.ACTION_DOWN, 360, 360);
        // Moving 150 pixels right drags the top sticker, the yellow one, from 360 to 510, while
        // the red one stays at the centre.
        touch(editor.photoSortView, MotionEvent.ACTION_MOVE, 510, 360);
        touch(editor.photoSortView, MotionEvent.ACTION_UP, 510, 360);
        Bitmap overlay = draw(editor.photoSortView);
        assertEquals(PIN1_RED, overlay.getPixel(360, 360));
        assertEquals(PIN2_YELLOW, overlay.getPixel(510, 360));

        // Removes the selected sticker, the dragged yellow one: its spot turns fully transparent,
        // and with nothing selected the button switches image.
        editor.removeButton.performClick();
        overlay = draw(editor.photoSortView);
        assertEquals(0, overlay.getPixel(510, 360));
        assertEquals(PIN1_RED, overlay.getPixel(360, 360));
        assertEquals(R.drawable.remove_btnsel, removeImage(editor));

        // A touch on no sticker clears the selection.
        touch(editor.photoSortView, MotionEvent.ACTION_DOWN, 360, 360);
        assertEquals(R.drawable.remove_btn, removeImage(editor));
        touch(editor.photoSortView, MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(R.drawable.remove_btnsel, removeImage(editor));
    }

    @Test
    public void twoFingersScaleTheSelectedSticker() {
        EditorActivity editor = openEditor();
        pick(editor, editor.pinsButton, 0);
        int[] ids = { 0, 1 };
        MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        at[0].x = 330;
        at[1].x = 390;
        at[0].y = at[1].y = 360;
        // The first finger goes down alone; the second joins with POINTER_DOWN, with its pointer
        // index 1 shifted into the action bits.
        editor.photoSortView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, ids,
                new MotionEvent.PointerCoords[] { at[0] }, 0, 1, 1, 0, 0, 0, 0));
        editor.photoSortView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 1, 1, 0, 0, 0, 0));
        at[0].x = 300;
        at[1].x = 420;
        // The fingers spread from 60 to 120 pixels apart about the same midpoint, 360, so the
        // sticker scales by 120/60 = 2 round its centre. x 460 is 100 out: past the old radius but
        // inside the new one.
        editor.photoSortView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 1, 1,
                0, 0, 0, 0));
        // Twice the size: the circle of radius 56 now reaches 112 from its centre.
        assertEquals(PIN1_RED, draw(editor.photoSortView).getPixel(360 + 100, 360));
    }

    @Test
    public void aSavedPictureHoldsTheStickerButNoFrame() {
        EditorActivity editor = openEditor();
        pick(editor, editor.pinsButton, 1);
        editor.closeButton.performClick();
        // The frame is drawn 70 pixels round the selected sticker's centre.
        assertEquals(Color.WHITE, draw(editor.photoSortView).getPixel(320, 290));

        editor.saveButton.performClick();
        // Picks the first item of the dialog that the save button opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        File[] saved = folder(editor).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        int sticker = picture.getPixel(360, 360), under = picture.getPixel(320, 290);
        // JPEG is lossy, so the test checks ranges instead of exact colours; the centre must still
        // read yellow.
        assertTrue(Color.red(sticker) > 200 && Color.green(sticker) > 180 && Color.blue(sticker) < 100);
        // High red with low green cannot be the white frame, whose green would be near 255.
        assertTrue(Color.red(under) > 200 && Color.green(under) < 100);
    }
}
