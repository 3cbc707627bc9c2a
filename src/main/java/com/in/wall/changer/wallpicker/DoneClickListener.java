/*
 * Returns the multi-select result. It copies every selected item's path, in grid order, into a
 * String array under "all_path", sets RESULT_OK and finishes. With nothing selected the array is
 * empty.
 */
package com.in.wall.changer.wallpicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class DoneClickListener implements View.OnClickListener
{
	final CustomGalleryActivity activity;

	DoneClickListener( CustomGalleryActivity activity ) {
		this.activity = activity;
	}
		
	public void onClick(View v) {
		ArrayList selectedItems = activity.adapter.getSelectedItems();
		String[] all_path = new String[selectedItems.size()];

		for (int i = 0; i < all_path.length; i++) {
			all_path[i] = ((GalleryItem) selectedItems.get(i)).path;
		}

		Intent data = new Intent().putExtra("all_path", all_path);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
