package com.in.wall.changer.wallpicker;

import android.os.Looper;

class GalleryLoaderThread extends Thread 
{
	final CustomGalleryActivity activity;
	
	GalleryLoaderThread( CustomGalleryActivity activity ) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		// The task runs on the activity handler's thread, not this one.
		Looper.prepare();
		activity.handler.post(new ListRefreshTask(this));
		// Nothing comes to this thread's own queue, so its loop ends at once and the thread with it.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
