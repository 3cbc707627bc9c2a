/*
 * Click handler that passes straight to the exit dialog activity's confirmExit.
 */
package com.in.wall.changer;

import android.view.View;
import android.view.View.OnClickListener;

class ExitClickListener implements OnClickListener {
	final ExitDialogActivity activity;
	ExitClickListener(ExitDialogActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
	
}
