package alarm.major.alarm.service;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.in.wall.changer.image.CacheDirectory;
import com.in.wall.changer.d.Logger;
import com.in.wall.changer.d.UiUtils;
import com.in.wall.changer.receiver.MagicChangerReceiver;
import com.in.wall.changer.wallpicker.GalleryItem;

import java.util.ArrayList;

/**
 * Picks a random image and stores its path in the first online slot. The source is the configured
 * offline folder if one is set, otherwise the device's MediaStore images.
 */
class OfflineWallpaperTask extends AsyncTask<Void, Void, Void>
{
	CacheDirectory cacheDirectory;
	final MagicChangerService service;

	/**
	 * Loads a random wallpaper from Offline source.
	 */
	protected Void runOfflineWallpaper(Void... params)
	{
		Logger.log("MagicChangerService", "Offline executed");
		String folderName = service.settings.getOfflineFolder();
		if (folderName != null)
		{
			ArrayList<GalleryItem> folderImages = cacheDirectory.listImagesIn(folderName);
			if (folderImages != null && folderImages.size() > 0)
			{
				// The path goes into the same slot that OnlineWallpaperTask fills first.
				service.settings.setOnlineWall1(folderImages.get(UiUtils.randomInt(0, folderImages.size() - 1)).path);
			}
		}
		else
		{
			// With no folder configured, this falls back to every external image, ordered by _ID.
			Cursor imagecursor = null;
			try
			{
				final String[] columns =
				{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
				final String ordering = MediaStore.Images.Media._ID;
				imagecursor = service.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
						null, null, ordering);
				// A null or empty cursor stores nothing. The cursor is closed whenever it is
				// non-null, also when reading it fails.
				if (imagecursor != null && imagecursor.getCount() > 0)
				{
					imagecursor.moveToPosition(UiUtils.randomInt(0, imagecursor.getCount() - 1));
					final int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
					service.settings.setOnlineWall1(imagecursor.getString(dataColumnIndex));
				}
			}
			catch (final Exception e)
			{
				// The failure is only logged. onPostExecute still sends the broadcast.
				Logger.log("MagicChangerService", e.toString());
			}
			finally
			{
				if (imagecursor != null)
				{
					imagecursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * This method is executed post background execution. Sends the broadcast to
	 * {@link MagicChangerReceiver} once the execution is complete.
	 */
	protected void broadcastChange(Void result)
	{
		super.onPostExecute(result);
		service.sendBroadcast(new Intent(service.getApplicationContext(), MagicChangerReceiver.class));
	}
	OfflineWallpaperTask(final MagicChangerService magicchangerservice)
	{
		super();
		service = magicchangerservice;
	}

	@Override
	protected Void doInBackground(final Void... params)
	{
		return runOfflineWallpaper(params);
	}

	@Override
	protected void onPostExecute(final Void result)
	{
		broadcastChange(result);
	}

	/**
	 * Runs on the main thread before doInBackground, so cacheDirectory is set before
	 * runOfflineWallpaper reads it.
	 */
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		cacheDirectory = new CacheDirectory(service);
	}
}
