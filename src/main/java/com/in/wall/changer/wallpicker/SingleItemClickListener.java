/*
 * Single-pick handler: returns the tapped item's path under "single_path" with RESULT_OK and
 * finishes the activity, so one tap ends the picker.
 */
package com.in.wall.changer.wallpicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SingleItemClickListener implements AdapterView.OnItemClickListener 
{
	final CustomGalleryActivity activity;
	
	SingleItemClickListener( CustomGalleryActivity activity ) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		GalleryItem item = activity.adapter.getGalleryItem(position);
		Intent data = new Intent().putExtra("single_path",item.path);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
