/*
 * Tests the start screen: its layout once the window gains focus, and what each button does with
 * and without a camera or mounted external storage. It also checks that back removes the helper's
 * stored count before leaving. Alerts are read through the latest ShadowAlertDialog.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import static com.Solrodor.Photo.Editor.and.Stickers.EditorFixture.idle;
import static com.Solrodor.Photo.Editor.and.Stickers.EditorFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import com.Solrodor.Photo.Editor.and.Stickers.util.EditorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Needs a dialog to have been shown; returns the message of the most recent one.
     */
    private static String latestAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void startScreenShowsTitleAndButtonsLaidOutOnFocus() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Until the window gains focus the buttons stay invisible; they are shown only after the
        // focus change.
        assertEquals(View.INVISIBLE, main.galleryButton.getVisibility());

        controller.windowFocusChanged(true);
        idle();

        for (View view : new View[] { main.titleImage, main.galleryButton, main.cameraButton }) {
            assertEquals(View.VISIBLE, view.getVisibility());
            assertTrue(view.isShown());
        }
        // A 720 by 1280 screen: the title is 720 by 920, the buttons centred in the 360 below it.
        assertEquals(720, main.titleImage.getWidth());
        assertEquals(920, main.titleImage.getHeight());
        // For example a 100 high button gives a margin of 130, so the bar's bottom is at 1150 and
        // the button's centre at 1100, the middle of 920..1280.
        int margin = 180 - main.galleryButton.getHeight() / 2;
        assertEquals(margin, ((RelativeLayout.LayoutParams) main.bottomContainer.getLayoutParams()).bottomMargin);
        assertEquals(1280 - margin, main.bottomContainer.getBottom());
    }

    @Test
    public void buttonsOpenTheEditorOrExplainWhyNot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        // Without a camera feature the camera tap shows the noCamera alert and starts nothing.
        tap(main.cameraButton);
        assertEquals(main.getString(R.string.noCamera), latestAlert());
        tap(main.galleryButton);
        // Robolectric's external storage state starts as removed, so the gallery tap reports that
        // state in its alert.
        assertEquals("External storage is not available: removed", latestAlert());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A fresh activity is built once storage is mounted.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.galleryButton);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The gallery button starts the editor with camera set to false, the same mode openEditor
        // uses.
        assertFalse(editor.getBooleanExtra("camera", true));
    }

    @Test
    public void backRunsTheHelperThenLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A count is stored first so that its removal on back can be seen.
        new EditorHelper(main).updateCount(MainActivity.nextCount());
        SharedPreferences preferences = main.getSharedPreferences("editor_helper", Context.MODE_PRIVATE);
        assertTrue(preferences.contains("count"));

        // Back removes the count key from the editor_helper preferences and finishes the activity.
        main.onBackPressed();

        assertFalse(preferences.contains("count"));
        assertTrue(main.isFinishing());
    }
}
