/*
 * Negative-button handler for DirectoryPickerDialog that cancels the dialog without calling the
 * path callback.
 */
package com.in.wall.changer.wallpicker;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final DirectoryPickerDialog dialog;
	
	CancelClickListener( DirectoryPickerDialog dialog ) {
		this.dialog = dialog;
	}
	
	public void onClick(DialogInterface dlg, int i) {
		dlg.cancel();
	}
}
