package com.in.wall.changer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.ImageUtils;

/**
 * Tapping a thumbnail cross-fades the row's large preview to that image.
 */
class AlarmItemClickListener implements OnItemClickListener {
	final AlarmListAdapter adapter;
	final AlarmViewHolder holder;
	AlarmItemClickListener(AlarmListAdapter adapter,AlarmViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		WallpaperRecord item = (WallpaperRecord) parent.getItemAtPosition(position);
		// loadImageSync decodes on the calling thread, using the full-size preview options.
		ImageUtils.crossFadeBitmap(adapter.context, holder.selectedImage,
				adapter.imageLoader.loadImageSync("file://" + item.imagePath, adapter.displayOptions));
	}
}
