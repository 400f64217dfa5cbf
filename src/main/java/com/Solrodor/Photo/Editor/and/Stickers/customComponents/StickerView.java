package com.Solrodor.Photo.Editor.and.Stickers.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One cell of the canvas: the photo scaled to cover the cell, panned by a finger. Mode 0 shows it
 * as is, 1 mirrored left to right, 2 mirrored top to bottom, 3 both, 4 turned half round.
 *
 * Pan and touch points live in a frame that all cells share: the cell's own frame before its
 * mirroring. A drag that one cell reports and the others apply so moves them all as mirror images.
 */
public class StickerView extends View {
    private final StickerViewListener listener;
    private final int mode;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private int cellWidth, cellHeight;
    // The photo's scale and its top left corner in the shared frame
    private float scale, offsetX, offsetY;
    private float lastX, lastY;

    public StickerView(Context context, StickerViewListener listener, int mode) {
        super(context);
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Shows bitmap scaled to cover width by height. reset centres it; otherwise the pan is kept.
     */
    public void setBitmap(Bitmap bitmap, int width, int height, boolean reset) {
        this.bitmap = bitmap;
        cellWidth = width;
        cellHeight = height;
        scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (reset) {
            offsetX = (width - bitmap.getWidth() * scale) / 2;
            offsetY = (height - bitmap.getHeight() * scale) / 2;
        }
        moveBy(0, 0);
    }

    /**
     * A finger went down at (x, y) of the shared frame, in this cell or another.
     */
    public void applyTouch(float x, float y) {
        lastX = x;
        lastY = y;
    }

    /**
     * The finger moved to (x, y) of the shared frame: the photo follows it.
     */
    public void applyDrag(float x, float y) {
        moveBy(x - lastX, y - lastY);
        applyTouch(x, y);
    }

    // Keeps the cell covered: the photo's edges never come inside the cell.
    private void moveBy(float dx, float dy) {
        if (bitmap == null) {
            return;
        }
        offsetX = Math.max(cellWidth - bitmap.getWidth() * scale, Math.min(0, offsetX + dx));
        offsetY = Math.max(cellHeight - bitmap.getHeight() * scale, Math.min(0, offsetY + dy));
        invalidate();
    }

    private boolean flipsX() {
        return mode == 1 || mode == 3 || mode == 4;
    }

    private boolean flipsY() {
        return mode == 2 || mode == 3 || mode == 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = flipsX() ? cellWidth - event.getX() : event.getX();
        float y = flipsY() ? cellHeight - event.getY() : event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            applyTouch(x, y);
            listener.onStickerTouch(getId(), x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            applyDrag(x, y);
            listener.onStickerDrag(getId(), x, y);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        if (mode == 4) {
            canvas.rotate(180, cellWidth / 2f, cellHeight / 2f);
        } else {
            canvas.scale(flipsX() ? -1 : 1, flipsY() ? -1 : 1, cellWidth / 2f, cellHeight / 2f);
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }
}
