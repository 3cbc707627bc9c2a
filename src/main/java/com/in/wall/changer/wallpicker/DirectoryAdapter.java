/*
 * Renders DirectoryPickerDialog's entries as text rows with a folder icon. A null entry or the
 * ".." placeholder gets the label ".." and a parent-directory icon. It is built over the dialog's
 * entries list and reads it by position.
 */
package com.in.wall.changer.wallpicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.in.wall.changer.R;

import java.io.File;

public class DirectoryAdapter extends ArrayAdapter {
	final DirectoryPickerDialog owner;
	
	public DirectoryAdapter(DirectoryPickerDialog owner,int layoutResource) {
		super(owner.context, layoutResource,owner.entries);
		this.owner = owner;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base ArrayAdapter inflates the row; the cast relies on the row layout's root being a
		// TextView.
		View itemview = super.getView(position, convertView, parent);
		TextView tv = (TextView) itemview;

		if (owner.entries.get(position) == null
				|| ((File) owner.entries.get(position)).getName().equals("..")) {
			tv.setText("..");
			tv.setCompoundDrawablesWithIntrinsicBounds(owner.context.getResources().getDrawable(R.drawable.icon_parentdir), null, null, null);
		} else {
			tv.setText(((File) owner.entries.get(position)).getName());
			tv.setCompoundDrawablesWithIntrinsicBounds(owner.context.getResources().getDrawable(R.drawable.fileicon_dir), null, null, null);
		}
		return itemview;
	}
}
