/*
 * Service that, when started with the changer setting on, runs OnlineWallpaperTask if online mode
 * is set, otherwise OfflineWallpaperTask if offline mode is, and otherwise does nothing. onCreate
 * builds the web service, image loader, cache directory and settings that the tasks read through
 * this instance, so it must run before any start command.
 */
package alarm.major.alarm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.image.CacheDirectory;
import com.in.wall.changer.image.ImageLoader;
import com.in.wall.changer.d.Logger;
import com.in.wall.changer.d.WallpaperWebService;

public class MagicChangerService extends Service
{
	WallpaperWebService webService;
	ImageLoader bitmapLoader;
	CacheDirectory cacheDirectory;
	PreferenceStore settings;
	private final String tag = "MagicChangerService";

	@Override
	public IBinder onBind(final Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		webService = new WallpaperWebService();
		bitmapLoader = new ImageLoader(this, true);
		cacheDirectory = new CacheDirectory(this);
		settings = new PreferenceStore(this);
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId)
	{
		boolean changerEnabled = settings.isChangerEnabled();
		Logger.log(tag, "Magic changer status " + changerEnabled);
		if (changerEnabled)
		{
			if (settings.isChangerOnline())
			{
				new OnlineWallpaperTask(this).execute();
			}
			else if (settings.isChangerOffline())
			{
				new OfflineWallpaperTask(this).execute();
			}
		}
		// Settings are re-read on every start, so a changer disabled since the last start simply
		// returns without starting a task.
		return START_NOT_STICKY;
	}
}
