/*
 * Fetches one wallpaper from the web service and files it either under an alarm in the alarm
 * database or in a shared list of online images, and also creates alarms that span a start and an
 * end hour. The constructor initializes the alarm database before either method can insert into
 * it. It builds the image loader in remote mode, so images come over HTTP at full size through its
 * disk cache. Images are saved in the folder from FileHelper.getFolderPath under names built from
 * each entry's Title and wid.
 */
package com.in.wall.changer.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.in.wall.changer.AddSheduleAlarm;
import com.in.wall.changer.R;
import com.in.wall.changer.image.FileHelper;
import com.in.wall.changer.image.ImageLoader;
import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.ImageUtils;
import com.in.wall.changer.d.WallpaperWebService;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.Day;
import alarm.major.alarm.database.AlarmDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class WallpaperScheduler {
	Context context;
	WallpaperWebService webService;
	ImageLoader imageLoader;
	FileHelper fileHelper;
	PreferenceStore prefs;
	int placeholderRes = R.drawable.loading;

	public WallpaperScheduler(Context context) {
		this.context = context;
		webService = new WallpaperWebService();

		AlarmDatabase.initialize(this.context);

		this.imageLoader = new ImageLoader(this.context, true);
		this.fileHelper = new FileHelper(this.context);
		this.prefs = new PreferenceStore(this.context);

	}

	/**
	 * Tries the fetched entries in order and stops at the first whose bitmap is written, so at
	 * most one image is added per call; returns false if none is written or the list is empty.
	 */
	public boolean scheduleRandomImage(Alarm alarm) {

		boolean scheduled = false;
		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();

		final String range_lower = "5";
		final String range_upper = "23";
		String wallid = "";
		final boolean fetch_downloads = true;

		result = webService.fetchWallpapersByRange(
				range_lower, range_upper, wallid, fetch_downloads);

		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();

		for (HashMap<String, String> map : result) {
			// Requests the image sized to the screen's pixel width and height.
			String imageUrl = webService.fetchImageUrl(
					map.get("original_path"),
					metrics.widthPixels, metrics.heightPixels);
			// Entries whose Title and wid form a name resolving outside the folder, for example
			// through "../" segments, are skipped.
			if (!isInFolder(fileHelper.getFolderPath(), map.get("Title")
					+ "_" + map.get("wid") + ".jpg")) {
				continue;
			}
			Bitmap bitmap = imageLoader.loadBitmap(imageUrl);
			boolean written = ImageUtils.saveBitmap(bitmap, map.get("Title")
					+ "_" + map.get("wid"), fileHelper.getFolderPath());
			if (written) {

				WallpaperRecord record = new WallpaperRecord();
				// With an alarm, the saved path is stored as an image row tied to the alarm's id;
				// without one it is only appended to the shared onlineImages list.
				if (alarm != null) {
					record.galleryId = alarm.getId();
					record.imagePath = fileHelper.getFolderPath()
							+ map.get("Title") + "_" + map.get("wid") + ".jpg";
					record.imageInterval = 10;

					AlarmDatabase.insertImage(record);
				} else {
					AddSheduleAlarm.onlineImages.add(fileHelper.getFolderPath()
							+ map.get("Title") + "_" + map.get("wid") + ".jpg");
				}

				scheduled = true;
				break;
			}
		}

		return scheduled;
	}

	/**
	 * Resolves both paths canonically, so "." and ".." segments and symbolic links are followed,
	 * then requires the target to lie below the folder; the separator suffix keeps a sibling such
	 * as "wall2" from matching "wall". Any IOException counts as outside.
	 */
	private boolean isInFolder(String folderPath, String fileName) {
		try {
			File base = new File(folderPath).getCanonicalFile();
			File target = new File(base, fileName).getCanonicalFile();
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	// enabled is not used
	public boolean scheduleAlarm(boolean enabled, int start, int end,
			String name) {
		boolean isScheduled = true;
		int noOfImages = prefs.getNoOfWallpapersToDownload();

		// Inserting Alarm into DB
		Alarm alarm = new Alarm();
		alarm.setActive(true);
		alarm.setName(name);
		// Start time at the chosen hour
		Calendar startTime = Calendar.getInstance();
		// Times use today's date with only the hour replaced; start and end are hours of day from
		// 0 to 23.
		startTime.set(Calendar.HOUR_OF_DAY, start);
		startTime.set(Calendar.MINUTE, 0);
		startTime.set(Calendar.SECOND, 0);
		alarm.setStartTime(startTime);

		// End time at the chosen hour
		Calendar endTime = Calendar.getInstance();
		endTime.set(Calendar.HOUR_OF_DAY, end);
		endTime.set(Calendar.MINUTE, 0);
		endTime.set(Calendar.SECOND, 0);
		alarm.setEndTime(endTime);

		// Adds back every Day that the alarm's getDays returns.
		Day[] days = alarm.getDays();
		for (Day day : days) {
			alarm.addDay(day);
		}

		String[] vals = context.getResources().getStringArray(
				R.array.array_image_random);
		// Needs the array_image_random resource to hold at least two entries.
		alarm.setImageTableId(vals[1]);

		long id = AlarmDatabase.insertAlarm(alarm);

		// A row id of 0 or less from insertAlarm counts as a failed insert.
		if (id <= 0) {
			isScheduled = false;
			return isScheduled;
		}
		return isScheduled;
	}

}
