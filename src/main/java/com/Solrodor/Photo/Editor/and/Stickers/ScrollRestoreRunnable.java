package com.Solrodor.Photo.Editor.and.Stickers;

/**
 * Scrolls scrollView back to the saved offset.
 */
class ScrollRestoreRunnable implements Runnable {
    final EditorActivity activity;

    ScrollRestoreRunnable(EditorActivity a) { this.activity = a; }

    @Override
    public void run() {
        // Restores the horizontal offset only; vertical scroll is always reset to 0.
        activity.scrollView.scrollTo(activity.savedScrollX, 0);
    }
}
