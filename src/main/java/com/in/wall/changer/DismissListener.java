/*
 * Dialog button handler that only dismisses the clicked dialog; it holds the activity it was
 * created with.
 */
package com.in.wall.changer;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissListener implements OnClickListener {
	 final MainActivityNew activity;
	 DismissListener(MainActivityNew activity){
		 this.activity = activity;
	 }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
