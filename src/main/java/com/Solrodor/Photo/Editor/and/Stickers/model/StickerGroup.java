package com.Solrodor.Photo.Editor.and.Stickers.model;

import java.util.ArrayList;

/**
 * One layout of the canvas: its cells in the order they are added to mainR.
 */
public class StickerGroup {
    private int id;
    private final ArrayList<Sticker> stickers = new ArrayList<>();

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<Sticker> getStickers() {
        return stickers;
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
    }
}
