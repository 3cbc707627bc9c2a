/*
 * Backs the gallery grid with a list of GalleryItem, loading each thumbnail through ImageLoader
 * from a file URI. In multi-select mode each cell also shows a selection mark. Selection state
 * lives on the items, so toggles survive view recycling, and getSelectedItems collects them in
 * list order.
 */
package com.in.wall.changer.wallpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.in.wall.changer.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	private Context context;
	private boolean multiSelect;
	ImageLoader imageLoader;

	public ImageGridAdapter(Context context, ImageLoader imageLoader) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.imageLoader = imageLoader;
		// Constructing an adapter clears both the loader's disk and memory caches.
		refresh();
	}

	public GalleryItem getGalleryItem(int i) {
		return (GalleryItem) items.get(i);
	}

	public ArrayList getSelectedItems() {
		ArrayList selected = new ArrayList();

		for (int i = 0; i < items.size(); i++) {
			if (((GalleryItem) items.get(i)).selected) {
				selected.add(items.get(i));
			}
		}
		return selected;
	}

	/**
	 * Flips the item's selected flag and mirrors it on the tapped cell's mark; the view needs the
	 * ViewHolder tag set in getView.
	 */
	public void toggleSelection(View view, int position) {

		if (((GalleryItem) items.get(position)).selected) {
			((GalleryItem) items.get(position)).selected = false;
		} else {
			((GalleryItem) items.get(position)).selected = true;
		}
		((ViewHolder) view.getTag()).selectedMark.setSelected(((GalleryItem) items.get(position)).selected);
	}

	/**
	 * Copies the given list's contents instead of keeping it, then redraws the grid; a null
	 * argument throws in addAll, which is only printed and leaves the list empty.
	 */
	public void setItems(ArrayList items) {

		try {
			this.items.clear();
			this.items.addAll(items);
		} catch (Exception e) {
			e.printStackTrace();
		}

		notifyDataSetChanged();
	}

	/**
	 * Takes effect for cells inflated afterwards, since the mark's visibility is set only when a
	 * cell is first created.
	 */
	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public void refresh() {
		imageLoader.clearDiskCache();
		imageLoader.clearMemoryCache();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return getGalleryItem(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * A recycled cell reuses its ViewHolder and is reset to the loading placeholder, so it does
	 * not show its previous image while the new one loads.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.wall_gallery_item, null);
			holder = new ViewHolder(this);

			holder.image = (ImageView) convertView.findViewById(R.id.imgQueue);
			holder.selectedMark = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);

			if (multiSelect)
				holder.selectedMark.setVisibility(View.VISIBLE);
			else{
				holder.selectedMark.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.image.setTag(position);
		try {
			holder.image.setImageResource(R.drawable.loading);
			imageLoader.displayImage("file://" + ((GalleryItem) items.get(position)).path, holder.image);

			if (multiSelect) {
				// The mark is refreshed on every bind because a recycled cell may carry another
				// item's state.
				holder.selectedMark.setSelected(((GalleryItem) items.get(position)).selected);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
