package com.Solrodor.Photo.Editor.and.Stickers.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture subsampled by a power of two, to the smallest size still at least maxWidth by
 * maxHeight where the picture is that large. Gives null when it can't be read.
 */
public class BitmapLoader {

    public static Bitmap loadFromPath(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadFromContext(Context context, String assetPath, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getAssets().open(assetPath);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            in = context.getAssets().open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    // Halves while the next halving still covers the limits, e.g. 4000 by 3000 into 1080 gives 2.
    private static int sampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int size = 1;
        while (options.outWidth / (size * 2) >= maxWidth && options.outHeight / (size * 2) >= maxHeight) {
            size *= 2;
        }
        return size;
    }
}
