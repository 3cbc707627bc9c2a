/*
 * Runs on the activity's handler thread. It loads the image list, hands it to the adapter, then
 * updates the empty-view image from the new count.
 */
package com.in.wall.changer.wallpicker;

class ListRefreshTask implements Runnable 
{
	final GalleryLoaderThread loaderThread;

	ListRefreshTask( GalleryLoaderThread loaderThread ) {
		this.loaderThread = loaderThread;
	}
	
	public void run() {
		this.loaderThread.activity.adapter.setItems(loaderThread.activity.loadImages());
		this.loaderThread.activity.updateEmptyView();
	}
}
