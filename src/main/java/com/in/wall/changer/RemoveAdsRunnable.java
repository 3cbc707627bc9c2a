/*
 * Removes the menu item with id 1, disables the ad controller and records the removal in a static
 * flag.
 */
package com.in.wall.changer;

class RemoveAdsRunnable implements Runnable {
	 final MainActivityNew activity;
	 RemoveAdsRunnable(MainActivityNew activity){
		 this.activity = activity;
	 }
	@Override
	public void run() {
		activity.menu.removeItem(1);
		activity.adController.disable();
		MainActivityNew.adsRemoved = true;
	}
}
