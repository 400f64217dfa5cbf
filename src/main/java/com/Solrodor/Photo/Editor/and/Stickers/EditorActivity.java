/*
 * Runs a photo editor that shows one loaded picture in a square grid of cells, and lets the user
 * save, share or set a wallpaper from the result. onCreate sizes the canvas, builds every grid
 * into groups, and starts either the camera or a picker. onActivityResult loads the returned image
 * into originalBitmap, and startImageLoad copies it into workingBitmap and starts a FilterTask.
 * addStickerViews and refreshStickerViews give workingBitmap to one StickerView per cell of
 * groups.get(currentGroupIndex), and touch and drag callbacks from one cell are replayed on the
 * others. saveBitmapToFile captures saveLayout to a JPEG file, which shareToApps can offer to
 * matching apps. The order matters: cellWidth must be set before buildStickerGroups, and the
 * groups must exist before any per-group method runs.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Solrodor.Photo.Editor.and.Stickers.adapter.ItemAdapter;
import com.Solrodor.Photo.Editor.and.Stickers.customComponents.HorizontalListView;
import com.Solrodor.Photo.Editor.and.Stickers.customComponents.PhotoSortrListener;
import com.Solrodor.Photo.Editor.and.Stickers.customComponents.PhotoSortrView;
import com.Solrodor.Photo.Editor.and.Stickers.customComponents.StickerView;
import com.Solrodor.Photo.Editor.and.Stickers.customComponents.StickerViewListener;
import com.Solrodor.Photo.Editor.and.Stickers.model.Sticker;
import com.Solrodor.Photo.Editor.and.Stickers.model.StickerGroup;
import com.Solrodor.Photo.Editor.and.Stickers.util.AppFileStorage;
import com.Solrodor.Photo.Editor.and.Stickers.util.BitmapAdjuster;
import com.Solrodor.Photo.Editor.and.Stickers.util.BitmapLoader;
import com.Solrodor.Photo.Editor.and.Stickers.util.EditorHelper;
import com.Solrodor.Photo.Editor.and.Stickers.util.FileStorage;
import com.Solrodor.Photo.Editor.and.Stickers.util.MediaScanner;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EditorActivity extends Activity implements StickerViewListener, PhotoSortrListener {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult: 0 for the
     * camera and 1 for the picker. The share chooser (100) and the wallpaper result (555) are
     * compared there as literals instead.
     */
    private static int PICK_REQUEST = 1;
    private static int CAMERA_REQUEST = 0;
    RelativeLayout mainLayout;
    RelativeLayout containerLayout;
    /**
     * Set only when onCreate takes the camera path. The camera branch of onActivityResult reads
     * it, so that branch depends on onCreate having created it.
     */
    FileStorage cameraHelper;
    ImageView closeButton, modeButton, saveButton,
            resoButton, pinsButton, removeButton,
            effectButton, shareButton;
    /**
     * Starts as the display density and is scaled up in onCreate for large screens: doubled above
     * 9 inches of diagonal, multiplied by 1.5 above 6 inches.
     */
    float density;
    /**
     * Scratch reference that buildStickerGroups moves from cell to cell while chaining layout
     * rules. After a build it points at the last cell of the last group.
     */
    Sticker currentSticker;
    int selectedMode = 1;

    /**
     * Last point reported by onStickerTouch or onStickerDrag, kept in public fields.
     */
    public float touchX, touchY;

    /**
     * True while the editing controls are shown. onBackPressed uses it to choose between leaving
     * the screen and returning to the editor.
     */
    boolean isEditing = true;
    /**
     * When true, back leaves at once without the confirmation dialog.
     */
    boolean imageSaved = false;
    DisplayMetrics displayMetrics;
    EditorHelper storageHelper;
    AdView adView;

    PhotoSortrView photoSortView;
    /**
     * Four ItemAdapter instances that differ only in the integer passed to the constructor.
     * bgListView starts on stickerAdapter.
     */
    BaseAdapter stickerAdapter, resoAdapter, modeAdapter, effectAdapter;

    HorizontalListView bgListView;
    HorizontalScrollView scrollView;
    RelativeLayout bgsContainer;

    /**
     * Scratch reference for the group being filled while buildStickerGroups runs.
     */
    StickerGroup currentGroup;
    /**
     * Every grid layout in build order. currentGroupIndex selects the one in use.
     */
    ArrayList<StickerGroup> groups = new ArrayList<>();

    /**
     * The filter task in flight, if any. startImageLoad cancels it before starting a new one, so
     * at most one is started from here at a time.
     */
    FilterTask loadTask;

    /**
     * Next view id for a grid cell. It only grows and is never reset, so cells from repeated calls
     * to buildStickerGroups keep distinct ids.
     */
    int stickerIdCounter = 100001;
    /**
     * groupIdCounter numbers the groups and, like stickerIdCounter, keeps counting across
     * rebuilds; the first build numbers the groups 0 to 17.
     */
    int groupIdCounter = 0, savedScrollX = 0, stickerIndex = 0;

    WallpaperManager wallpaperManager;
    /**
     * originalBitmap holds the decoded photo, workingBitmap the copy handed to every cell, and
     * saveBitmap the latest capture of saveLayout. onDestroy recycles each one that is non-null.
     */
    Bitmap originalBitmap, workingBitmap, saveBitmap;
    /**
     * imagePath is the picked file path. On the camera path it is the absolute path of
     * cameraFileName in app storage; the leading dot marks that file as hidden on Unix-like file
     * systems.
     */
    String imagePath, cameraFileName = ".savecamera.jpg";
    ProgressBar progressBar;
    /**
     * When the share chooser (request 100) returns, this file is deleted and rescanned.
     */
    File shareFile;
    /**
     * Side of the square canvas in pixels; onCreate sets both values to the screen width. They are
     * 0 until then, so groups built earlier would get zero-size cells.
     */
    int cellWidth = 0;
    int cellHeight = 0;

    /**
     * Index into groups of the grid in use. Every per-group method reads
     * groups.get(currentGroupIndex), so it must stay below groups.size(), which is 18 after a
     * build.
     */
    int currentGroupIndex = 0;
    int borderMargin = 20;
    RelativeLayout saveLayout;

    // Renders the view through its drawing cache into a standalone bitmap
    Bitmap captureView(View view) {
        // Removing focus and pressed state keeps highlight states from being drawn into the
        // capture.
        view.clearFocus();
        view.setPressed(false);

        // The caller's caching settings are saved here so both exits below can restore them.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        int color = view.getDrawingCacheBackgroundColor();
        // A transparent background colour builds the cache transparent instead of filled.
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        // A cache built earlier with a non-zero background colour is discarded, so
        // buildDrawingCache redraws it with the transparent colour just set.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // Without a cache, for example when the view has zero width or height, the view's settings
        // are put back and the caller gets null.
        if (cacheBitmap == null) {
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return null;
        }

        // A separate bitmap is made from the cache because the cache is destroyed right after,
        // while the caller keeps the result.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    /**
     * Wraps getBackgroundFile in a file Uri, so it depends on that method returning a file, which
     * happens only when external storage is mounted.
     */
    final Uri getBackgroundUri() {
        return Uri.fromFile(getBackgroundFile());
    }

    /**
     * Resolves <external storage root>/<package name>/Background.jpg and creates the folder and an
     * empty file if they are missing. Returns null when storage is not mounted. createNewFile
     * leaves an existing file as it is, and its IOException is ignored, so the returned File may
     * not exist on disk.
     */
    private File getBackgroundFile() {
        File file = null;

        if (isExternalStorageMounted()) {
            String folderLocation = Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + getPackageName()
                    + File.separator;
            File folder = new File(folderLocation);

            if (!folder.exists()) {
                // The result of mkdirs is not checked; if it fails, createNewFile then fails and
                // that error is ignored too.
                folder.mkdirs();
            }

            file = new File(folderLocation, "Background.jpg");
            try {
                file.createNewFile();
            } catch (IOException e) {
            }

        }

        return file;
    }

    /**
     * Only MEDIA_MOUNTED counts as usable; a read-only mount returns false.
     */
    private boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Captures saveLayout and writes it as a JPEG at quality 100 through AppFileStorage. Shares
     * reuse the single name .share.jpg, which is overwritten each time. Saves are named after the
     * current time in milliseconds, so each save gets its own file. MediaScanner is given the
     * finished file so media listings pick it up. On an I/O error the stack trace is printed and
     * the File for the chosen name is still returned.
     */
    public File saveBitmapToFile(boolean isShare) {
        // Requests a garbage collection before the full-size capture is allocated.
        System.gc();
        saveBitmap = captureView(saveLayout);
        FileStorage helper = new AppFileStorage(
                this);

        String fileName = "";

        try {
            if (isShare) {
                fileName = ".share.jpg";
            } else {
                long currentTime = System.currentTimeMillis();
                fileName = String.valueOf(currentTime) + ".jpg";
            }

            OutputStream outputStream = helper.getOutputStream(fileName);
            // The finally block closes the stream even when compress or flush throws; the
            // exception then reaches the catches below.
            try {
                saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // The scan starts only after the stream is closed, so the scanner reads the complete
            // file.
            new MediaScanner(this, helper.getFile(fileName));

            // The capture is recycled as soon as it is written; saveBitmap holds a bitmap only
            // while this call runs.
            saveBitmap.recycle();
            saveBitmap = null;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return helper.getFile(fileName);
    }

    /**
     * Creates one StickerView per cell of the current group and adds it to mainLayout. Each view
     * takes its cell's id, so findViewById can find it later. The RIGHT_OF and BELOW rules of
     * later cells name earlier ids, and they resolve because all the views are siblings in the
     * same RelativeLayout. The cell's mode goes to the constructor, the activity fills both of its
     * first two arguments, and the cell's size goes to setBitmap with the flag true.
     */
    public void addStickerViews() {

        for (int i = 0; i < groups.get(currentGroupIndex).getStickers().size(); i++) {
            StickerView sticker = new StickerView(
                    this,
                    this,
                    groups.get(currentGroupIndex).getStickers().get(i).getMode());
            sticker.setId(groups.get(currentGroupIndex).getStickers().get(i).getId());
            // Cells from buildStickerGroups always carry layout params, and the width and height
            // arguments of setBitmap below read them whether or not this check passes.
            if (groups.get(currentGroupIndex).getStickers().get(i).getLayoutParams() != null) {
                sticker.setLayoutParams(
                        groups.get(currentGroupIndex).getStickers().get(i).getLayoutParams());
            }
            sticker.setBitmap(
                    workingBitmap,
                    groups.get(currentGroupIndex).getStickers().get(i).getLayoutParams().width,
                    groups.get(currentGroupIndex).getStickers().get(i).getLayoutParams().height,
                    true);
            mainLayout.addView(sticker);
        }
    }

    /**
     * Listener callback; it has no effect here.
     */
    @Override
    public void onAction(int command) {

    }

    /**
     * Forwards one cell's touch to every other cell of the current group, so all of them receive
     * the same point. The cell whose id is the touched one's is skipped. Cells whose view is not in
     * the layout are not found and are passed over.
     */
    @Override
    public void onStickerTouch(int id, float x, float y) {
        touchX = x;
        touchY = y;
        for (int i = 0; i < groups.get(currentGroupIndex).getStickers().size(); i++) {
            if (id != groups.get(currentGroupIndex).getStickers().get(i).getId()) {
                StickerView sticker = (StickerView) findViewById(
                        groups.get(currentGroupIndex).getStickers().get(i).getId());
                if (sticker != null) {
                    sticker.applyTouch(x, y);
                }

            }
        }
    }

    /**
     * Opens a chooser limited to apps that accept image/jpeg sends and whose package or activity
     * name, lowercased, contains name. Only the candidates are lowercased, so name must be
     * lowercase to match: "photo" matches com.example.photo, "Photo" does not. Each target intent
     * carries message as text, filePath as stream and its own package. Request code 100 routes the
     * result to the share branch of onActivityResult.
     */
    public void shareToApps(String name, File filePath, String message) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        List<ResolveInfo> resInfo = getPackageManager()
                .queryIntentActivities(share, 0);
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        // With no image/jpeg handler at all, nothing is started.
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                Intent targetedShare = new Intent(Intent.ACTION_SEND);
                targetedShare.setType("image/jpeg");
                // A handler is kept if either its package name or its activity class name contains
                // the text.
                if (info.activityInfo.packageName.toLowerCase().contains(name)
                        || info.activityInfo.name.toLowerCase().contains(name)) {
                    targetedShare.putExtra(Intent.EXTRA_TEXT, message);
                    targetedShare.putExtra(Intent.EXTRA_STREAM,
                            Uri.fromFile(filePath));
                    targetedShare.setPackage(info.activityInfo.packageName);
                    targetedShareIntents.add(targetedShare);
                }
            }
            // The first match becomes the chooser's main intent and the rest become initial
            // intents. At least one handler must match, because remove(0) on an empty list throws.
            Intent chooserIntent = Intent.createChooser(
                    targetedShareIntents.remove(0), "Select app to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, 100);
        }
    }

    /**
     * True exactly when the fixed package is installed: getApplicationInfo throws
     * NameNotFoundException when it is absent, which turns the default true into false.
     */
    boolean isFacebookInstalled(Context c) {
        boolean installed = true;
        try {
            c.getPackageManager().getApplicationInfo("com.facebook.katana",
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    /**
     * Gives the current workingBitmap to the existing cell views of the current group, found by
     * id, passing the flag false; addStickerViews passes true. Cells whose view is not in the
     * layout are skipped, so this can run before the views are added without failing.
     */
    public void refreshStickerViews() {

        for (int i = 0; i < groups.get(currentGroupIndex).getStickers().size(); i++) {
            StickerView sticker = (StickerView) findViewById(
                    groups.get(currentGroupIndex).getStickers().get(i).getId());
            if (sticker != null) {
                sticker.setBitmap(
                        workingBitmap,
                        groups.get(currentGroupIndex).getStickers().get(i).getLayoutParams().width,
                        groups.get(currentGroupIndex).getStickers().get(i).getLayoutParams().height,
                        false);
            }

        }
    }

    /**
     * -1 shows the selected remove icon; any other value restores the normal icon.
     */
    @Override
    public void onSelectionChanged(int command) {
        if (command == -1) {
            removeButton.setImageResource(R.drawable.remove_btnsel);
        } else {
            removeButton.setImageResource(R.drawable.remove_btn);
        }

    }

    /**
     * Works like onStickerTouch but replays the point with applyDrag: every other cell of the
     * current group found in the layout gets the same coordinates, and the cell with the dragged
     * id is skipped.
     */
    @Override
    public void onStickerDrag(int id, float x, float y) {
        touchX = x;
        touchY = y;
        for (int i = 0; i < groups.get(currentGroupIndex).getStickers().size(); i++) {
            if (id != groups.get(currentGroupIndex).getStickers().get(i).getId()) {
                StickerView sticker = (StickerView) findViewById(
                        groups.get(currentGroupIndex).getStickers().get(i).getId());
                if (sticker != null) {
                    sticker.applyDrag(x, y);
                }

            }
        }
    }

    /**
     * True when at least one image/jpeg send handler has a package or activity name that,
     * lowercased, contains the fixed substring below. Unlike the two package checks, this asks
     * which activities can receive the share rather than whether one package exists.
     */
    boolean isTwitterInstalled(Context c) {
        boolean installed = false;

        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        List<ResolveInfo> resInfo = c.getPackageManager()
                .queryIntentActivities(share, 0);

        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                Intent targetedShare = new Intent(
                        Intent.ACTION_SEND);
                targetedShare.setType("image/jpeg");

                if (info.activityInfo.packageName.toLowerCase().contains("twi")
                        || info.activityInfo.name.toLowerCase().contains("twi")) {
                    targetedShare.putExtra(Intent.EXTRA_TEXT,
                            "Checkout my new photo! :) ");
                    targetedShare.setPackage(info.activityInfo.packageName);
                    targetedShareIntents.add(targetedShare);
                    installed = true;

                }
            }

        }
        return installed;
    }

    // Builds every grid layout; each cell gets a unique view id, a mode and
    // layout rules placing it relative to the cells before it
    public void buildStickerGroups() {
        // groups is cleared so a rebuild replaces the whole list, while both id counters keep
        // counting, so a second call issues new ids instead of reusing those of the first.
        groups.clear();

        // Group 0 is a single full-size cell in mode 0.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);

        groupIdCounter++;
        // Every size below is derived from cellWidth × cellHeight with integer division. On a
        // 1080-pixel-wide screen, halves are 540, thirds 360 and quarters 270.
        RelativeLayout.LayoutParams r1 = new RelativeLayout.LayoutParams(
                cellWidth, cellHeight);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;
        currentSticker.setMode(0);
        currentGroup.addSticker(currentSticker);
        currentSticker.setLayoutParams(r1);
        groups.add(currentGroup);


        // Groups 1 to 4 each hold two half-width, full-height cells side by side, the second
        // RIGHT_OF the first. They differ only in the modes, in cell order 0/1, 1/0, 0/4 and 0/0.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);
        groupIdCounter++;
        RelativeLayout.LayoutParams r2 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r2);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r3 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight);
        // The rule is added while currentSticker is still the first cell, so it names that cell's
        // id before the reference moves on.
        r3.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());

        // Id trace: group 0 used 100001, so this group's cells get 100002 and 100003, and the
        // counter ends at 100004 for group 2.
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);

        stickerIdCounter++;
        currentSticker.setMode(1);
        currentSticker.setLayoutParams(r3);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Same side-by-side placement as group 1, with modes 1 then 0.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r4 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(1);
        currentSticker.setLayoutParams(r4);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r5 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight);
        r5.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r5);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Same placement with modes 0 then 4.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r6 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r6);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r7 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight);
        r7.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(4);

        currentSticker.setLayoutParams(r7);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Same placement with both cells in mode 0.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r8 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r8);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r9 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight);
        r9.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r9);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Groups 5 to 8 each hold two full-width, half-height cells stacked, the second BELOW the
        // first. Their modes are 0/0, 0/4, 2/0 and 0/2.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r10 = new RelativeLayout.LayoutParams(
                cellWidth, cellHeight / 2);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r10);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r11 = new RelativeLayout.LayoutParams(
                cellWidth, cellHeight / 2);
        // BELOW names the first cell, so on a 1080-pixel screen the second cell starts at y = 540.
        r11.addRule(RelativeLayout.BELOW, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r11);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Same stacked placement, with modes 0 then 4.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r12 = new RelativeLayout.LayoutParams(
                cellWidth, cellHeight / 2);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r12);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r13 = new RelativeLayout.LayoutParams(
                cellWidth, cellHeight / 2);
        r13.addRule(RelativeLayout.BELOW, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(4);

        currentSticker.setLayoutParams(r13);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Same stacked placement, with modes 2 then 0.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r14 = new RelativeLayout.LayoutParams(
                cellWidth, cellHeight / 2);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(2);
        currentSticker.setLayoutParams(r14);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r15 = new RelativeLayout.LayoutParams(
                cellWidth, cellHeight / 2);
        r15.addRule(RelativeLayout.BELOW, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r15);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Same stacked placement, with modes 0 then 2; after it the counter stands at 100018.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r16 = new RelativeLayout.LayoutParams(
                cellWidth, cellHeight / 2);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r16);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r17 = new RelativeLayout.LayoutParams(
                cellWidth, cellHeight / 2);
        r17.addRule(RelativeLayout.BELOW, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(2);

        currentSticker.setLayoutParams(r17);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // currentID holds an anchor cell's id so later cells can still be placed against it after
        // currentSticker has moved on.
        int currentID = 0;

        // Groups 9 to 12 are 2 × 2 grids of half-width, half-height cells. Cell 2 is BELOW cell 1,
        // cell 3 is RIGHT_OF cell 1, and cell 4 is BELOW cell 3 and RIGHT_OF cell 1.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r18 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r18);
        currentGroup.addSticker(currentSticker);

        // The top-left cell becomes the anchor for both the cell below it and the column to its
        // right.
        currentID = currentSticker.getId();
        RelativeLayout.LayoutParams r19 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r19.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r19);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r20 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r20.addRule(RelativeLayout.RIGHT_OF, currentID);
        // The counter already points past the previous id, so this extra increment skips one
        // value. Starting from 100018, the four cells get 100018, 100019, 100021 and 100023. Ids
        // stay increasing and distinct but are not contiguous.
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r20);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r21 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        // Cell 4 takes its vertical place from cell 3 (still currentSticker) and its horizontal
        // place from the anchor cell.
        r21.addRule(RelativeLayout.BELOW, currentSticker.getId());
        r21.addRule(RelativeLayout.RIGHT_OF, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r21);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Same 2 × 2 placement as group 9, with modes 1, 3, 0, 2 in cell order. Groups 11 and 12
        // repeat it with 0, 2, 1, 3 and 2, 0, 3, 1.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r22 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(1);
        currentSticker.setLayoutParams(r22);
        currentGroup.addSticker(currentSticker);

        currentID = currentSticker.getId();
        RelativeLayout.LayoutParams r23 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r23.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(3);

        currentSticker.setLayoutParams(r23);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r24 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r24.addRule(RelativeLayout.RIGHT_OF, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r24);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r25 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r25.addRule(RelativeLayout.BELOW, currentSticker.getId());
        r25.addRule(RelativeLayout.RIGHT_OF, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(2);

        currentSticker.setLayoutParams(r25);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Same 2 × 2 placement, with modes 0, 2, 1, 3.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r26 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r26);
        currentGroup.addSticker(currentSticker);

        currentID = currentSticker.getId();
        RelativeLayout.LayoutParams r27 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r27.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(2);

        currentSticker.setLayoutParams(r27);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r28 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r28.addRule(RelativeLayout.RIGHT_OF, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(1);

        currentSticker.setLayoutParams(r28);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r29 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r29.addRule(RelativeLayout.BELOW, currentSticker.getId());
        r29.addRule(RelativeLayout.RIGHT_OF, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(3);

        currentSticker.setLayoutParams(r29);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Same 2 × 2 placement, with modes 2, 0, 3, 1.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);

        groupIdCounter++;
        RelativeLayout.LayoutParams r30 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(2);
        currentSticker.setLayoutParams(r30);
        currentGroup.addSticker(currentSticker);

        currentID = currentSticker.getId();
        RelativeLayout.LayoutParams r31 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r31.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r31);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r32 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r32.addRule(RelativeLayout.RIGHT_OF, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(3);

        currentSticker.setLayoutParams(r32);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r33 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 2);
        r33.addRule(RelativeLayout.BELOW, currentSticker.getId());
        r33.addRule(RelativeLayout.RIGHT_OF, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(1);

        currentSticker.setLayoutParams(r33);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Group 13 is 2 columns × 3 rows of half-width, third-height cells, all in mode 0. The
        // top-left cell anchors the middle-left cell (BELOW) and the top-right cell (RIGHT_OF).
        // The middle-right cell then anchors the bottom row.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);

        groupIdCounter++;
        RelativeLayout.LayoutParams r34 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 3);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);

        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r34);
        currentGroup.addSticker(currentSticker);

        currentID = currentSticker.getId();
        RelativeLayout.LayoutParams r35 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 3);
        // The middle-left cell sits BELOW the top-left anchor and has no horizontal rule, so it
        // starts at the left edge.
        r35.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r35);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r36 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 3);
        r36.addRule(RelativeLayout.RIGHT_OF, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r36);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r37 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 3);
        // The middle-right cell needs both rules: BELOW the top-right cell for its row and
        // RIGHT_OF the top-left anchor for its column.
        r37.addRule(RelativeLayout.BELOW, currentSticker.getId());
        r37.addRule(RelativeLayout.RIGHT_OF, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        // The anchor moves to the middle-right cell, so the bottom row is placed below the middle
        // row rather than below the top one.
        currentID = stickerIdCounter;
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r37);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r38 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 3);
        r38.addRule(RelativeLayout.BELOW, currentSticker.getId());
        // The bottom-left cell sits BELOW the middle-right cell and against the parent's left
        // edge, starting the third row.
        r38.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r38);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r39 = new RelativeLayout.LayoutParams(
                cellWidth / 2, cellHeight / 3);
        // The last cell uses the middle-right anchor for its row and the bottom-left cell for its
        // column.
        r39.addRule(RelativeLayout.BELOW, currentID);
        r39.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r39);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);

        // Group 14 is 3 columns × 2 rows. The top row is chained with RIGHT_OF. Every bottom cell
        // is BELOW the first cell (currentID) and RIGHT_OF its left neighbour. With a 1000-pixel
        // screen each third is 333, so the row covers 999 pixels and leaves 1 pixel at the right
        // edge.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r40 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 2);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);

        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r40);
        currentGroup.addSticker(currentSticker);
        currentID = currentSticker.getId();
        RelativeLayout.LayoutParams r41 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 2);
        r41.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r41);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r42 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 2);
        r42.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r42);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r43 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 2);
        // The first bottom cell has only BELOW, so it starts at the left edge; the two after it
        // chain RIGHT_OF from it.
        r43.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r43);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r44 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 2);
        r44.addRule(RelativeLayout.BELOW, currentID);
        r44.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r44);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r45 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 2);
        r45.addRule(RelativeLayout.BELOW, currentID);
        r45.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r45);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Group 15 is a 3 × 3 grid of third-width, third-height cells in mode 0. Rows are chained
        // RIGHT_OF within themselves, and each row sits BELOW the row-anchor id held in currentID.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r46 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 3);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);

        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r46);
        currentGroup.addSticker(currentSticker);
        currentID = currentSticker.getId();
        RelativeLayout.LayoutParams r47 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 3);
        r47.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r47);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r48 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 3);
        r48.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r48);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r49 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 3);
        r49.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r49);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r50 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 3);
        r50.addRule(RelativeLayout.BELOW, currentID);
        r50.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r50);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r51 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 3);
        r51.addRule(RelativeLayout.BELOW, currentID);
        r51.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        // The anchor moves to the last cell of row two, so every row-three cell is placed BELOW
        // it.
        currentID = stickerIdCounter;
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r51);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r52 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 3);
        r52.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r52);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r53 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 3);
        r53.addRule(RelativeLayout.BELOW, currentID);
        r53.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        // stickerID keeps the id of row three's middle cell, because the last cell's RIGHT_OF must
        // name it.
        int stickerID = stickerIdCounter;
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r53);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r54 = new RelativeLayout.LayoutParams(
                cellWidth / 3, cellHeight / 3);
        r54.addRule(RelativeLayout.BELOW, currentID);
        r54.addRule(RelativeLayout.RIGHT_OF, stickerID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r54);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Group 16 is a 4 × 4 grid of quarter-width, quarter-height cells, all in mode 0. It
        // follows the same row scheme as group 15: chain RIGHT_OF inside a row, and place the next
        // row BELOW the anchor in currentID.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r55 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r55);
        currentGroup.addSticker(currentSticker);
        currentID = currentSticker.getId();
        RelativeLayout.LayoutParams r56 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r56.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r56);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r57 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r57.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r57);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r58 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r58.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r58);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r59 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r59.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r59);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r60 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r60.addRule(RelativeLayout.BELOW, currentID);
        r60.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r60);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r61 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r61.addRule(RelativeLayout.BELOW, currentID);
        r61.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r61);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r62 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r62.addRule(RelativeLayout.BELOW, currentID);
        r62.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        // The last cell of each row becomes the new anchor, and every cell of the next row is
        // placed BELOW it. On a 1080-pixel screen, row two starts at y = 270 and row three at y =
        // 540.
        currentID = currentSticker.getId();
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r62);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r63 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r63.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r63);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r64 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r64.addRule(RelativeLayout.BELOW, currentID);
        r64.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r64);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r65 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r65.addRule(RelativeLayout.BELOW, currentID);
        r65.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r65);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r66 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r66.addRule(RelativeLayout.BELOW, currentID);
        r66.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        // The anchor moves to the last cell of row three, so row four starts at y = 810 on a
        // 1080-pixel screen.
        currentID = currentSticker.getId();
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r66);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r67 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r67.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r67);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r68 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r68.addRule(RelativeLayout.BELOW, currentID);
        r68.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r68);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r69 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r69.addRule(RelativeLayout.BELOW, currentID);
        r69.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r69);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r70 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r70.addRule(RelativeLayout.BELOW, currentID);
        r70.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r70);
        currentGroup.addSticker(currentSticker);
        groups.add(currentGroup);


        // Group 17 repeats group 16's 4 × 4 placement with alternating modes. Rows one and three
        // are 0, 1, 0, 1; rows two and four are 2, 3, 2, 3.
        currentGroup = new StickerGroup();
        currentGroup.setId(groupIdCounter);


        groupIdCounter++;
        RelativeLayout.LayoutParams r71 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);

        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        currentSticker.setMode(0);
        currentSticker.setLayoutParams(r71);
        currentGroup.addSticker(currentSticker);
        currentID = currentSticker.getId();
        RelativeLayout.LayoutParams r72 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r72.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(1);

        currentSticker.setLayoutParams(r72);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r73 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r73.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r73);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r74 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r74.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(1);

        currentSticker.setLayoutParams(r74);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r75 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r75.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(2);

        currentSticker.setLayoutParams(r75);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r76 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r76.addRule(RelativeLayout.BELOW, currentID);
        r76.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(3);

        currentSticker.setLayoutParams(r76);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r77 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r77.addRule(RelativeLayout.BELOW, currentID);
        r77.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(2);

        currentSticker.setLayoutParams(r77);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r78 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r78.addRule(RelativeLayout.BELOW, currentID);
        r78.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        // The last cell of row two becomes the anchor for row three.
        currentID = currentSticker.getId();
        stickerIdCounter++;

        currentSticker.setMode(3);

        currentSticker.setLayoutParams(r78);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r79 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r79.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r79);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r80 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r80.addRule(RelativeLayout.BELOW, currentID);
        r80.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(1);

        currentSticker.setLayoutParams(r80);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r81 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r81.addRule(RelativeLayout.BELOW, currentID);
        r81.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(0);

        currentSticker.setLayoutParams(r81);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r82 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r82.addRule(RelativeLayout.BELOW, currentID);
        r82.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        // The last cell of row three becomes the anchor for row four.
        currentID = currentSticker.getId();
        stickerIdCounter++;

        currentSticker.setMode(1);

        currentSticker.setLayoutParams(r82);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r83 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r83.addRule(RelativeLayout.BELOW, currentID);
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(2);

        currentSticker.setLayoutParams(r83);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r84 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r84.addRule(RelativeLayout.BELOW, currentID);
        r84.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(3);

        currentSticker.setLayoutParams(r84);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r85 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r85.addRule(RelativeLayout.BELOW, currentID);
        r85.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(2);

        currentSticker.setLayoutParams(r85);
        currentGroup.addSticker(currentSticker);

        RelativeLayout.LayoutParams r86 = new RelativeLayout.LayoutParams(
                cellWidth / 4, cellHeight / 4);
        r86.addRule(RelativeLayout.BELOW, currentID);
        r86.addRule(RelativeLayout.RIGHT_OF, currentSticker.getId());
        stickerIdCounter++;
        currentSticker = new Sticker();
        currentSticker.setId(stickerIdCounter);
        stickerIdCounter++;

        currentSticker.setMode(3);

        currentSticker.setLayoutParams(r86);
        currentGroup.addSticker(currentSticker);
        // This adds the 18th group, so indices 0 to 17 are valid for currentGroupIndex after a
        // build.
        groups.add(currentGroup);


    }

    /**
     * True exactly when the fixed package is installed: getApplicationInfo throws
     * NameNotFoundException when it is absent, which turns the default true into false.
     */
    boolean isInstagramInstalled(Context c) {
        boolean installed = true;
        try {
            c.getPackageManager().getApplicationInfo("com.instagram.android",
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    /**
     * Shows save and share and hides the background strip. ShowFilterRunnable is posted to
     * bgListView, so it runs on the UI thread after the current event is handled.
     */
    public void showEditor() {
        saveButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        bgsContainer.setVisibility(View.GONE);

        bgListView.post(new ShowFilterRunnable(this));
    }

    /**
     * Starts processing of a newly loaded photo. It closes the editor when no photo was decoded.
     * Otherwise it copies it into workingBitmap, hides the strip while keeping its space, and
     * starts a fresh FilterTask. onActivityResult calls it after a successful pick or camera load.
     */
    public void startImageLoad() {

        // Without a decoded photo there is nothing to edit, so the screen closes instead of
        // passing null to createBitmap.
        if (originalBitmap == null) {
            EditorActivity.this.finish();
            return;
        }

        // The cells read workingBitmap, so originalBitmap stays as loaded and the working copy can
        // be replaced.
        workingBitmap = Bitmap.createBitmap(originalBitmap);

        // INVISIBLE hides the strip but keeps its space in the layout, unlike the GONE used by
        // showEditor.
        bgsContainer.setVisibility(View.INVISIBLE);
        // A task still running from an earlier load is cancelled, so a stale result is not
        // delivered after the new one.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new FilterTask(EditorActivity.this);
        loadTask.execute(0, 0);

    }

    /**
     * Handles each request code in turn: share return (100), picker, camera, and wallpaper (555).
     * Any other combination closes the editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The share branch is tested first and ignores resultCode, so closing the chooser without
        // sharing still removes the temporary file.
        if (requestCode == 100) {

            if (shareFile != null) {
                shareFile.delete();
                // Rescanning the deleted path lets the media index drop its entry for the file.
                new MediaScanner(
                        EditorActivity.this, shareFile);
                progressBar.setVisibility(View.GONE);
            }

            storageHelper.updateCount(MainActivity.nextCount());

        } else if (requestCode == PICK_REQUEST && resultCode == RESULT_OK
                && intent != null) {
            // The picker returns its result in the extras single_path and single_isOnSdCard.
            imagePath = intent.getStringExtra("single_path");

            boolean isOnSdCard = intent.getBooleanExtra(
                    "single_isOnSdCard", false);
            if (isOnSdCard) {
                // Both bounds are the screen width, matching the square canvas.
                originalBitmap = BitmapLoader.loadFromPath(
                        imagePath, displayMetrics.widthPixels,
                        displayMetrics.widthPixels);
                if (originalBitmap != null) {
                    // adjust runs only for file-path loads and only on a decoded bitmap; a load
                    // through the context is used as returned.
                    originalBitmap = BitmapAdjuster.adjust(
                            imagePath, originalBitmap);
                }
            } else {
                originalBitmap = BitmapLoader
                        .loadFromContext(EditorActivity.this,
                                imagePath,
                                displayMetrics.widthPixels,
                                displayMetrics.widthPixels);
            }

            if (originalBitmap != null) {
                startImageLoad();
            } else {
                Toast.makeText(
                        EditorActivity.this,
                        getString(R.string.loadImageError),
                        Toast.LENGTH_SHORT).show();
                finish();
            }

        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The camera wrote to the file named in EXTRA_OUTPUT, so that file is scanned and then
            // decoded from imagePath, which onCreate set to the same path.
            new MediaScanner(
                    EditorActivity.this,
                    cameraHelper.getFile(cameraFileName));

            originalBitmap = BitmapLoader.loadFromPath(
                    imagePath, displayMetrics.widthPixels,
                    displayMetrics.widthPixels);
            originalBitmap = BitmapAdjuster.adjust(imagePath,
                    originalBitmap);
            startImageLoad();

        } else if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            // Rebuilds the same Background.jpg path that getBackgroundFile uses.
            String folderLocation = Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + getPackageName()
                    + File.separator;

            String bgFileLocation = folderLocation + "Background.jpg";

            // The wallpaper is set only when the result carries extras; the bitmap is decoded at
            // screen width × height.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Bitmap wallpaperBitmap = BitmapLoader
                        .loadFromPath(bgFileLocation,
                                displayMetrics.widthPixels,
                                displayMetrics.heightPixels);

                try {
                    wallpaperManager.setBitmap(wallpaperBitmap);
                    Toast.makeText(
                            EditorActivity.this,
                            getString(R.string.wallpaperSuccessfullySet),
                            Toast.LENGTH_SHORT).show();

                    // The decoded bitmap is recycled once the wallpaper is set; an IOException
                    // skips both the toast and the recycle.
                    if (wallpaperBitmap != null) {
                        wallpaperBitmap.recycle();

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        } else {
            // Reached by a cancelled pick or camera result, a cancelled 555 result, or an unknown
            // request code; each one closes the editor.
            finish();
        }
    }

    /**
     * While editing, back either leaves (when imageSaved is set) or asks for confirmation. From
     * the other state it shows the editor again, restores the strip's scroll position on the UI
     * thread, and updates the stored count.
     */
    @Override
    public void onBackPressed() {

        if (isEditing) {
            if (imageSaved) {
                EditorActivity.this.finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this);
                // The dialog cannot be cancelled, so the user must choose yes or no;
                // EditorExitListener and DismissDialogListener handle the two choices.
                builder.setMessage(getString(R.string.exitDialog))
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes,
                                new EditorExitListener(this))
                        .setNegativeButton(R.string.no,
                                new DismissDialogListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            }

        } else {
            // isEditing is set back first, so the next back press takes the editing branch.
            isEditing = true;
            showEditor();
            // Posting to scrollView runs the restore after the layout pass that showEditor
            // triggers.
            scrollView.post(new ScrollRestoreRunnable(this));

            storageHelper.updateCount(MainActivity.nextCount());
        }
    }

    /**
     * Binds the views and listeners, sizes the square canvas, builds all grids, and then starts
     * either the camera or the picker. The editor stays without a picture until onActivityResult
     * delivers one.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editor);

        storageHelper = new EditorHelper(
                EditorActivity.this);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        wallpaperManager = WallpaperManager.getInstance(this);
        saveLayout = (RelativeLayout) findViewById(R.id.imageForSaveR);
        mainLayout = (RelativeLayout) findViewById(R.id.mainR);
        containerLayout = (RelativeLayout) findViewById(R.id.mainContainerR);
        adView = (AdView) findViewById(R.id.adView);
        // A result of 0 is ConnectionResult.SUCCESS, so an ad is requested only when Play services
        // are available.
        if (GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getApplicationContext()) == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        displayMetrics = getResources().getDisplayMetrics();

        // The diagonal in pixels divided by densityDpi gives the size in inches. For example, 1080
        // × 1920 at 480 dpi gives about 2203 pixels, or 4.6 inches, so density is unchanged. 1600
        // × 2560 at 320 dpi gives about 3019 pixels, or 9.4 inches, so a density of 2.0 becomes
        // 4.0.
        double y = Math.sqrt(Math.pow(displayMetrics.widthPixels, 2)
                + Math.pow(displayMetrics.heightPixels, 2));
        double screenInches = y / displayMetrics.densityDpi;

        density = displayMetrics.density;
        if (screenInches > 9) {
            density *= 2;
        } else if (screenInches > 6) {
            density *= 1.5;
        }

        // Both sides use the width, so the canvas is a square as wide as the screen.
        cellWidth = displayMetrics.widthPixels;
        cellHeight = displayMetrics.widthPixels;

        shareButton = (ImageView) findViewById(R.id.shareI);
        shareButton.setOnClickListener(new ShareDialogClickListener(this));

        saveButton = (ImageView) findViewById(R.id.saveI);

        saveButton.setOnClickListener(new SaveOptionsClickListener(this));

        scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);

        bgsContainer = (RelativeLayout) findViewById(R.id.bgsContainerR);
        // The strip starts visible; startImageLoad later hides it while a photo is processed.
        bgsContainer.setVisibility(View.VISIBLE);

        stickerAdapter = new ItemAdapter(EditorActivity.this, 2);
        resoAdapter = new ItemAdapter(EditorActivity.this, 1);
        modeAdapter = new ItemAdapter(EditorActivity.this, 0);
        effectAdapter = new ItemAdapter(EditorActivity.this, 3);

        bgListView = (HorizontalListView) findViewById(R.id.bgListViewH);



        removeButton = (ImageView) findViewById(R.id.removeI);
        removeButton.setOnClickListener(new PreviewClickListener(this));

        effectButton = (ImageView) findViewById(R.id.effectI);
        effectButton.setOnClickListener(new EffectTabListener(this));

        pinsButton = (ImageView) findViewById(R.id.pinsI);
        pinsButton.setOnClickListener(new StickerTabListener(this));

        modeButton = (ImageView) findViewById(R.id.modeI);
        modeButton.setOnClickListener(new ModeTabListener(this));

        resoButton = (ImageView) findViewById(R.id.resoI);
        resoButton.setOnClickListener(new ResoTabListener(this));

        closeButton = (ImageView) findViewById(R.id.closeI);
        closeButton.setOnClickListener(new PanelOpenListener(this));

        // The strip first lists stickerAdapter's items; each tab listener owns one of the other
        // adapters.
        bgListView.setAdapter(stickerAdapter);
        bgListView.setOnItemClickListener(new ItemClickListener(this));

        ArrayList<String> pathList = new ArrayList<>();

        // photoSortView is bound to this activity as listener and starts from an empty path list.
        photoSortView = (PhotoSortrView) findViewById(R.id.imageI);
        photoSortView.setListener(this);
        photoSortView.setPaths(pathList);
        photoSortView.loadImages();


        // This must follow the cellWidth and cellHeight assignments above; otherwise every cell
        // would be sized from 0.
        buildStickerGroups();


        Bundle intentExtras = getIntent().getExtras();

        if (intentExtras != null) {
            // Only an explicit camera flag starts the camera. A false flag and missing extras both
            // open the picker.
            boolean isCamera = intentExtras.getBoolean("camera", false);
            if (isCamera) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraHelper = new AppFileStorage(this);
                // imagePath is set before the camera starts, because the camera branch of
                // onActivityResult decodes from it.
                imagePath = cameraHelper.getFile(cameraFileName)
                        .getAbsolutePath();
                // The camera writes the full image to that file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(cameraHelper.getFile(cameraFileName)));
                startActivityForResult(intent, CAMERA_REQUEST);
            } else {
                // The picker is reached by a custom action string; its result arrives under
                // PICK_REQUEST.
                Intent pickIntent = new Intent("mirror.ACTION_PICK");
                startActivityForResult(pickIntent, PICK_REQUEST);
            }
        } else {
            Intent pickIntent = new Intent("mirror.ACTION_PICK");
            startActivityForResult(pickIntent, PICK_REQUEST);
        }
    }

    /**
     * Releases photoSortView and recycles the three bitmaps, each guarded against null. Setting
     * the fields to null afterwards keeps the recycled bitmaps from being reached again through
     * them.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (photoSortView != null) {
            photoSortView.release();
        }

        if (saveBitmap != null) {
            saveBitmap.recycle();
            saveBitmap = null;
        }

        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }

        if (workingBitmap != null) {
            workingBitmap.recycle();
            workingBitmap = null;
        }

    }

}
