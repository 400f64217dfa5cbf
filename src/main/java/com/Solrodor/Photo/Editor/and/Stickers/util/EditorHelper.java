package com.Solrodor.Photo.Editor.and.Stickers.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the latest action count that the screens hand it in the app's SharedPreferences, and
 * clears it when the start screen is left.
 */
public class EditorHelper {
    private static final String PREFS = "editor_helper";
    private static final String COUNT = "count";

    private final SharedPreferences preferences;

    public EditorHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void updateCount(int count) {
        preferences.edit().putInt(COUNT, count).apply();
    }

    public void onBackPressed() {
        preferences.edit().remove(COUNT).apply();
    }
}
