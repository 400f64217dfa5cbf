package com.Solrodor.Photo.Editor.and.Stickers;

import android.os.Looper;

class GalleryLoaderThread extends Thread {
	final CustomGalleryActivity activity;
	
	GalleryLoaderThread(CustomGalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		// The handler was created on the main thread in initViews, so the runnable runs there, not
		// on this thread.
		activity.handler.post(new GalleryPostRunnable(this));
		// Nothing is posted to this thread's own looper, so it quits at once and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
