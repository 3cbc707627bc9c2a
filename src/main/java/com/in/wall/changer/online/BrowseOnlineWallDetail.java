/*
 * Detail screen for the wallpaper in BrowseOnline.selectedWall. It names the image by title and
 * id, then shows a saved copy if one exists and the thumbnail otherwise. LoadHdClickListener
 * fetches the full image, which is saved with saveBitmap. Once the file exists, the schedule and
 * set-wallpaper buttons appear, and both use the same folder path plus key plus .jpg.
 */
package com.in.wall.changer.online;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import alarm.major.alarm.database.AlarmDatabase;

import com.in.wall.changer.MainActivityNew;
import com.in.wall.changer.R;
import com.in.wall.changer.image.FileHelper;
import com.in.wall.changer.image.ImageLoader;
import com.in.wall.changer.d.AdController;
import com.in.wall.changer.d.Logger;
import com.in.wall.changer.d.WallpaperWebService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BrowseOnlineWallDetail extends android.support.v7.app.AppCompatActivity {
    ImageView wallImage;
    ImageLoader imageLoader;
    WallpaperWebService wallLoader;
    FileHelper fileStore;
    int placeholderRes = R.drawable.loading;
    LinearLayout hdButton;
    LinearLayout setWallpaperButton;
    ProgressBar progressBar;
    LinearLayout addScheduleButton;
    String wallKey;
    AdController adController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_wall_detail);
        wallImage = (ImageView) findViewById(R.id.imageView_wall_detail);
        addScheduleButton = (LinearLayout) findViewById(R.id.ll_add_to_shedule);
        // Hidden until the full image is on disk; the saved-file branch below or HdImageLoadTask
        // shows it.
        addScheduleButton.setVisibility(View.GONE);

        hdButton = (LinearLayout) findViewById(R.id.ll_load_hd_quality);
        setWallpaperButton = (LinearLayout) findViewById(R.id.ll_set_wallpaper);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);

        // Prepares the database that AddToScheduleClickListener inserts into.
        AlarmDatabase.initialize(this);

        adController = new AdController(this,MainActivityNew.adsRemoved);
        adController.loadBannerAd();

        wallLoader = new WallpaperWebService();
        imageLoader = new ImageLoader(this, true);
        fileStore = new FileHelper(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The image takes the full width and half the screen height in pixels, e.g. 960 on a
        // screen 1920 px tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, dm.heightPixels / 2);
        params.addRule(RelativeLayout.BELOW, R.id.title_border_bottom);

        wallImage.setLayoutParams(params);

        // The key joins title and id with an underscore, e.g. Sunset and 42 give Sunset_42;
        // WallAdapter builds it the same way to mark saved images.
        wallKey = ((String) BrowseOnline.selectedWall.get("Title")) + "_" + ((String) BrowseOnline.selectedWall.get("wid"));

        // A saved file means the full image is already here, so it is shown scaled inside the view
        // and scheduling and setting are offered.
        if (fileStore.imageExists(wallKey)) {
            Drawable image = Drawable.createFromPath(fileStore.getImageFile(wallKey).getAbsolutePath());
            wallImage.setAdjustViewBounds(true);
            wallImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            wallImage.setImageDrawable(image);
            addScheduleButton.setVisibility(View.VISIBLE);
            setWallpaperButton.setVisibility(View.VISIBLE);
            hdButton.setVisibility(View.GONE);
        } else {
            // Only the thumbnail is shown, and the HD button stays visible to fetch the full file.
            setWallpaperButton.setVisibility(View.GONE);
            imageLoader.displayImage((String) BrowseOnline.selectedWall.get("thumb_path"), placeholderRes, wallImage);
        }

        // The screen metrics go along so the HD request can ask for an image sized to this
        // display.
        hdButton.setOnClickListener(new LoadHdClickListener(this, dm));
        addScheduleButton.setOnClickListener(new AddToScheduleClickListener(this));
        setWallpaperButton.setOnClickListener(new SetWallpaperClickListener(this));
        updateTitle();
    }

    public void updateTitle() {
        // The subtitle reads the title, a colon and the category from the selected map.
        getSupportActionBar().setSubtitle((String) BrowseOnline.selectedWall.get("Title") + " : " + (String) BrowseOnline.selectedWall.get("Category"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With this flag true, the next end-hour selection in the same BrowseOnline skips its
        // reload once.
        MainActivityNew.isBackEnabled = true;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to folder path plus key plus .jpg. Any failure,
     * including a rejected name or a null bitmap, is logged and not thrown, so the caller cannot
     * tell whether the file was written.
     */
    public void saveBitmap(Bitmap bitmap, String wallKey) {
        try {
            // A bitmap with zero row bytes writes nothing.
            if (bitmap.getRowBytes() > 0) {
                String folderPath = fileStore.getFolderPath();
                String filePath = folderPath + wallKey + ".jpg";
                // A key with path separators or .. would resolve into another folder, e.g. a/b
                // lands in subfolder a; such a name throws and is caught below.
                if (!isDirectlyInFolder(folderPath, new File(filePath))) {
                    throw new IOException("Invalid image name: " + wallKey);
                }
                FileOutputStream fout = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
                fout.close();
            }
        } catch (Exception e) {
            Logger.logError(getClass().getSimpleName(), "saveBitmap", e);
        }
    }

    /**
     * Compares canonical parent folders. The reference path uses the same concatenation as the
     * target, so both agree whether or not folderPath ends in a separator. A null reference parent
     * counts as outside.
     */
    private static boolean isDirectlyInFolder(String folderPath, File file) throws IOException {
        File expectedDir = new File(folderPath + "image.jpg").getCanonicalFile().getParentFile();
        File actualDir = file.getCanonicalFile().getParentFile();
        return expectedDir != null && expectedDir.equals(actualDir);
    }
}
