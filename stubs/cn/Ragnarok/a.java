/*
 * Stand-in for the bitmap-filter library that FilterTask calls as a.a(bitmap, style); no registry
 * serves it. Own small code for the two styles that the app uses, computed from the pixels: 17, a
 * pencil sketch (dark strokes where the brightness changes, white elsewhere), and 7, TV scan
 * lines (every other row darkened). Any other style gives a copy.
 */
package cn.Ragnarok;

import android.graphics.Bitmap;

public class a {

    public static Bitmap a(Bitmap src, int style) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = px.clone();
        if (style == 17) {
            int[] gray = new int[px.length];
            for (int i = 0; i < px.length; i++) {
                gray[i] = (((px[i] >> 16) & 0xFF) * 299 + ((px[i] >> 8) & 0xFF) * 587 + (px[i] & 0xFF) * 114) / 1000;
            }
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    int right = x + 1 < w ? gray[i + 1] : gray[i];
                    int below = y + 1 < h ? gray[i + w] : gray[i];
                    int v = Math.max(0, 255 - 2 * (Math.abs(gray[i] - right) + Math.abs(gray[i] - below)));
                    out[i] = (px[i] & 0xFF000000) | (v << 16) | (v << 8) | v;
                }
            }
        } else if (style == 7) {
            for (int y = 1; y < h; y += 2) {
                for (int x = 0; x < w; x++) {
                    int c = px[y * w + x];
                    out[y * w + x] = (c & 0xFF000000) | ((((c >> 16) & 0xFF) * 2 / 5) << 16)
                            | ((((c >> 8) & 0xFF) * 2 / 5) << 8) | ((c & 0xFF) * 2 / 5);
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
