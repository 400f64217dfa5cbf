package com.Solrodor.Photo.Editor.and.Stickers;

/**
 * Scrolls scrollView back to the saved offset once the editor shows again.
 */
class ScrollToSavedRunnable implements Runnable {
    final PanelOpenListener parent;

    ScrollToSavedRunnable(PanelOpenListener p) { this.parent = p; }

    @Override
    public void run() {
        // Reads savedScrollX when it runs, not when it was posted.
        parent.activity.scrollView.scrollTo(parent.activity.savedScrollX, 0);
    }
}
