package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its methods, which
 * android-all for SDK 35 lacks (robolectric issue 11520). This empty class on the test class path
 * lets that shadow load.
 */
public final class WallpaperDescription {
}
