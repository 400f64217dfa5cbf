/*
 * Tests the photo picker, CustomGalleryActivity, on its own and as started by the editor. A stub
 * media store provider is registered under the MediaStore authority with the device paths a test
 * sets. The picker is built, and the test waits until its adapter holds the expected count, since
 * the list loads on a GalleryLoaderThread. Single picks pass the picker's result to the editor and
 * sample the drawn cell; multiple picks check the selection limits and the result arrays.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import static com.Solrodor.Photo.Editor.and.Stickers.EditorFixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {

    /**
     * MediaStoreProvider.paths is static and outlives the test, so it is emptied for the next one.
     */
    @After
    public void tearDown() {
        releaseImageLoader();
        MediaStoreProvider.paths = new String[0];
    }

    /**
     * items counts the bundled photos as well as the visible device paths; await fails the test if
     * that count is not reached within its 500 idles.
     */
    private static CustomGalleryActivity openPicker(Intent intent, int items, String... devicePaths) {
        MediaStoreProvider.paths = devicePaths;
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        CustomGalleryActivity picker = Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().get();
        await(() -> picker.adapter.getCount() == items);
        return picker;
    }

    /**
     * Clicks the grid child at position, so position has to be one the grid has laid out.
     */
    private static void tapItem(CustomGalleryActivity picker, int position) {
        GridView grid = (GridView) picker.findViewById(R.id.gridGallery);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    // Picks in the picker that the editor starts, hands its answer back and waits for the canvas.
    private static EditorActivity pickInEditor(int items, int position, String... devicePaths) {
        EditorActivity editor = startEditor(new Intent().putExtra("camera", false));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The editor's pick intent must resolve to the picker, which is then built from a copy of
        // that intent.
        assertEquals(CustomGalleryActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pick, 0).activityInfo.name);
        CustomGalleryActivity picker = openPicker(new Intent(pick), items, devicePaths);
        tapItem(picker, position);
        // A single pick ends the picker at once; its result code and intent go to the editor as if
        // the picker had returned.
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        awaitCanvas(editor);
        return editor;
    }

    /**
     * Samples the first cell of the drawn canvas a quarter of the way across and halfway down.
     */
    private static int centreOfCell(EditorActivity editor) {
        Bitmap cell = draw(editor.mainLayout.getChildAt(0));
        return cell.getPixel(cell.getWidth() / 4, cell.getHeight() / 2);
    }

    @Test
    public void singlePickOfABundledPhotoShowsItInTheEditor() {
        // The list is reversed: the bundled photos come last in the store's order, so first here.
        EditorActivity editor = pickInEditor(2, 1);
        // With no device paths only the two bundled photos are listed; the one at position 1 draws
        // red at the sampled point.
        assertTrue(Color.red(centreOfCell(editor)) > 200);
        assertTrue(Color.blue(centreOfCell(editor)) < 100);
    }

    @Test
    public void singlePickOfADevicePhotoShowsItInTheEditor() throws Exception {
        // A 300 by 200 green JPEG in external storage, listed by the stub provider.
        File photo = new File(Environment.getExternalStorageDirectory(), "green.jpg");
        Bitmap green = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A path with "/." is hidden and left out: two bundled photos, then the device's one.
        EditorActivity editor = pickInEditor(3, 2, "/sdcard/.thumbnails/hidden.jpg", photo.getPath());

        // originalBitmap keeps the file's 300 width, and the cell shows green instead of the
        // bundled red.
        assertEquals(300, editor.originalBitmap.getWidth());
        assertTrue(Color.green(centreOfCell(editor)) > 200);
        assertTrue(Color.red(centreOfCell(editor)) < 50);
    }

    @Test
    public void anUnreadablePickEndsTheEditor() {
        EditorActivity editor = startEditor(new Intent().putExtra("camera", false));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The path does not exist, and the toast and finish are checked with no await, so the
        // failure is handled during receiveResult itself.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("single_path", "/sdcard/none.jpg").putExtra("single_isOnSdCard", true));
        assertEquals(editor.getString(R.string.loadImageError), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void multiplePickTakesUpToSixAndNeedsOne() {
        String[] paths = new String[7];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = "/sdcard/DCIM/" + i + ".jpg";
        }
        // Seven device paths and two bundled photos make 9 items; the result below shows position
        // 1 holds PHOTO and positions 2 to 5 hold paths 6 down to 3.
        CustomGalleryActivity picker = openPicker(new Intent("mirror.ACTION_MULTIPLE_PICK"), 9, paths);
        View done = picker.findViewById(R.id.nextI);
        // The done view acts on a lone ACTION_UP; with nothing selected it only shows the minimum
        // alert and the picker stays open.
        touch(done, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(picker.getString(R.string.min_photo_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        for (int i = 0; i < 7; i++) {
            // Taps positions 0 to 6: the first six are selected and the seventh is refused with
            // the maximum alert, so six is the limit.
            tapItem(picker, i);
        }
        assertEquals(picker.getString(R.string.max_photo_alert), ShadowToast.getTextOfLatestToast());
        GridView grid = (GridView) picker.findViewById(R.id.gridGallery);
        assertTrue(grid.getChildAt(5).findViewById(R.id.imgQueueMultiSelected).isSelected());
        assertFalse(grid.getChildAt(6).findViewById(R.id.imgQueueMultiSelected).isSelected());
        // Tapping a selected item again deselects it, leaving positions 1 to 5.
        tapItem(picker, 0);
        assertFalse(grid.getChildAt(0).findViewById(R.id.imgQueueMultiSelected).isSelected());

        touch(done, MotionEvent.ACTION_UP, 1, 1);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The five selected paths come back in grid order, and all_bolean marks which are on the
        // card: false for the bundled PHOTO, true for each device path.
        assertArrayEquals(new String[] { "samples/sample1.jpg", paths[6], paths[5], paths[4], paths[3] },
                result.getStringArrayExtra("all_path"));
        assertArrayEquals(new boolean[] { false, true, true, true, true }, result.getBooleanArrayExtra("all_bolean"));
    }

    @Test
    public void theLoaderThreadEndsOnceThePhotosAreIn() throws Exception {
        CustomGalleryActivity picker = openPicker(new Intent("mirror.ACTION_PICK"), 2);
        // Any loader thread started for this picker must end once the items are in; join waits up
        // to five seconds before the check.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof GalleryLoaderThread && ((GalleryLoaderThread) thread).activity == picker) {
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void withoutAnActionThePickerCloses() {
        // With no action in the intent the picker finishes during setup.
        assertTrue(Robolectric.buildActivity(CustomGalleryActivity.class, new Intent()).setup().get().isFinishing());
    }
}
