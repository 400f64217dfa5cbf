package com.Solrodor.Photo.Editor.and.Stickers;

/**
 * Runnable cuộn scrollView về vị trí đã lưu sau khi mở editor.
 */
class ScrollToSavedRunnable implements Runnable {
    final PanelOpenListener parent;

    ScrollToSavedRunnable(PanelOpenListener p) { this.parent = p; }

    @Override
    public void run() {
        // Reads selectedIndex when it runs, not when it was posted.
        parent.activity.scrollView.scrollTo(parent.activity.selectedIndex, 0);
    }
}
