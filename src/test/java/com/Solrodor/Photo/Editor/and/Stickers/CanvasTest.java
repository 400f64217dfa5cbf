package com.Solrodor.Photo.Editor.and.Stickers;

import static com.Solrodor.Photo.Editor.and.Stickers.EditorFixture.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasTest {

    @After
    public void tearDown() {
        releaseImageLoader();
    }

    @Test
    public void layoutZeroShowsOneCellOfTheCanvasSize() {
        EditorActivity editor = openEditor();
        assertEquals(1, editor.mainLayout.getChildCount());
        View cell = editor.mainLayout.getChildAt(0);
        assertEquals(720, cell.getWidth());
        assertEquals(720, cell.getHeight());
    }

    @Test
    public void aLayoutTapShowsThatLayoutsCells() {
        EditorActivity editor = openEditor();
        pick(editor, editor.modeButton, 9);
        awaitCanvas(editor);
        assertEquals(4, editor.mainLayout.getChildCount());
        View last = editor.mainLayout.getChildAt(3);
        assertEquals(360, last.getWidth());
        assertEquals(360, last.getLeft());
        assertEquals(360, last.getTop());
    }
}
