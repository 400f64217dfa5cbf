/*
 * When run, selects the first entry of the editor's background list view.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

class ShowFilterRunnable implements Runnable {
	
	


	
	final EditorActivity editorActivity;
	 
	ShowFilterRunnable(EditorActivity ea) {
		editorActivity = ea;
	}
	
	@Override
	public void run() {
		editorActivity.bgListView.selectItem(0);
	}
}
