package com.Solrodor.Photo.Editor.and.Stickers.customComponents;

/**
 * Told of the sticker overlay's changes. onSelectionChanged gets the selected sticker's index, or
 * -1 when none is selected.
 */
public interface PhotoSortrListener {

    void onAction(int command);

    void onSelectionChanged(int command);
}
