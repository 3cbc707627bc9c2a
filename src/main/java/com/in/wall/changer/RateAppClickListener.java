package com.in.wall.changer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Opens the store page for this app's own package, then exits.
 */
class RateAppClickListener implements OnClickListener {
	final ExitDialogActivity activity;
	RateAppClickListener(ExitDialogActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent goToMarket= new Intent(Intent.ACTION_VIEW,uri);
		// If no store app can handle the intent, a toast is shown instead, and the exit still
		// happens.
		try {
			activity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity,"Couldn't launch the market", Toast.LENGTH_LONG).show();
		}
		activity.confirmExit();
	}
}
