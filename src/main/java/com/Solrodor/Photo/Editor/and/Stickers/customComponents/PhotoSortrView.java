package com.Solrodor.Photo.Editor.and.Stickers.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker overlay that lies over the photo. One finger drags the sticker under it and selects
 * it; two fingers scale and turn the selected one. A touch on no sticker clears the selection and
 * passes on to the cells below. The selected sticker has a frame round it, and the listener is
 * told its index, or -1, whenever the selection changes.
 */
public class PhotoSortrView extends View {
    private static final float FRAME_PADDING = 6;

    private final ArrayList<Item> items = new ArrayList<Item>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PhotoSortrListener listener;
    private List<String> paths = new ArrayList<>();
    private int selected = -1;
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    // A sticker: its centre on the overlay, its scale and its angle in degrees.
    private static class Item {
        Bitmap bitmap;
        float x, y, scale = 1, angle;
    }

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setListener(PhotoSortrListener listener) {
        this.listener = listener;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    /**
     * Makes each path of setPaths a sticker.
     */
    public void loadImages() {
        for (String path : paths) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                add(bitmap, false);
            }
        }
    }

    public void addSticker(int resId, boolean select) {
        add(BitmapFactory.decodeResource(getResources(), resId), select);
    }

    // New stickers stand in the middle of the overlay, on top of the others.
    private void add(Bitmap bitmap, boolean select) {
        Item item = new Item();
        item.bitmap = bitmap;
        item.x = getWidth() / 2f;
        item.y = getHeight() / 2f;
        items.add(item);
        if (select) {
            select(items.size() - 1);
        }
        invalidate();
    }

    /**
     * Takes the selected sticker off.
     */
    public void preview() {
        if (selected >= 0) {
            items.remove(selected).bitmap.recycle();
            select(-1);
        }
    }

    /**
     * Clears the selection, so that no frame is captured.
     */
    public void prepareForSave() {
        select(-1);
    }

    public void prepareForShare() {
        prepareForSave();
    }

    public void release() {
        for (Item item : items) {
            item.bitmap.recycle();
        }
        items.clear();
        selected = -1;
    }

    private void select(int index) {
        if (index != selected) {
            selected = index;
            invalidate();
            if (listener != null) {
                listener.onSelectionChanged(index);
            }
        }
    }

    // The topmost sticker whose picture holds the point, or -1.
    private int itemAt(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            double turn = Math.toRadians(-item.angle);
            double dx = x - item.x, dy = y - item.y;
            double localX = (dx * Math.cos(turn) - dy * Math.sin(turn)) / item.scale;
            double localY = (dx * Math.sin(turn) + dy * Math.cos(turn)) / item.scale;
            if (Math.abs(localX) <= item.bitmap.getWidth() / 2.0 && Math.abs(localY) <= item.bitmap.getHeight() / 2.0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            select(itemAt(event.getX(), event.getY()));
            lastX = event.getX();
            lastY = event.getY();
            return selected >= 0;
        case MotionEvent.ACTION_POINTER_DOWN:
            if (selected >= 0 && event.getPointerCount() == 2) {
                startDistance = distance(event);
                startAngle = angle(event);
                startScale = items.get(selected).scale;
                startRotation = items.get(selected).angle;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (selected < 0) {
                break;
            }
            Item item = items.get(selected);
            if (event.getPointerCount() >= 2 && startDistance > 0) {
                item.scale = startScale * distance(event) / startDistance;
                item.angle = startRotation + angle(event) - startAngle;
            } else if (event.getPointerCount() == 1) {
                item.x += event.getX() - lastX;
                item.y += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
            }
            invalidate();
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // The finger that stays carries on the drag from where it is.
            int stays = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(stays);
            lastY = event.getY(stays);
            startDistance = 0;
            break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            float halfWidth = item.bitmap.getWidth() / 2f, halfHeight = item.bitmap.getHeight() / 2f;
            canvas.save();
            canvas.translate(item.x, item.y);
            canvas.rotate(item.angle);
            canvas.scale(item.scale, item.scale);
            canvas.drawBitmap(item.bitmap, -halfWidth, -halfHeight, bitmapPaint);
            if (i == selected) {
                canvas.drawRect(-halfWidth - FRAME_PADDING, -halfHeight - FRAME_PADDING, halfWidth + FRAME_PADDING,
                        halfHeight + FRAME_PADDING, framePaint);
            }
            canvas.restore();
        }
    }
}
