package com.Solrodor.Photo.Editor.and.Stickers.customComponents;

/**
 * Told of a touch in one cell, so that the other cells of the layout can follow it. The point is
 * in the frame that all cells share (see StickerView).
 */
public interface StickerViewListener {

    void onStickerTouch(int id, float x, float y);

    void onStickerDrag(int id, float x, float y);
}
