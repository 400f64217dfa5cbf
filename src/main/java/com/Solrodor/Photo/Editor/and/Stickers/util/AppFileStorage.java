package com.Solrodor.Photo.Editor.and.Stickers.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's folder on external storage, named after the package, as EditorActivity's
 * getBackgroundFile uses it. The folder is made when absent.
 */
public class AppFileStorage implements FileStorage {
    private final File folder;

    public AppFileStorage(Context context) {
        folder = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    @Override
    public OutputStream getOutputStream(String name) throws FileNotFoundException {
        return new FileOutputStream(getFile(name));
    }

    @Override
    public File getFile(String name) {
        return new File(folder, name);
    }
}
