/*
 * Backs a RecyclerView of alarms, one row per Alarm, showing name, repeat days, time range and a
 * gallery of wallpapers that LoadAlarmWallpapersTask fills in the background. Binding gives each
 * row's buttons fresh listeners holding the adapter, holder, alarm and position. The fields
 * holder, galleryAdapter, alarm and position are read by onPathChosen and onActivityResult, so
 * they must point at the target row before either callback runs. Images added through either path
 * are inserted into AlarmDatabase first, and only successful inserts are appended to that row's
 * gallery adapter. Most changes set MainActivityNew.rateOnExit.
 */
package com.in.wall.changer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.core.WallpaperScheduler;
import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.d.PathUtils;
import com.in.wall.changer.d.UiUtils;
import com.in.wall.changer.wallpicker.DirectoryPickerDialog;
import com.in.wall.changer.wallpicker.PathChosenCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import alarm.major.alarm.Alarm;
import alarm.major.alarm.database.AlarmDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter<AlarmViewHolder>
		implements PathChosenCallback {
	/**
	 * Raw list: bindAlarm casts each entry to Alarm, and onActivityResult stores Alarm objects
	 * into it by set and add.
	 */
	private List items;
	ImageLoader imageLoader;
	GalleryAdapter galleryAdapter;
	WallpaperScheduler scheduler;
	DisplayImageOptions displayOptions;
	Alarm alarm;
	/**
	 * Row targeted by the last picker or activity result, distinct from the holder parameter that
	 * bindAlarm receives.
	 */
	AlarmViewHolder holder;
	PreferenceStore store;
	/**
	 * Position of the targeted row; bindAlarm's parameter of the same name shadows it.
	 */
	int position;
	DirectoryPickerDialog directoryPicker;

	public AlarmListAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		// Runs after context is assigned on the previous line; PreferenceStore and
		// WallpaperScheduler both need it.
		store = new PreferenceStore(this.context);
		this.imageLoader = ImageLoader.getInstance();
		scheduler = new WallpaperScheduler(this.context);
		// Preview images decode as RGB_565 at EXACTLY scale, then ScaledBitmapProcessor resizes
		// them using this adapter's context.
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.postProcessor(new ScaledBitmapProcessor(AlarmListAdapter.this))
				.build();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(AlarmViewHolder holder, int position) {
		bindAlarm(holder, position);
	}

	/**
	 * Shared with AlarmItemClickListener, ScaledBitmapProcessor and LoadAlarmWallpapersTask, which
	 * read it through the adapter.
	 */
	Context context;

	public AlarmViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.shedule_wallpaper_item_new, parent, false);
		return new AlarmViewHolder(view);
	}

	public void bindAlarm(AlarmViewHolder holder, final int position) {
		Alarm alarm = (Alarm) items.get(position);
		holder.nameText.setText(alarm.getName());
		holder.daysText.setText(UiUtils.formatText(alarm.getRepeatDaysText()));
		// A spinner value of 1 means a 12-hour display, so 19:05 shows as "07:05 PM"; any other
		// value uses the alarm's own start and end text.
		if (store.getDateTimeSpinner() == 1) {
			SimpleDateFormat desiredFormat = new SimpleDateFormat("hh:mm aaa");
			holder.timesText.setText(desiredFormat.format(alarm
					.getStartTime().getTime())
					+ " - "
					+ desiredFormat.format(alarm.getEndTime().getTime()));
		} else
			holder.timesText.setText(alarm.getStartTimeText() + " - "
					+ alarm.getEndTimeText());
		// Listeners are rebuilt on every bind so a recycled holder acts on its new alarm and
		// position.
		holder.gallery.setOnItemClickListener(new AlarmItemClickListener(
				AlarmListAdapter.this, holder));
		// A new task runs on each bind, and the gallery adapter is set only when it finishes.
		new LoadAlarmWallpapersTask(AlarmListAdapter.this, alarm, holder)
				.execute();
		holder.addImageButton.setOnClickListener(new GalleryOptionsListener(
				AlarmListAdapter.this, holder, alarm, position));
		holder.editButton.setOnClickListener(new EditAlarmListener(
				AlarmListAdapter.this, holder, alarm, position));

	}

	public void removeItemAt(int position) {
		items.remove(position);
		super.notifyItemRemoved(position);
	}

	public void clearItems() {
		items.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public void onPathChosen(String path) {
		// index counts every media file found, including ones whose insert failed, and that count
		// is what the toast reports.
		int index = 0;
		ArrayList<WallpaperRecord> images = new ArrayList<>();
		WallpaperRecord record;
		// New records copy galleryId, primaryKey and interval from the gallery item at the last
		// visible position. For an empty gallery, a blank record tied to the alarm is used instead.
		if (!galleryAdapter.isEmpty()) {
			record = galleryAdapter.getItemAt(holder.gallery.getLastVisiblePosition());
		} else {
			record = new WallpaperRecord();
			record.galleryId = alarm.getId();
		}
		// search for all images in the selected folder and set them in gallery
		for (File file : PathUtils.listMediaFiles(new File(path))) {
			WallpaperRecord galleryImage = new WallpaperRecord();
			galleryImage.imagePath = file.getAbsolutePath();
			galleryImage.galleryId = record.galleryId;
			galleryImage.primaryKey = record.primaryKey;
			galleryImage.imageInterval = record.imageInterval;
			// A return of -1 marks a failed insert; that record is not shown.
			if (AlarmDatabase.insertImage(galleryImage) != -1) {
				images.add(galleryImage);
			}
			index++;
		}
		// The empty-gallery prompt is hidden only when the folder held at least one media file.
		if (index != 0)
			holder.emptyText.setVisibility(View.GONE);
		galleryAdapter.addItems(images);
		notifyItemChanged(position);
		UiUtils.showToast(context, String.format(
				context.getResources().getString(R.string.after_album_added), index));
		MainActivityNew.rateOnExit = true;
		AlarmHelper.wakeupAlarm(context);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		ArrayList<WallpaperRecord> record;
		ArrayList<WallpaperRecord> images;
		Uri selectedImage;
		// Request codes 1 to 3 share setup: hide the empty prompt and take galleryId, primaryKey
		// and interval from the last visible item, or from a blank record tied to the alarm.
		if (resultCode == Activity.RESULT_OK
				&& (1 == requestCode || 2 == requestCode || 3 == requestCode)) {
			Gallery myGallery = holder.gallery;
			holder.emptyText.setVisibility(View.GONE);
			WallpaperRecord gallery_content;
			if (!galleryAdapter.isEmpty())
				gallery_content = galleryAdapter.getItemAt(myGallery
						.getLastVisiblePosition());
			else {
				gallery_content = new WallpaperRecord();
				gallery_content.galleryId = alarm.getId();
			}
			switch (requestCode) {
			// Single pick: the returned content URI is turned into a file path by
			// PathUtils.getPath.
			case 1:
				selectedImage = data.getData();
				WallpaperRecord galleryImage = new WallpaperRecord();
				galleryImage.galleryId = gallery_content.galleryId;
				galleryImage.primaryKey = gallery_content.primaryKey;
				galleryImage.imageInterval = gallery_content.imageInterval;
				galleryImage.imagePath = PathUtils.getPath(
						context, selectedImage);
				if (AlarmDatabase.insertImage(galleryImage) != -1) {
					galleryAdapter.addItem(galleryImage);
					// Selecting index getCount() scrolls the gallery to its end after a successful
					// add.
					myGallery.setSelection(myGallery.getCount(), true);
				}
				break;
			case 2:
				// Multi pick: every path in the "all_path" extra becomes a record, and only
				// successful inserts are shown.
				String[] allPath = data.getStringArrayExtra("all_path");
				images = new ArrayList<WallpaperRecord>();
				for (String path : allPath) {
					WallpaperRecord galleryImage1 = new WallpaperRecord();
					galleryImage1.imagePath = path;
					galleryImage1.galleryId = gallery_content.galleryId;
					galleryImage1.primaryKey = gallery_content.primaryKey;
					galleryImage1.imageInterval = gallery_content.imageInterval;
					if (AlarmDatabase.insertImage(galleryImage1) != -1) {
						images.add(galleryImage1);
					}
				}
				galleryAdapter.addItems(images);
				myGallery.setSelection(myGallery.getCount(), true);
				break;
			case 3:
				// Edit result: either a replacement alarm in "alarmUp" that overwrites the row, or
				// a deletion that removes it.
				boolean isForDelete = data.getBooleanExtra("isForDelete", false);
				if (!isForDelete) {
					record = (ArrayList<WallpaperRecord>) data
							.getSerializableExtra("all_path");
					Alarm alarm = (Alarm) data.getSerializableExtra("alarmUp");
					items.set(position, alarm);
					notifyItemChanged(position);
				} else {
					removeItemAt(position);
				}
				notifyItemChanged(position);
				break;

			default:
				break;
			}
			MainActivityNew.rateOnExit = true;

		} else if (9 == requestCode
				&& resultCode == Activity.RESULT_OK) {
			// Request 9 appends a new alarm; with 3 rows it lands at index 3, and size minus 1
			// gives that index.
			Alarm alarm = (Alarm) data.getSerializableExtra("newAlarm");
			items.add(alarm);
			notifyItemInserted((items.size() - 1));
			MainActivityNew.rateOnExit = true;
		} else if (4 == requestCode) {
			holder.emptyText.setVisibility(View.GONE);
			notifyItemChanged(position);
			MainActivityNew.rateOnExit = true;
		}
	}

}
