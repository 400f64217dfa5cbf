package com.Solrodor.Photo.Editor.and.Stickers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: the editor opened as the gallery button opens it, with a photo
 * picked, and touches, waits and drawings.
 */
final class EditorFixture {
    static final String PHOTO = "samples/sample1.jpg";

    /**
     * The device's media store: it lists the paths that a test gives it, and its file scan, which
     * the platform asks for before it hands a file:// camera output on, answers with that file.
     */
    public static class MediaStoreProvider extends ContentProvider {
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                cursor.addRow(new Object[] { paths[i], i });
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Idles the main looper until done holds: image loading and FilterTask run on their own threads.
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static EditorActivity startEditor(Intent intent) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    /**
     * The editor in gallery mode, given the picker's answer for the bundled photo PHOTO.
     */
    static EditorActivity openEditor() {
        EditorActivity editor = startEditor(new Intent().putExtra("camera", false));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("single_path", PHOTO).putExtra("single_isOnSdCard", false));
        awaitCanvas(editor);
        return editor;
    }

    static void awaitCanvas(EditorActivity editor) {
        await(() -> editor.progressBar.getVisibility() == View.INVISIBLE);
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    /**
     * Opens a tab with its button, then taps the strip's row at position with a finger.
     */
    static void pick(EditorActivity editor, View tab, int position) {
        tab.performClick();
        idle();
        editor.bgListView.selectItem(position);
        View row = editor.bgListView.getChildAt(position);
        float x = row.getLeft() - editor.bgListView.getScrollX() + row.getWidth() / 2f;
        touch(editor.bgListView, MotionEvent.ACTION_DOWN, x, 5);
        touch(editor.bgListView, MotionEvent.ACTION_UP, x, 5);
    }

    // The app's folder on external storage.
    static File folder(Context context) {
        return new File(Environment.getExternalStorageDirectory(), context.getPackageName());
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void releaseImageLoader() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }
}
