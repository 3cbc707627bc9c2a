/*
 * Positive-button handler for DirectoryPickerDialog. It reports the picker's current directory as
 * an absolute path to the callback, if one is set, then dismisses the dialog.
 */
package com.in.wall.changer.wallpicker;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	
	final DirectoryPickerDialog dialog;

	ConfirmClickListener( DirectoryPickerDialog dialog ) {
		this.dialog = dialog;
	}
	
	public void onClick(DialogInterface dlg, int i) {
		if (this.dialog.callback != null) {
			this.dialog.callback.onPathChosen(this.dialog.currentDir.getAbsolutePath());
		}
		dlg.dismiss();
	}
}
