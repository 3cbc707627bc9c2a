/*
 * Screen that shows online wallpapers for an hour range in a grid. Start and end spinners store
 * their hours in static fields, and an end-hour selection runs WallListLoadTask, which fills the
 * grid with a WallAdapter. Tapping a cell stores it in selectedWall and opens
 * BrowseOnlineWallDetail. These statics are shared with the load tasks, listeners and detail
 * screen. MainActivityNew.isBackEnabled lets one end-hour selection pass without reloading.
 */
package com.in.wall.changer.online;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import alarm.major.alarm.Alarm;

import com.in.wall.changer.MainActivityNew;
import com.in.wall.changer.R;
import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.d.AdController;
import com.in.wall.changer.d.WallpaperWebService;

import java.util.ArrayList;
import java.util.HashMap;

public class BrowseOnline extends Activity {
	GridView gridView;
	ProgressBar progressBar;
	WallpaperWebService wallLoader;
	ArrayList walls;
	PreferenceStore settings;
	Spinner startSpinner;
	Spinner endSpinner;
	AdController adController;
	/**
	 * The wallpaper map the detail screen opens; it is set just before that screen starts.
	 */
	public static HashMap selectedWall;
	public static String startHour;
	public static String endHour;
	/**
	 * Passed to the web service as the ids to leave out, and reset whenever a fresh list starts.
	 */
	public static String shownWallIds = "-1";
	/**
	 * The schedule AddToScheduleClickListener inserts into when AddSheduleAlarm.onlineImages is
	 * null.
	 */
	public static Alarm alarm;
	AsyncTask loadTask;

	public void loadWalls() {
		// a new hour range starts a new list, so none of its wallpapers counts as shown
		shownWallIds = "-1";
		// Keeps the task so a later end-hour selection can cancel it before starting another.
		loadTask = new WallListLoadTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_browser);
		gridView = (GridView) findViewById(R.id.gridView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		wallLoader = new WallpaperWebService();
		startSpinner = (Spinner) findViewById(R.id.sp_start_time);
		endSpinner = (Spinner) findViewById(R.id.sp_end_time);
		settings = new PreferenceStore(this);

		// Reset on every create, because the static values otherwise survive from an earlier
		// instance: a new browser always loads the list of its hours.
		shownWallIds = "-1";
		// Cleared so the first end-hour selection after create really loads.
		MainActivityNew.isBackEnabled = false;

		adController = new AdController(this,MainActivityNew.adsRemoved);
		adController.loadBannerAd();

		Bundle extras = getIntent().getExtras();
		// Without extras, the hours and alarm keep the values left by an earlier instance.
		if (extras != null) {
			startHour = extras.getString("start_hour");
			endHour = extras.getString("end_hour");
			alarm = (Alarm) extras.getSerializable("alarm");
		}

		// ---adapter for start time spinner---
		String[] nums1to24 = {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24" };
		ArrayList<String> list24hrs = new ArrayList<>();
		for (String s : nums1to24) {
			list24hrs.add(s);
		}

		String[] nums1to12AM_PM = {"1 AM", "2 AM", "3 AM", "4 AM", "5 AM", "6 AM", "7 AM", "8 AM", "9 AM", "10 AM", "11 AM", "12 PM",
								   "1 PM", "2 PM", "3 PM", "4 PM", "5 PM", "6 PM", "7 PM", "8 PM", "9 PM", "10 PM", "11 PM", "12 AM" };
		ArrayList<String> list12AMPM = new ArrayList<>();
		for (String s : nums1to12AM_PM) {
			list12AMPM.add(s);
		}

		ArrayList<String> list;
		// A setting of 1 shows 12-hour labels, and any other value shows 1 to 24.
		if(settings.getDateTimeSpinner() != 1) {
			list = list24hrs;
		} else {
			list = list12AMPM;
		}

		// Both lists have 24 entries in the same order, so a position means the same hour in
		// either; position 12 is "13" or "1 PM".
		ArrayAdapter adapter = new ArrayAdapter(this,  android.R.layout.simple_list_item_1, list);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		startSpinner.setAdapter(adapter);

		// --select prev start time--
		int defPosition = list24hrs.indexOf(startHour);
		startSpinner.setSelection(defPosition);

		// Listeners get the 24-hour list, so the stored hours are always the strings 1 to 24.
		startSpinner.setOnItemSelectedListener(new StartHourSelectedListener(this,list24hrs));

		// Both spinners share one adapter.
		endSpinner.setAdapter(adapter);

		// --select prev end time--
		defPosition = list24hrs.indexOf(endHour);
		endSpinner.setSelection(defPosition);

		// onCreate never calls loadWalls itself; the first load comes when the spinner reports its
		// selection to this listener.
		endSpinner.setOnItemSelectedListener(new EndHourSelectedListener(this,list24hrs));

		gridView.setOnItemClickListener(new WallItemClickListener(this));
	}

}
