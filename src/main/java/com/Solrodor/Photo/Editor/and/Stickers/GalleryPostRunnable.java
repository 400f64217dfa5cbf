/*
 * Runs on the gallery's handler: it fills the adapter with the list from loadImages, then shows or
 * hides the empty-state image to match.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

class GalleryPostRunnable implements Runnable {
	final GalleryLoaderThread loaderThread;
	
	GalleryPostRunnable(GalleryLoaderThread loaderThread) {
		this.loaderThread = loaderThread;
	}
	
	@Override
	public void run() {
		loaderThread.activity.adapter.setItems(loaderThread.activity.loadImages());
		loaderThread.activity.updateEmptyView();
	}
}
