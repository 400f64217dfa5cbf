/*
 * Checks the editor's canvas under Robolectric with native graphics, so drawn pixels can be read
 * back. Each test opens the editor on the bundled photo through the fixture, then picks rows in
 * the layout, aspect or effect strips, or drags on the overlay. It then checks cell counts, sizes
 * and positions, or samples drawn pixels. The ImageLoader singleton is destroyed after each test.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import static com.Solrodor.Photo.Editor.and.Stickers.EditorFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasTest {

    /**
     * ImageLoader's instance is a process-wide singleton that outlives a test, so it is destroyed
     * here and the next openEditor starts it afresh.
     */
    @After
    public void tearDown() {
        releaseImageLoader();
    }

    /**
     * Draws the whole cell and samples one pixel on row 300; red means a strong red channel with
     * little blue, so the photo's blue half reads false.
     */
    private static boolean isRed(View cell, int x) {
        int color = draw(cell).getPixel(x, 300);
        return Color.red(color) > 200 && Color.blue(color) < 100;
    }

    @Test
    public void layoutZeroShowsOneCellOfTheCanvasSize() {
        EditorActivity editor = openEditor();
        assertEquals(1, editor.mainLayout.getChildCount());
        View cell = editor.mainLayout.getChildAt(0);
        // With no layout chosen the single cell fills the square canvas, 720 by 720 on this
        // screen.
        assertEquals(720, cell.getWidth());
        assertEquals(720, cell.getHeight());
    }

    @Test
    public void aLayoutTapShowsThatLayoutsCells() {
        EditorActivity editor = openEditor();
        pick(editor, editor.modeButton, 9);
        awaitCanvas(editor);
        // Position 9 gives a two by two grid of 360 cells; the fourth sits at 360, 360, bottom
        // right.
        assertEquals(4, editor.mainLayout.getChildCount());
        View last = editor.mainLayout.getChildAt(3);
        assertEquals(360, last.getWidth());
        assertEquals(360, last.getLeft());
        assertEquals(360, last.getTop());

        pick(editor, editor.modeButton, 17);
        awaitCanvas(editor);
        // Position 17 gives four by four cells of 180, so the sixteenth's top is 3 × 180 = 540.
        assertEquals(16, editor.mainLayout.getChildCount());
        assertEquals(540, editor.mainLayout.getChildAt(15).getTop());
    }

    @Test
    public void anAspectTapResizesTheCellsWithinTheContainer() {
        EditorActivity editor = openEditor();
        pick(editor, editor.resoButton, 1);
        awaitCanvas(editor);
        View cell = editor.mainLayout.getChildAt(0);
        assertEquals(720, cell.getWidth());
        // Aspect 1 keeps the full 720 width and gives a 540 height, a 4:3 cell.
        assertEquals(540, cell.getHeight());

        // 1:2 with a 20dp border is taller than the container: the height is cut to fit it.
        pick(editor, editor.resoButton, 8);
        awaitCanvas(editor);
        cell = editor.mainLayout.getChildAt(0);
        // For example a container 1000 high gives a cell 960 high and 480 wide.
        int height = editor.containerLayout.getHeight() - 40;
        assertEquals(height, cell.getHeight());
        assertEquals(height / 2, cell.getWidth());
    }

    @Test
    public void aDragInOneCellMovesItsMirrorTheOtherWay() {
        EditorActivity editor = openEditor();
        pick(editor, editor.modeButton, 1);
        awaitCanvas(editor);
        View plain = editor.mainLayout.getChildAt(0), mirrored = editor.mainLayout.getChildAt(1);
        // The red half meets the blue half in the middle of each 360 wide cell, mirrored in the second.
        assertFalse(isRed(plain, 230));
        assertFalse(isRed(mirrored, 130));

        // Through the overlay, which passes on a touch that meets no sticker.
        touch(editor.saveLayout, MotionEvent.ACTION_DOWN, 100, 300);
        touch(editor.saveLayout, MotionEvent.ACTION_MOVE, 200, 300);

        // Moving 100 to the right shifts the plain photo right, so its edge goes from 180 to 280
        // and x 230 turns red. The mirror moves left, its edge goes from 180 to 80, so 130 turns
        // red while 70 stays blue.
        assertTrue(isRed(plain, 230));
        assertTrue(isRed(mirrored, 130));
        assertFalse(isRed(mirrored, 70));
    }

    @Test
    public void closeAndBackReturnToTheEditor() {
        EditorActivity editor = openEditor();
        // Way 0 leaves the effect tab with its close button, way 1 with back; both must give the
        // same editor state.
        for (int way = 0; way < 2; way++) {
            // The strip is at 100 when the tab opens and at 0 while it is open, yet 100 is
            // expected after closing, so closing brings back the earlier scroll.
            editor.scrollView.scrollTo(100, 0);
            editor.effectButton.performClick();
            editor.scrollView.scrollTo(0, 0);
            assertEquals(View.GONE, editor.saveButton.getVisibility());
            assertEquals(View.VISIBLE, editor.bgsContainer.getVisibility());
            if (way == 0) {
                editor.closeButton.performClick();
            } else {
                editor.onBackPressed();
            }
            idle();
            assertEquals(View.VISIBLE, editor.saveButton.getVisibility());
            assertEquals(View.VISIBLE, editor.shareButton.getVisibility());
            assertEquals(View.GONE, editor.bgsContainer.getVisibility());
            assertTrue(editor.isEditing);
            assertEquals(100, editor.scrollView.getScrollX());
        }
        // Back with the tab open only closes the tab; the activity does not finish.
        assertFalse(editor.isFinishing());
    }
}
