/*
 * Tests what the editor does with its canvas once a photo is loaded. This covers saving to the
 * app's folder, setting the wallpaper directly or through a crop app, sharing to a chosen app,
 * loading a camera shot with its EXIF rotation, and the exit prompt. Save and share open list
 * dialogs whose items are clicked through choose. Results from the crop app, share chooser or
 * camera are fed back with receiveResult, and the files the editor writes are found under
 * folder(editor).
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import static com.Solrodor.Photo.Editor.and.Stickers.EditorFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    @After
    public void tearDown() {
        releaseImageLoader();
    }

    /**
     * Clicks the button, which shows a list dialog, then clicks item in the latest dialog; the
     * dialog is returned for further checks.
     */
    private static AlertDialog choose(View button, int item) {
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        return dialog;
    }

    /**
     * Writes a solid magenta JPEG of the given size, where a crop app or camera would leave its
     * picture.
     */
    private static void writeJpeg(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * The system wallpaper bitmap recorded by Robolectric's WallpaperManager shadow, null until
     * one is set.
     */
    private static Bitmap wallpaper(Context context) {
        return shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void saveWritesTheCanvasToTheGallery() {
        EditorActivity editor = openEditor();
        choose(editor.saveButton, 0);

        // The saved file is named only by digits, so it is found by pattern, and there must be
        // exactly one.
        File[] saved = folder(editor).listFiles((dir, name) -> name.matches("\\d+\\.jpg"));
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The picture has the canvas size, 720 by 720 for layout 0.
        assertEquals(720, picture.getWidth());
        assertEquals(720, picture.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        assertEquals(editor.getString(R.string.messageSaved), ShadowToast.getTextOfLatestToast());

        // After a save, back finishes at once, without the exit prompt seen in
        // backAsksBeforeLeavingUnsaved.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancellingTheSaveDialogOnlyCounts() {
        EditorActivity editor = openEditor();
        editor.saveButton.performClick();
        // Cancelling still stores MainActivity.counter under count, but nothing is saved and the
        // app folder is not even created.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals(MainActivity.counter,
                editor.getSharedPreferences("editor_helper", Context.MODE_PRIVATE).getInt("count", -1));
        assertFalse(folder(editor).exists());
    }

    @Test
    public void withoutACropAppTheCanvasBecomesTheWallpaper() {
        EditorActivity editor = openEditor();
        // checkActivities makes a start with no matching activity throw, as on a device without a
        // crop app; the editor then sets the canvas, sized to the 720 by 1280 screen, as
        // wallpaper.
        shadowOf(editor.getApplication()).checkActivities(true);
        choose(editor.saveButton, 1);

        Bitmap wallpaper = wallpaper(editor);
        assertEquals(720, wallpaper.getWidth());
        assertEquals(1280, wallpaper.getHeight());
    }

    @Test
    public void theCroppedPictureBecomesTheWallpaper() throws Exception {
        EditorActivity editor = openEditor();
        // Without checkActivities the crop intent is accepted, so the wallpaper waits for the crop
        // result.
        choose(editor.saveButton, 1);
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(555, crop.requestCode);
        File background = new File(folder(editor), "Background.jpg");
        // The crop app is told to write to Background.jpg in the app folder, which the editor
        // reads when request 555 returns.
        assertEquals(Uri.fromFile(background), crop.intent.getParcelableExtra("output"));
        assertNull(wallpaper(editor));

        // The file written here is what the editor loads, so its 300 width shows up in the
        // wallpaper.
        writeJpeg(background, 300, 500);
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("crop", "true"));

        assertEquals(300, wallpaper(editor).getWidth());
        assertEquals(editor.getString(R.string.wallpaperSuccessfullySet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensTheAppsTargetsThenDeletesTheFile() {
        EditorActivity editor = openEditor();
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // A package under the name the first share item targets is installed and given an
        // ACTION_SEND handler for image/jpeg.
        shadowOf(editor.getPackageManager()).installPackage(facebook);
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = facebook.packageName;
        target.activityInfo.name = "com.facebook.composer.ShareActivity";
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"),
                target);

        choose(editor.shareButton, 0);

        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        // The share goes through a chooser started for request 100, wrapping a send intent bound
        // to that package.
        assertEquals(100, chooser.requestCode);
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(facebook.packageName, share.getPackage());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The picture is written to the hidden .share.jpg in the app folder and must exist while
        // the chooser is open.
        assertEquals(new File(folder(editor), ".share.jpg"), file);
        assertTrue(file.exists());

        // A result for request 100, here a cancel, deletes the shared file and leaves the editor
        // open.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertFalse(file.exists());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void shareToAMissingAppExplains() {
        EditorActivity editor = openEditor();
        // None of the three share targets is installed here, so each item shows its own
        // not-installed message in turn.
        int[] messages = { R.string.fb_not_installed, R.string.twitter_not_installed, R.string.instagram_not_installed };
        for (int i = 0; i < messages.length; i++) {
            choose(editor.shareButton, i);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(editor.getString(messages[i]), shadowOf(alert).getMessage().toString());
            // The positive button dismisses each alert before the next item is tried.
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void theCameraPhotoIsLoadedUpright() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        tap(main.cameraButton);
        // With a camera present the camera tap starts an editor intent, which is started here.
        EditorActivity editor = startEditor(shadowOf(main).getNextStartedActivity());

        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        File photo = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The camera is told to write to the hidden .savecamera.jpg in the app folder.
        assertEquals(new File(folder(editor), ".savecamera.jpg"), photo);
        writeJpeg(photo, 300, 200);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // A 300 by 200 shot tagged as rotated by 90 degrees.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        awaitCanvas(editor);

        // Turned upright, the bitmap is 200 wide and 300 high, and one cell still shows it.
        assertEquals(200, editor.originalBitmap.getWidth());
        assertEquals(300, editor.originalBitmap.getHeight());
        assertEquals(1, editor.mainLayout.getChildCount());
    }

    @Test
    public void backAsksBeforeLeavingUnsaved() {
        EditorActivity editor = openEditor();
        // The negative button keeps the editor open; the positive one then finishes it.
        for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
            editor.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(editor.getString(R.string.exitDialog), shadowOf(dialog).getMessage().toString());
            assertFalse(editor.isFinishing());
            dialog.getButton(button).performClick();
            idle();
        }
        assertTrue(editor.isFinishing());
    }
}
