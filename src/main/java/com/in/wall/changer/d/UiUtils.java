/*
 * Static helpers the UI calls for fonts, text layout, toasts, links, menu labels, widget refreshes
 * and random numbers. Their only shared state is a screen size that getScreenSize measures once
 * and then serves from a static array.
 */
package com.in.wall.changer.d;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.in.wall.changer.R;
import com.in.wall.changer.widget.WallWidgetProvider;

import java.lang.reflect.Method;
import java.util.Random;

public class UiUtils {

	/**
	 * Zero in either slot means the size has not been measured yet. getScreenSize hands out this
	 * same array, so a caller that writes into it changes what later callers get.
	 */
	private static int[] screenSize = { 0, 0 };

	public static int randomInt(int min, int max) {
		Random rdn = new Random();
		// Both bounds are inclusive: for min 3 and max 5, nextInt(3) yields 0 to 2, giving 3 to 5.
		// If max is below min, the bound is zero or negative and nextInt throws.
		int result = rdn.nextInt(max + 1 - min) + min;
		Logger.log("max " + max, "" + result);
		return result;
	}

	public static Typeface loadBrookeFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(),
				"fonts/brookeS8.ttf");
	}

	public static Typeface loadRobotoFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(),
				"fonts/roboto_regular.ttf");
	}

	public static String formatText(String text) {
		// Triple spaces and then double spaces collapse to one, and the first remaining space
		// becomes a line break plus two tabs, so "Good  morning sun" becomes "Good" with an
		// indented "morning sun" on the next line.
		return text.replace("   ", " ").replace("  ", " ")
				.replaceFirst(" ", "\n\t\t");
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private static int[] calculateFor17(Display display) {

		int[] screenSize = new int[2];
		DisplayMetrics metrics = new DisplayMetrics();
		display.getRealMetrics(metrics);
		screenSize[0] = metrics.widthPixels;
		screenSize[1] = metrics.heightPixels;

		Log.i("calculateFor17 >= 17", screenSize[0] + "x" + screenSize[1]);

		return screenSize;
	}

	public static void openLink(Context context, String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		context.startActivity(intent);
	}

	public static String[] getMenuItems(Context context) {
		return context.getResources().getStringArray(
				R.array.array_menu_chooser);
	}

	public static int[] getScreenSize(Context context) {

		if (screenSize[0] == 0 || screenSize[1] == 0) {
			@SuppressWarnings("deprecation")
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();

			// API 17 and up measure through calculateFor17. API 14 to 16 invoke getRawWidth and
			// getRawHeight by reflection, and any exception there falls back to getWidth and
			// getHeight.
			if (Build.VERSION.SDK_INT >= 17) {
				screenSize = calculateFor17(display);
			} else if (Build.VERSION.SDK_INT >= 14) {
				Method mGetRawH, mGetRawW;

				try {
					mGetRawH = Display.class.getMethod("getRawHeight");
					mGetRawW = Display.class.getMethod("getRawWidth");
					screenSize[0] = (Integer) mGetRawW.invoke(display);
					screenSize[1] = (Integer) mGetRawH.invoke(display);
				} catch (Exception e) {
					screenSize[0] = display.getWidth();
					screenSize[1] = display.getHeight();
				}

			} else {
				screenSize[0] = display.getWidth();
				screenSize[1] = display.getHeight();
			}
		}

		return screenSize;
	}

	public static void updateWidgets(Context context) {
		Intent updateIntent = new Intent(context, WallWidgetProvider.class);
		updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		AppWidgetManager widgetManager = AppWidgetManager
				.getInstance(context.getApplicationContext());
		// The broadcast names WallWidgetProvider explicitly and carries every widget id bound to
		// it, so all its placed instances are asked to update at once.
		int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(
				context.getApplicationContext(), WallWidgetProvider.class));
		updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
				appWidgetIds);
		context.sendBroadcast(updateIntent);
	}
}
