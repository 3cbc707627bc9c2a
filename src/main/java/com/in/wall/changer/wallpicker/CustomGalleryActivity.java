/*
 * Shows device images in a grid for picking one or several paths, with the intent action choosing
 * the mode. The multiple-pick action shows the bottom bar and toggles selections until
 * DoneClickListener returns them. The single-pick action returns the tapped path at once, and a
 * missing action finishes the activity. Images come from a folder through CacheDirectory or from
 * the MediaStore, depending on the stored multi-image location. GalleryLoaderThread posts a
 * ListRefreshTask to this activity's handler, which fills ImageGridAdapter and updates the
 * empty-view image.
 */
package com.in.wall.changer.wallpicker;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.in.wall.changer.R;
import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.image.CacheDirectory;

import java.util.ArrayList;
import java.util.Collections;

public class CustomGalleryActivity extends Activity {
	/**
	 * Created in initViews on the thread running onCreate; ListRefreshTask is posted to it, so
	 * loadImages runs on that thread.
	 */
	Handler handler;
	GridView gridView;
	Button okButton;
	ImageView noMediaImage;
	/**
	 * Shared with the click listeners and ListRefreshTask, which read and update it.
	 */
	ImageGridAdapter adapter;
	PreferenceStore prefs;
	CacheDirectory cacheDirectory;
	String action;
	private ImageLoader imageLoader;

	/**
	 * The listeners are built as fields, each holding this activity; initViews attaches at most
	 * one item listener, chosen by the action.
	 */
	View.OnClickListener doneListener = new DoneClickListener(this);

	AdapterView.OnItemClickListener multiSelectListener = new ToggleItemClickListener(this);

	AdapterView.OnItemClickListener singleSelectListener = new SingleItemClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wall_gallery);
		prefs = new PreferenceStore(this);
		action = this.getIntent().getAction();
		// Without an action no mode can be chosen, so the activity closes before any loader or
		// views are set up.
		if (action == null) {
			finish();
			return;
		}
		initImageLoader();
		initViews();
	}

	/**
	 * Sets up the ImageLoader singleton with disk caching, exact stretched scaling, RGB_565
	 * bitmaps and a weak-reference memory cache. It runs before initViews because the adapter
	 * receives this loader.
	 */
	private void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			
		   ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		   .defaultDisplayImageOptions(options)		
		   .memoryCache(new WeakMemoryCache())
		   .build();
		  
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	private void initViews() {
		
		handler = new Handler();
		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
		adapter = new ImageGridAdapter(getApplicationContext(),imageLoader);

		// Actions are compared ignoring case. An action matching neither attaches no item listener
		// and leaves multiSelect false.
		if (action.equalsIgnoreCase("sheduler.wallpicker.ACTION_MULTIPLE_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
			gridView.setOnItemClickListener(multiSelectListener);
			adapter.setMultiSelect(true);
		} else if (action.equalsIgnoreCase("sheduler.wallpicker.ACTION_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
			gridView.setOnItemClickListener(singleSelectListener);
			adapter.setMultiSelect(false);
		}

		gridView.setAdapter(adapter);
		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		okButton = (Button) findViewById(R.id.btnGalleryOk);

		okButton.setOnClickListener(doneListener);

		// Loading starts last, after the adapter is on the grid and the views the refresh task
		// touches have been found.
		new GalleryLoaderThread(this).start();
	}

	/**
	 * Called after each load; shows the no-media image only while the adapter holds no items.
	 */
	final void updateEmptyView() {
		if (adapter.isEmpty()) {
			noMediaImage.setVisibility(View.VISIBLE);
		} else {
			noMediaImage.setVisibility(View.GONE);
		}
	}

	final ArrayList loadImages() {
		final ArrayList files = new ArrayList();
		
		// The stored location is matched by substring against allImagesLabel; any other value is
		// listed as a folder by CacheDirectory.
		boolean isAllImage = prefs.getMultiImageLocation().contains(CacheDirectory.allImagesLabel);
		
		if (!isAllImage) {			
			cacheDirectory = new CacheDirectory(this);
			return cacheDirectory.listImagesIn(prefs.getMultiImageLocation());
			
		} else {
			Cursor cursor = null;
			// Queries DATA and _ID for external images sorted by _ID ascending, so after the
			// reversal below the highest ids come first.
			try {
				// the file path and id columns of every image
				String[] projection = { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID };
				// create the cursor pointing to the SDCard
				cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,null, null, MediaStore.Images.Media._ID);
				// A null or empty cursor yields an empty list. Only the path is copied, and
				// selected stays false.
				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						GalleryItem galleryItem = new GalleryItem();
						galleryItem.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
						files.add(galleryItem);
					}
				}
			} catch (Exception e) {
				// A failed query is printed, and the items gathered so far are still reversed and
				// returned.
				e.printStackTrace();
			} finally {
				if (cursor != null) cursor.close();
			}

			// newest images first
			Collections.reverse(files);
			return files;
		}

	}
}
