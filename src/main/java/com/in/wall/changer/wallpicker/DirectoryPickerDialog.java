/*
 * Shows a dialog for browsing folders, starting at the given location or at external storage when
 * none is given. Tapping a row moves currentDir into that folder, or to its parent through the
 * ".." entry. It then reloads the entries and sets a fresh DirectoryAdapter. The Ok button passes
 * currentDir's absolute path to the PathChosenCallback; the constructor builds and shows the
 * dialog.
 */
package com.in.wall.changer.wallpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.in.wall.changer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectoryPickerDialog implements
		android.content.DialogInterface.OnClickListener,android.widget.AdapterView.OnItemClickListener {

	Context context;
	PathChosenCallback callback = null;
	File currentDir;
	ListView listView;

	public DirectoryPickerDialog(Context context,PathChosenCallback callback,String location) {
		this.context = context;
		this.callback = callback;

		if (location!=null) {
			currentDir = new File(location);
		}else{		 
			this.currentDir = Environment.getExternalStorageDirectory();
		}
		// Entries are loaded before the adapter is built, since the adapter is created over this
		// list.
		loadEntries();
		DirectoryAdapter adapter = new DirectoryAdapter(this,R.layout.wall_listitem_row_textview);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dlg_choosedir_title);
		builder.setAdapter(adapter, this);
		builder.setPositiveButton("Ok", new ConfirmClickListener(this));
		builder.setNegativeButton("Cancel", new CancelClickListener(this));

		AlertDialog dialog = builder.create();
		// Replacing the list's item listener after create() makes taps call onItemClick below to
		// navigate.
		this.listView = dialog.getListView();
		this.listView.setOnItemClickListener(this);
		dialog.show();
	}

	public int selectedIndex = -1;
	/**
	 * Refilled by loadEntries; DirectoryAdapter instances are built over this same list.
	 */
	List entries = new ArrayList();

	/**
	 * Lists only the subdirectories of currentDir, preceded by a ".." entry unless currentDir has
	 * no parent, then sorts them with DirectoryNameComparator. If listFiles() returns null, e.g.
	 * for an unreadable folder, only ".." remains.
	 */
	private void loadEntries() {
		entries.clear();
		File[] temp = currentDir.listFiles();

		if (currentDir.getParent() != null) {
			entries.add(new File(".."));
		}

		if (temp != null) {
			for (File file : temp) {
				if (file.isDirectory()) {
					entries.add(file);
				}
			}
		}
		Collections.sort(entries, new DirectoryNameComparator(this));
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int which,long id) {
		// Positions outside the list are ignored.
		if ((which >= 0) && (which < entries.size())) {
			// getParentFile() is non-null here, because ".." is only added when getParent() is
			// non-null.
			if (((File) entries.get(which)).getName().equals("..")) {
				currentDir = currentDir.getParentFile();
			} else {
				currentDir = (File) entries.get(which);
			}
			loadEntries();
			// A new adapter is set rather than notifying the old one.
			DirectoryAdapter adapter = new DirectoryAdapter(this,R.layout.wall_listitem_row_textview);
			listView.setAdapter(adapter);
		}
	}
}
