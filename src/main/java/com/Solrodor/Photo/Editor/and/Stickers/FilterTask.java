/*
 * Runs layout or filter work for the editor off the UI thread, then updates the editor's views on
 * the UI thread. The first parameter picks the job. Job 1 sets borderMargin and
 * cellWidth/cellHeight for a layout index and then rebuilds sticker groups. Job 2 replaces
 * workingBitmap with a filtered version of originalBitmap. doInBackground returns the job number,
 * and onPostExecute uses it to choose between refreshing and adding sticker views before it
 * reveals the main layout and the photo view.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.Solrodor.Photo.Editor.and.Stickers.util.ImageFilters;

import cn.Ragnarok.a;

class FilterTask extends AsyncTask<Integer, Void, Integer> {

	final EditorActivity editor;

	FilterTask(EditorActivity a) {
		editor = a;
	}

	/**
	 * Expects exactly two parameters, a job and an index; with any other count nothing changes and
	 * the job number is still returned. A cancelled layout job returns 0 early, and AsyncTask then
	 * calls onCancelled instead of onPostExecute.
	 */
	protected Integer applyFilter(Integer... params) {
		// Cell aspect ratio: height = width * ratioHeight / ratioWidth
		int ratioHeight = 1, ratioWidth = 3;

		if (params.length == 2) {
			if (params[0] == 1) {
				if (isCancelled()) {
					return 0;
				}

				// Border margin and cell aspect ratio of the chosen layout
				switch (params[1]) {
				case 0:
					ratioHeight = 1;
					ratioWidth = 1;
					editor.borderMargin = 0;
					break;
				case 1:
					ratioHeight = 3;
					ratioWidth = 4;
					editor.borderMargin = 0;
					break;
				case 2:
					ratioHeight = 2;
					ratioWidth = 3;
					editor.borderMargin = 0;
					break;
				case 3:
					ratioHeight = 3;
					ratioWidth = 5;
					editor.borderMargin = 0;
					break;
				case 4:
					ratioHeight = 1;
					ratioWidth = 2;
					editor.borderMargin = 0;
					break;
				case 5:
					ratioHeight = 4;
					ratioWidth = 3;
					editor.borderMargin = 20;
					break;
				case 6:
					ratioHeight = 3;
					ratioWidth = 2;
					editor.borderMargin = 20;
					break;
				case 7:
					ratioHeight = 5;
					ratioWidth = 3;
					editor.borderMargin = 20;
					break;
				case 8:
					ratioHeight = 2;
					ratioWidth = 1;
					editor.borderMargin = 20;
					break;
				default:
					ratioHeight = 0;
					ratioWidth = 0;
					break;
				}

				// Change the cellWidth, cellHeight based on the selected layout
				editor.cellWidth = editor.displayMetrics.widthPixels - (int) (editor.borderMargin * editor.density + 0.5f);
				editor.cellHeight = (editor.cellWidth * ratioHeight) / ratioWidth;
				// If that height won't fit in the container minus the same margin, the height is
				// clamped and the width is recomputed from the ratio. For example, a container of
				// 1200 gives cellHeight 1160 and cellWidth 1160*3/4 = 870.
				if (editor.cellHeight > (editor.containerLayout.getHeight() - (int) (editor.borderMargin * editor.density + 0.5f))) {
					editor.cellHeight = editor.containerLayout.getHeight() - (int) (editor.borderMargin * editor.density + 0.5f);
					editor.cellWidth = (editor.cellHeight * ratioWidth) / ratioHeight;
				}

				if (isCancelled()) {
					return 0;
				}

				// Cancellation is checked before and after the rebuild, so a cancelled task stops
				// at the nearest step.
				editor.buildStickerGroups();

				if (isCancelled()) {
					return 0;
				}
			} else if (params[0] == 2) {
				// Only filters up to number_of_filter are applied
				if (params[1] <= Integer.valueOf(editor.getString(R.string.number_of_filter))) {
					// Every filter reads originalBitmap, so choosing a new filter replaces the
					// previous effect instead of stacking on it.
					switch (params[1]) {
					case 0:
						// None
						editor.workingBitmap = Bitmap.createBitmap(editor.originalBitmap);
						break;
					case 1:
						editor.workingBitmap = ImageFilters.toGrayscale(editor.originalBitmap);
						break;
					case 2:
						editor.workingBitmap = ImageFilters.sepiaWithDepth(editor.originalBitmap, 80.0);
						break;
					case 3:
						editor.workingBitmap = a.a(editor.originalBitmap, 17);
						break;
					case 4:
						editor.workingBitmap = ImageFilters.lomo(editor.originalBitmap);
						break;
					case 5:
						editor.workingBitmap = ImageFilters.sepia(editor.originalBitmap);
						break;
					case 6:
						editor.workingBitmap = ImageFilters.adjustBrightness(editor.originalBitmap, 0.5, 0.5, 0.5);
						break;
					case 7:
						editor.workingBitmap = ImageFilters.adjustContrast(editor.originalBitmap, 0.6, 0.6, 0.6);
						break;
					case 8:
						editor.workingBitmap = ImageFilters.pixelate(editor.originalBitmap, 5);
						break;
					case 9:
						// Beige
						editor.workingBitmap = ImageFilters.tintColor(editor.originalBitmap,
								editor.getResources().getColor(R.color.Beige));
						break;
					case 10:
						// Bisque
						editor.workingBitmap = ImageFilters.tintColor(editor.originalBitmap,
								editor.getResources().getColor(R.color.Bisque));
						break;
					case 11:
						// DarkSeaGreen
						editor.workingBitmap = ImageFilters.tintColor(editor.originalBitmap,
								editor.getResources().getColor(R.color.DarkSeaGreen));
						break;
					case 12:
						// BurlyWood
						editor.workingBitmap = ImageFilters.tintColor(editor.originalBitmap,
								editor.getResources().getColor(R.color.BurlyWood));
						break;
					case 13:
						// DarkKhaki
						editor.workingBitmap = ImageFilters.tintColor(editor.originalBitmap,
								editor.getResources().getColor(R.color.DarkKhaki));
						break;
					case 14:
						editor.workingBitmap = ImageFilters.applyEffect(editor.originalBitmap, 2, 0.5f);
						break;
					case 15:
						editor.workingBitmap = ImageFilters.applyOldEffect(editor.originalBitmap, 50);
						break;
					case 16:
						editor.workingBitmap = ImageFilters.applyEffect(editor.originalBitmap, 3, 6.7f);
						break;
					case 17:
						editor.workingBitmap = ImageFilters.adjustSaturation(editor.originalBitmap, 1, 100.0, 80.0, 200.0);
						break;
					case 18:
						editor.workingBitmap = ImageFilters.polaroid(editor.originalBitmap);
						break;
					case 19:
						editor.workingBitmap = ImageFilters.instantFilm(editor.originalBitmap);
						break;
					case 20:
						editor.workingBitmap = a.a(editor.originalBitmap, 7);
						break;
					default:
						editor.workingBitmap = Bitmap.createBitmap(editor.originalBitmap);
						break;
					}
				} else {
					// The limit comes from the number_of_filter string resource parsed as an
					// integer. Any index above it gets an unfiltered copy, as do indices within
					// the limit that have no case.
					editor.workingBitmap = Bitmap.createBitmap(editor.originalBitmap);
				}
			}
		}
		// The job number is returned so showResult can tell which job ran.
		return params[0];
	}

	/**
	 * Result 2 refreshes the existing sticker views; any other result, such as 1, adds them. The
	 * views are shown and the progress bar hidden only after the work has finished.
	 */
	protected void showResult(Integer result) {
		if (result == 2) {
			editor.refreshStickerViews();
		} else {
			editor.addStickerViews();
		}
		editor.mainLayout.setVisibility(View.VISIBLE);
		editor.photoSortView.setVisibility(View.VISIBLE);
		editor.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return applyFilter(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}
}
