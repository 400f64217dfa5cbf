package com.Solrodor.Photo.Editor.and.Stickers.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The editor's colour filters. Each one computes a new bitmap of the same size from the pixels of
 * src and leaves src alone. Channels stay within 0 to 255 and alpha is kept.
 */
public class ImageFilters {

    public static Bitmap toGrayscale(Bitmap src) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int g = gray(px[i]);
            px[i] = rgb(px[i], g, g, g);
        }
        return result(src, px);
    }

    public static Bitmap sepia(Bitmap src) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int r = Color.red(px[i]), g = Color.green(px[i]), b = Color.blue(px[i]);
            px[i] = rgb(px[i], 0.393 * r + 0.769 * g + 0.189 * b, 0.349 * r + 0.686 * g + 0.168 * b,
                    0.272 * r + 0.534 * g + 0.131 * b);
        }
        return result(src, px);
    }

    /**
     * Grey, then warmed: red rises by depth, green by half of it, and blue falls by half of it.
     */
    public static Bitmap sepiaWithDepth(Bitmap src, double depth) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int g = gray(px[i]);
            px[i] = rgb(px[i], g + depth, g + depth / 2, g - depth / 2);
        }
        return result(src, px);
    }

    /**
     * Contrast and saturation raised by a third, and the corners darkened by up to 60%.
     */
    public static Bitmap lomo(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        double cx = w / 2.0, cy = h / 2.0, far = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int g = gray(px[i]);
                double shade = 1 - 0.6 * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / far;
                px[i] = rgb(px[i], lomoChannel(Color.red(px[i]), g) * shade, lomoChannel(Color.green(px[i]), g) * shade,
                        lomoChannel(Color.blue(px[i]), g) * shade);
            }
        }
        return result(src, px);
    }

    private static double lomoChannel(int c, int gray) {
        double saturated = gray + (c - gray) * 1.3;
        return 128 + (saturated - 128) * 1.3;
    }

    public static Bitmap adjustBrightness(Bitmap src, double r, double g, double b) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            px[i] = rgb(px[i], Color.red(px[i]) * r, Color.green(px[i]) * g, Color.blue(px[i]) * b);
        }
        return result(src, px);
    }

    public static Bitmap adjustContrast(Bitmap src, double r, double g, double b) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            px[i] = rgb(px[i], 128 + (Color.red(px[i]) - 128) * r, 128 + (Color.green(px[i]) - 128) * g,
                    128 + (Color.blue(px[i]) - 128) * b);
        }
        return result(src, px);
    }

    /**
     * Blocks of size by size from the top left, each filled with the average of its own pixels;
     * the blocks at the right and bottom edges may be smaller.
     */
    public static Bitmap pixelate(Bitmap src, int size) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        for (int top = 0; top < h; top += size) {
            for (int left = 0; left < w; left += size) {
                int bottom = Math.min(top + size, h), right = Math.min(left + size, w);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = px[y * w + x];
                        a += Color.alpha(c);
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                    }
                }
                int n = (bottom - top) * (right - left);
                int average = Color.argb((int) (a / n), (int) (r / n), (int) (g / n), (int) (b / n));
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        px[y * w + x] = average;
                    }
                }
            }
        }
        return result(src, px);
    }

    /**
     * Each channel halfway between the picture's and the colour's.
     */
    public static Bitmap tintColor(Bitmap src, int color) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            px[i] = rgb(px[i], (Color.red(px[i]) + Color.red(color)) / 2.0, (Color.green(px[i]) + Color.green(color)) / 2.0,
                    (Color.blue(px[i]) + Color.blue(color)) / 2.0);
        }
        return result(src, px);
    }

    /**
     * Channel 1 red, 2 green or 3 blue grows by amount times its value; the others stay.
     */
    public static Bitmap applyEffect(Bitmap src, int channel, float amount) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            double r = Color.red(px[i]), g = Color.green(px[i]), b = Color.blue(px[i]);
            if (channel == 1) {
                r *= 1 + amount;
            } else if (channel == 2) {
                g *= 1 + amount;
            } else if (channel == 3) {
                b *= 1 + amount;
            }
            px[i] = rgb(px[i], r, g, b);
        }
        return result(src, px);
    }

    /**
     * Sepia faded a quarter of the way toward white, with grain of up to amount either way.
     */
    public static Bitmap applyOldEffect(Bitmap src, int amount) {
        int[] px = pixels(sepia(src));
        Random random = new Random();
        for (int i = 0; i < px.length; i++) {
            int grain = amount > 0 ? random.nextInt(2 * amount + 1) - amount : 0;
            px[i] = rgb(px[i], fade(Color.red(px[i])) + grain, fade(Color.green(px[i])) + grain,
                    fade(Color.blue(px[i])) + grain);
        }
        return result(src, px);
    }

    private static double fade(int c) {
        return c + (255 - c) / 4.0;
    }

    /**
     * Saturation multiplied by saturation, then red, green and blue scaled by r, g and b percent.
     */
    public static Bitmap adjustSaturation(Bitmap src, float saturation, double r, double g, double b) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int gray = gray(px[i]);
            px[i] = rgb(px[i], (gray + (Color.red(px[i]) - gray) * saturation) * r / 100,
                    (gray + (Color.green(px[i]) - gray) * saturation) * g / 100,
                    (gray + (Color.blue(px[i]) - gray) * saturation) * b / 100);
        }
        return result(src, px);
    }

    /**
     * Blacks lifted to 30 and a warm yellow cast.
     */
    public static Bitmap polaroid(Bitmap src) {
        return instant(src, 30, 12, 8, -16);
    }

    /**
     * Blacks lifted to 40, softer contrast and a cool green-blue cast.
     */
    public static Bitmap instantFilm(Bitmap src) {
        return instant(src, 40, -10, 8, 14);
    }

    private static Bitmap instant(Bitmap src, int black, int r, int g, int b) {
        int[] px = pixels(src);
        double range = (255 - black) / 255.0;
        for (int i = 0; i < px.length; i++) {
            px[i] = rgb(px[i], black + Color.red(px[i]) * range + r, black + Color.green(px[i]) * range + g,
                    black + Color.blue(px[i]) * range + b);
        }
        return result(src, px);
    }

    private static int gray(int c) {
        return (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
    }

    private static int clamp(double v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }

    // The alpha of c with the given channels, each clamped.
    private static int rgb(int c, double r, double g, double b) {
        return Color.argb(Color.alpha(c), clamp(r), clamp(g), clamp(b));
    }

    private static int[] pixels(Bitmap src) {
        int[] px = new int[src.getWidth() * src.getHeight()];
        src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return px;
    }

    private static Bitmap result(Bitmap src, int[] px) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return out;
    }
}
