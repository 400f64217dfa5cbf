package com.Solrodor.Photo.Editor.and.Stickers.model;

import android.widget.RelativeLayout;

/**
 * One cell of a layout: its view id, its mirror mode (see StickerView) and its place in mainR.
 */
public class Sticker {
    private int id;
    private int mode;
    private RelativeLayout.LayoutParams layoutParams;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }
}
