/*
 * Runs the app as the home screen would launch it, with a local stub wallpaper service, and
 * records what appears. start finds the launcher activity through the package manager, builds it,
 * and hands it to show. show draws the window and any showing dialog into one PNG and prints their
 * visible text, gathered by collectText. If the first screen shows an AlertDialog, its positive
 * button is pressed and a second picture is taken once background work has had time to finish.
 */
package com.in.wall.changer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import wallpaperservice.WallpaperServiceStub;

/**
 * Starts the app as Android does, its launcher activity from the manifest, with the stub
 * wallpaper service running; leaves target/start-screen.png and prints the text on the screen.
 * Then it accepts the offer of default schedules, as a first-time user would, and leaves
 * target/start-screen-schedules.png. Run:
 * mvn -q test -Dtest=StartApp -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The stub runs for the whole test and is stopped in the finally block even when a step
        // throws.
        WallpaperServiceStub service = new WallpaperServiceStub(18089, new File("stubs/wallpaperservice"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launch intent names the manifest's launcher activity, and its class is loaded by
            // that name.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            show(activity, "target/start-screen.png");
            Dialog offer = ShadowDialog.getLatestDialog();
            // Only a showing AlertDialog is taken as the offer; without one, no second picture is
            // made.
            if (offer instanceof android.app.AlertDialog && offer.isShowing()) {
                ((android.app.AlertDialog) offer).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
                // Fifty rounds of idling with 20 ms sleeps, about one second in all, give
                // background threads time to post results that the next idle then runs.
                for (int i = 0; i < 50; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                show(activity, "target/start-screen-schedules.png");
            }
        } finally {
            service.stop();
        }
    }

    private static void show(Activity activity, String png) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the activity must be set up before
        // show is called.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        StringBuilder text = new StringBuilder();
        collectText(screen, text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Centres the dialog over the screen: a 400×300 dialog on a 480×800 screen is drawn at
            // (40, 250).
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            text.append("[dialog]\n");
            collectText(window, text);
        }
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen " + png + ":\n" + text);
    }

    private static void collectText(View view, StringBuilder text) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is included, while empty text
        // adds no blank line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
