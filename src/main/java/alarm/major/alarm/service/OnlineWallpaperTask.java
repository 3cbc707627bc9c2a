/*
 * Fills the two stored online wallpaper paths in the background: when either is unset it fetches
 * default wallpaper entries from the web service, requests each image for the screen size, saves
 * it to the download directory and records its .jpg path in the first empty slot. onPostExecute
 * then broadcasts to MagicChangerReceiver whether or not anything was saved.
 */
package alarm.major.alarm.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.in.wall.changer.d.ImageUtils;
import com.in.wall.changer.d.Logger;
import com.in.wall.changer.d.UiUtils;
import com.in.wall.changer.receiver.MagicChangerReceiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

class OnlineWallpaperTask extends AsyncTask<Void, Void, Void>
{
	
	final MagicChangerService service;
	ArrayList wallpapers;
	
    OnlineWallpaperTask(final MagicChangerService magicChangerService)
    {
        super();
        wallpapers = new ArrayList();
        service = magicChangerService;
    }

	/**
	 * Downloads online wallpapers.
	 */
	protected Void downloadWallpapers(Void... params)
	{
		Logger.log("MagicChangerService", "Online Task executed");
		if (service.settings.getOnlineWall1() == null || service.settings.getOnlineWall2() == null)
		{
			if (service.settings.getOnlineWall1() == null && service.settings.getOnlineWall2() == null)
			{
				// Two wallpapers are requested when both slots are empty and one when only one is;
				// with both set, this block is skipped and nothing is downloaded.
				wallpapers = service.webService.fetchDefaultWallpapers(17, 5, 2);
			}
			else
			{
				wallpapers = service.webService.fetchDefaultWallpapers(17, 5, 1);
			}
			int[] screenSize = UiUtils.getScreenSize(service.getApplicationContext());
			for (final HashMap item : (ArrayList<HashMap>) wallpapers)
			{
				final Bitmap wallpaper = service.bitmapLoader.loadBitmap(service.webService.fetchImageUrl((String) item.get("original_path"),
						screenSize[0], screenSize[1]));
				if (wallpaper != null)
				{
					final String fileName = (String) item.get("Title") + "_" + (String) item.get("wid");
					// The file name is built from the fetched Title and wid values; a name that
					// would resolve outside the download directory, for instance one containing
					// '../', is skipped.
					if (!isInsideDirectory(String.valueOf(service.cacheDirectory.getDownloadDir()), fileName + ".jpg"))
					{
						Logger.log(getClass().getSimpleName(), "Wallpaper failed to download.");
						continue;
					}
					String path = service.cacheDirectory.getDownloadDir() + "/" + (String) item.get("Title") + "_"
							+ (String) item.get("wid") + ".jpg";
					boolean saved = ImageUtils.saveBitmap(wallpaper, (String) item.get("Title") + "_" + (String) item.get("wid"),
							service.cacheDirectory.getDownloadDir());
					// Slot 1 is checked first, so with both empty the first saved file fills wall
					// 1 and the second fills wall 2; a failed save leaves both unchanged.
					if (service.settings.getOnlineWall1() == null && saved)
					{
						service.settings.setOnlineWall1(path);
					}
					else if (service.settings.getOnlineWall2() == null && saved)
					{
						service.settings.setOnlineWall2(path);
					}
					else if (!saved)
					{
						Logger.log(getClass().getSimpleName(), "Wallpaper failed to download.");
					}
				}
			}
		}
		return null;
	}

	private static boolean isInsideDirectory(final String dir, final String fileName)
	{
		try
		{
			final File base = new File(dir).getCanonicalFile();
			final File target = new File(base, fileName).getCanonicalFile();
			// Canonical paths resolve '..' and links, and the separator suffix rejects sibling
			// names: base /c/dl with '../x.jpg' gives /c/x.jpg, not under /c/dl/, so false; an
			// IOException also yields false.
			return target.getPath().startsWith(base.getPath() + File.separator);
		}
		catch (final IOException e)
		{
			return false;
		}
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

	@Override
	protected Void doInBackground(final Void... params)
	{
		return downloadWallpapers(params);
	}

	@Override
	protected void onPostExecute(final Void result)
	{
		broadcastChange(result);
	}
}
