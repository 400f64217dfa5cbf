package com.Solrodor.Photo.Editor.and.Stickers.model;

/**
 * One picture in the picker. isOnSdCard is true for a device file and false for a bundled asset.
 */
public class MediaItem {
    public String path;
    public boolean isOnSdCard = true;
    public boolean selected = false;
}
