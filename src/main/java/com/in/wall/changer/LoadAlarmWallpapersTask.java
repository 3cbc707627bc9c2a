/*
 * Fills one alarm row's gallery. The background step reads the alarm's wallpapers from
 * AlarmDatabase and wraps them in a new GalleryAdapter. The UI step installs that adapter, then
 * either shows a prompt for an empty list or selects and clicks an item so the preview gets
 * filled.
 */
package com.in.wall.changer;

import android.os.AsyncTask;
import android.view.View;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.database.AlarmDatabase;

import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.UiUtils;

import java.util.ArrayList;

class LoadAlarmWallpapersTask extends AsyncTask<Void, Void, Void> {
	final Alarm alarmItem;
	final AlarmListAdapter owner;
	final AlarmViewHolder holder;
	ArrayList<WallpaperRecord> paths;
	GalleryAdapter adapter;

	LoadAlarmWallpapersTask(AlarmListAdapter owner, Alarm item,
			AlarmViewHolder holder) {
		this.owner = owner;
		this.alarmItem = item;
		this.holder = holder;
	}

	@Override
	protected Void doInBackground(Void... params) {
		paths = AlarmDatabase.getImagesByGroup(alarmItem.getId());
		adapter = new GalleryAdapter(owner.context, paths);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		holder.gallery.setAdapter(adapter);
		// size is the last index: -1 means empty, and a single wallpaper gives 0, which neither
		// shows the prompt nor selects anything.
		int size = adapter.getCount() - 1;
		if (size < 0) {
			holder.emptyText.setVisibility(View.VISIBLE);
			holder.emptyText.setText(owner.context.getResources().getString(R.string.msg_select_one)
					+ " --> ");
			holder.emptyText.setTypeface(UiUtils.loadBrookeFont(owner.context));
		}
		if (size > 0) {
			/*
			 * Select the current image for the active alarm, otherwise a random one.
			 */
			int randomPos;
			// For the active alarm, the stored current image is chosen, falling back to index 0 if
			// absent; otherwise UiUtils.randomInt(1, size) picks, where four wallpapers give size
			// 3.
			if (owner.store.getCurrentAlarmPrimaryKey() == alarmItem.getId()) {
				randomPos = 0;
				for (WallpaperRecord wId : paths) {
					if (wId.primaryKey == owner.store.getImagePrimaryKey()) {
						randomPos = paths.indexOf(wId);
						break;
					}
				}
			} else
				randomPos = UiUtils.randomInt(1, size);
			holder.gallery.setSelection(randomPos, true);
			// The simulated click runs AlarmItemClickListener, which loads the chosen wallpaper
			// into the large preview.
			holder.gallery.performItemClick(holder.gallery.getSelectedView(),
					randomPos, holder.gallery.getSelectedItemId());
		}
	}
}
