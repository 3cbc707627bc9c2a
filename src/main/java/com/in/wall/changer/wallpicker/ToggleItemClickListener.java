/*
 * Multi-pick handler: each tap flips the tapped item's selection through the adapter;
 * DoneClickListener later returns the result.
 */
package com.in.wall.changer.wallpicker;

import android.view.View;
import android.widget.AdapterView;

class ToggleItemClickListener implements AdapterView.OnItemClickListener
{
	final CustomGalleryActivity activity;

	ToggleItemClickListener( CustomGalleryActivity activity ) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.adapter.toggleSelection(view, position);
	}
}
