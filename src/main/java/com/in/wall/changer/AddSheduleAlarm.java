/*
 * Lets the user create or edit one wallpaper-change schedule (an Alarm) and the images it cycles
 * through. onCreate takes the schedule from the "alarm" intent extra, or starts a new one. It then
 * calls loadAlarm, which starts LoadListTask and wires the gallery, and setupViews, which binds
 * every form field to the schedule and to PreferenceStore. Images come in from several pickers
 * through onActivityResult, onPathChosen and the static onlineImages list, and are handed to
 * imageAdapter. Saving sets each image's interval, then either inserts a new schedule through
 * AlarmDatabase or runs SaveAlarmTask for an existing one.
 */
package com.in.wall.changer;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.Day;
import alarm.major.alarm.database.AlarmDatabase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.core.WallpaperScheduler;
import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.AdController;
import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.d.NumberRangeFilter;
import com.in.wall.changer.d.Logger;
import com.in.wall.changer.d.PathUtils;
import com.in.wall.changer.d.UiUtils;
import com.in.wall.changer.wallpicker.DirectoryPickerDialog;
import com.in.wall.changer.wallpicker.PathChosenCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AddSheduleAlarm extends AppCompatActivity implements PathChosenCallback {
    /**
     * Static handoff list for online picks: it must be filled before the request-300 result
     * arrives, because onActivityResult reads its size without a null check and then sets it back
     * to null.
     */
    public static ArrayList<String> onlineImages;
    Alarm alarm;
    Gallery gallery;
    List<Integer> items;
    GalleryAdapter imageAdapter;
    WallpaperRecord pickedImage;
    /**
     * Raw list whose elements the save path casts to WallpaperRecord. It is recreated empty on
     * each loadAlarm call, and save refuses to proceed while it is empty.
     */
    ArrayList selectedImages;
    PreferenceStore timeSettings;
    AdController adController;
    DisplayImageOptions imageOptions;
    Tracker tracker;
    WallpaperScheduler scheduleStore;
    TextView startTimeText;
    TextView endTimeText;
    DirectoryPickerDialog pickerHelper;
    /**
     * Becomes true only when the launching intent carries an "alarm" extra. It decides the
     * subtitle, whether a delete item is added, and nothing else in this class.
     */
    boolean isEditing = false;
    /**
     * Set by every onActivityResult call, including cancelled ones. On save it triggers
     * AlarmHelper.wakeupAlarm.
     */
    public boolean changed = false;
    /**
     * While true, saving overwrites every image's interval, not just the zero ones. For example,
     * an image set to 15 in its dialog becomes 5 if the schedule interval is 5.
     */
    boolean replaceExistingInterval = true;

    /**
     * Requires tracker and gallery to be assigned already, which onCreate does before calling
     * this. The list is reset before the task starts so the task works on a fresh list.
     */
    public void loadAlarm(Alarm alarm) {
        selectedImages = new ArrayList();
        new LoadListTask(this, alarm).execute();
        gallery
                .setOnItemClickListener(new ItemClickListener(this));
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void showRepeatDialog(final TextView dayText) {
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this);
        final String[] day_items = new String[]{
                "Sunday",
                "Monday",
                "Tuesday",
                "Wednesday",
                "Thursday",
                "Friday",
                "Saturday"};
        dialog_builder.setTitle(getResources().getString(R.string.AddShedule_repeat_builder_title));
        boolean[] checked = new boolean[day_items.length];
        // The checked array is indexed by Day ordinal, so Day's declaration order must match the
        // seven names above, Sunday first. An ordinal of 7 or more would throw
        // ArrayIndexOutOfBoundsException.
        for (Day day : alarm.getDays()) {
            checked[day.ordinal()] = true;
        }

        dialog_builder.setMultiChoiceItems(day_items, checked, new DayChoiceListener(this));
        dialog_builder.setOnCancelListener(new CancelTextListener(this, dayText));
        dialog_builder.show();
    }

    public void showImageDialog(WallpaperRecord pickedImage) {
        final Dialog wallpaper_dlg = new Dialog(AddSheduleAlarm.this);
        wallpaper_dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        wallpaper_dlg.setContentView(R.layout.image_dialog);

        final ImageView image = (ImageView) wallpaper_dlg
                .findViewById(R.id.d_iv_banner);
        ImageLoader.getInstance().loadImage("file://" + pickedImage.imagePath, imageOptions,
                new BitmapLoadListener(this, image));

        ImageView btn_delete = (ImageView) wallpaper_dlg
                .findViewById(R.id.d_iv_delete);
        btn_delete.setOnClickListener(new DeleteClickListener(this, wallpaper_dlg, pickedImage));

        EditText time_interval = (EditText) wallpaper_dlg
                .findViewById(R.id.d_time_interval);
        // Built with bounds 1 and 60, the same range the schedule-wide interval field uses.
        time_interval.setFilters(new InputFilter[]{new NumberRangeFilter(1, 60)});

        // Concatenating with "" passes a String. TextView.setText(int) would treat the number as a
        // string-resource id.
        time_interval.setText(""
                + pickedImage.imageInterval);

        // Edits are delivered to ValueTextWatcher together with this image's record.
        time_interval.addTextChangedListener(new ValueTextWatcher(this, pickedImage));

        Button okay = (Button) wallpaper_dlg.findViewById(R.id.d_okay);
        okay.setOnClickListener(new DismissClickListener(this, wallpaper_dlg));

        wallpaper_dlg.show();

        final Button setWallpaper = (Button) wallpaper_dlg
                .findViewById(R.id.d_set_wallpaper);

        setWallpaper.setOnClickListener(new SetAsWallpaperClickListener(this, wallpaper_dlg, pickedImage));

        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onPathChosen(String path) {
        ArrayList imgList = new ArrayList<>();

        // Each file from the listing becomes a record holding only its absolute path. The interval
        // is left for the save step to fill in.
        for (File file : PathUtils.listMediaFiles(new File(path))) {
            WallpaperRecord imgUrl = new WallpaperRecord();
            imgUrl.imagePath = file.getAbsolutePath();

            // Stored with the schedule when it is saved, as the other sources' images are.
            imgList.add(imgUrl);
        }

        imageAdapter.addItems(imgList);

        // The after_album_added string must contain one integer format specifier for the count.
        UiUtils.showToast(AddSheduleAlarm.this, String.format(getResources().getString(R.string.after_album_added), imgList.size()));
    }

    public void setupViews() {
        items = new ArrayList();

        // setupViews reads alarm and timeSettings, so it must run after onCreate has assigned
        // both.
        TextView isActiveLabel = (TextView) this
                .findViewById(R.id.z_checkbox_text);
        isActiveLabel.setTypeface(UiUtils.loadRobotoFont(this));
        isActiveLabel.setText(getResources().getString(R.string.heading_active));

        CheckBox active = (CheckBox) this
                .findViewById(R.id.z_checkbox);
        active.setChecked(alarm.isActive());
        active.setOnCheckedChangeListener(new CheckedChangeListener(this));

        EditText name = (EditText) this.findViewById(R.id.z_title);
        name.setTypeface(UiUtils.loadRobotoFont(this));
        name.setText(alarm.getName());

        name.setOnTouchListener(new TitleTouchListener(this));

        // Places the cursor after the existing name. This needs getName() to be non-null.
        name.setSelection(alarm.getName().length());
        name.addTextChangedListener(new TitleWatcher(this));

        TextView repeatText = (TextView) this
                .findViewById(R.id.z_heading_interval);
        repeatText.setTypeface(UiUtils.loadRobotoFont(this));

        EditText repeatTxt = (EditText) this
                .findViewById(R.id.z_interval_txt);
        repeatTxt.setTypeface(UiUtils.loadRobotoFont(this));
        // Uses the String-argument constructor, with the same 1 to 60 bounds as the image dialog.
        repeatTxt.setFilters(new InputFilter[]{new NumberRangeFilter("1", "60")});
        // The interval is stored per schedule id. A new schedule has an id below 1, so this reads
        // the value kept under that id until save copies it to the real id.
        repeatTxt.setText(""
                + timeSettings.getIntForKey(alarm.getId()));
        repeatTxt.addTextChangedListener(new RepeatTextWatcher(this));

        TextView startTimeLabel = (TextView) this
                .findViewById(R.id.z_heading_start_time);
        startTimeLabel.setTypeface(UiUtils.loadRobotoFont(this));
        startTimeLabel
                .setText(getResources().getString(R.string.heading_start_time));

        startTimeText = (TextView) this.findViewById(R.id.z_start_time_txt);
        startTimeText.setTypeface(UiUtils.loadRobotoFont(this));
        // A setting of 1 selects a 12-hour clock with an AM/PM marker, so 14:05 shows as "02:05
        // PM". Any other value uses the schedule's own text.
        if (timeSettings.getDateTimeSpinner() == 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa");
            startTimeText.setText(sdf.format(alarm.getStartTime().getTime()));
        } else {
            startTimeText.setText(alarm.getStartTimeText());
        }

        LinearLayout startTimeLayout = (LinearLayout) this
                .findViewById(R.id.z_ll_start_time);
        startTimeLayout.setOnClickListener(new StartTimeClickListener(this));

        TextView endTimeLabel = (TextView) this
                .findViewById(R.id.z_heading_end_time);
        endTimeLabel.setTypeface(UiUtils.loadRobotoFont(this));
        endTimeLabel
                .setText(getResources().getString(R.string.heading_end_time));

        endTimeText = (TextView) this.findViewById(R.id.z_end_time_txt);
        endTimeText.setTypeface(UiUtils.loadRobotoFont(this));
        if (timeSettings.getDateTimeSpinner() == 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa");
            endTimeText.setText(sdf.format(alarm.getEndTime().getTime()));
        } else {
            endTimeText.setText(alarm.getEndTimeText());
        }


        LinearLayout endTimeLayout = (LinearLayout) this
                .findViewById(R.id.z_ll_end_time);
        endTimeLayout.setOnClickListener(new EndTimeClickListener(this));

        TextView repeatLabel = (TextView) this.findViewById(R.id.z_repeat_heading);
        repeatLabel.setTypeface(UiUtils.loadRobotoFont(this));
        repeatLabel.setText(getResources().getString(R.string.heading_repeat));

        TextView dayButton = (TextView) this.findViewById(R.id.z_repeat_txt);
        dayButton.setTypeface(UiUtils.loadRobotoFont(this));
        dayButton.setText(alarm.getRepeatDaysText());

        // One listener instance serves both the text and the icon, so either opens the same day
        // dialog for dayButton.
        RepeatClickListener repeatClickListener = new RepeatClickListener(this, dayButton);
        dayButton.setOnClickListener(repeatClickListener);


        ImageView dayButtonIcon = (ImageView) this.findViewById(R.id.z_repeat_icon);
        dayButtonIcon.setOnClickListener(repeatClickListener);


        TextView randomLabel = (TextView) this
                .findViewById(R.id.z_heading_random);
        randomLabel.setTypeface(UiUtils.loadRobotoFont(this));
        randomLabel.setText(getResources().getString(
                R.string.AddShedule_str_Change_order));

        final Spinner spinner = (Spinner) this.findViewById(R.id.z_spinner);
        String[] arrayList = getResources().getStringArray(R.array.array_image_random);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, arrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The stored table id is compared with the second displayed entry. The array needs at
        // least two entries, and getImageTableId() must be non-null. If they match, position 1 is
        // selected; otherwise position 0 stays.
        if (alarm.getImageTableId().equals(arrayList[1])){
            spinner.setSelection(1);
        }
        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, arrayList));
    }

    public void showPickSourceDialog() {

        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this);

        String[] menu_items = UiUtils.getMenuItems(this);
        // The choice is handled by ImagePickerClickListener, which receives this activity.
        dialog_builder.setItems(menu_items, new ImagePickerClickListener(this));

        dialog_builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request 6 is a single pick whose result Uri is resolved to a file path. A Uri that
            // resolves to null adds nothing.
            if (requestCode == 6) {
                Uri selectedImageUri = data.getData();

                pickedImage = new WallpaperRecord();
                pickedImage.imagePath = PathUtils.getPath(this,
                        selectedImageUri);
                if (pickedImage.imagePath != null) {
                    imageAdapter.addItem(pickedImage);
                    // Scrolls the gallery toward its end so the newly added image comes into view.
                    gallery.setSelection(gallery.getLastVisiblePosition(), true);
                }
            } else if (requestCode == 200 && resultCode == RESULT_OK) {
                // Request 200 returns many paths at once in the "all_path" string-array extra.
                String[] tempImages = data.getStringArrayExtra("all_path");
                ArrayList imgList = new ArrayList<>();
                for (String path : tempImages) {
                    WallpaperRecord imgUrl = new WallpaperRecord();
                    imgUrl.imagePath = path;
                    imgList.add(imgUrl);
                }
                imageAdapter.addItems(imgList);
            }
        } else {
            // Request 300 is handled only when the result is not RESULT_OK, because its images
            // arrive through the static onlineImages list rather than the returned Intent.
            if (requestCode == 300) {
                Logger.log("onlineSelected", onlineImages.size() + "");
                ArrayList imgList = new ArrayList<>();
                for (String path : (ArrayList<String>) onlineImages) {
                    WallpaperRecord imgUrl = new WallpaperRecord();
                    imgUrl.imagePath = path;
                    imgList.add(imgUrl);
                }
                imageAdapter.addItems(imgList);
                gallery.setSelection(gallery.getLastVisiblePosition());
                // The shared list is consumed here, so a row's online pick stores into its schedule.
                onlineImages = null;
            }
        }

        // Runs for every request code and every result, so a cancelled picker still counts as a
        // change on the next save.
        changed = true;
    }


    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first, and only then is the interstitial
        // loaded.
        super.onBackPressed();
        adController.loadInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_shedule);

        // These objects are created before loadAlarm and setupViews, which use timeSettings,
        // tracker and imageOptions.
        timeSettings = new PreferenceStore(this);
        tracker = ((ApplicationMe) getApplication()).getTracker(TrackerType.APP_TRACKER);
        tracker.enableAutoActivityTracking(true);

        // RGB_565 stores 2 bytes per pixel instead of 4, which halves bitmap memory. Results are
        // cached both in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();

        adController = new AdController(this, MainActivityNew.adsRemoved);
        adController.loadBannerAd();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows only the first 18 characters of the app name. A shorter name would throw
        // StringIndexOutOfBoundsException.
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name).substring(0, 18));

        scheduleStore = new WallpaperScheduler(this);

        gallery = (Gallery) findViewById(R.id.add_item_gallary);

        ImageButton btnPlus = (ImageButton) findViewById(R.id.add_btn_image_add);

        btnPlus.setOnClickListener(new AddImageClickListener(this));

        Bundle extras = getIntent().getExtras();
        // A serialized Alarm in the extras means edit mode. Otherwise a fresh Alarm is edited, and
        // it is stored only on save.
        if (extras != null && extras.containsKey("alarm")) {
            alarm = (Alarm) extras.getSerializable("alarm");
            isEditing = true;
        } else {
            alarm = new Alarm();
        }

        loadAlarm(alarm);
        setupViews();

        if (isEditing) {
            getSupportActionBar().setSubtitle("Edit Schedule: " + alarm.getName());
        } else {
            getSupportActionBar().setSubtitle("Create new Schedule");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added without ids, so onOptionsItemSelected tells them apart by comparing
        // titles with the same string resources.
        android.support.v4.view.MenuItemCompat.setShowAsAction(menu.add(R.string.button_save).setIcon(
                R.drawable.ic_action_content_save), MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Delete is offered only for a schedule that came from the intent.
        if (isEditing) {
            android.support.v4.view.MenuItemCompat.setShowAsAction(menu.add(R.string.str_delete).setIcon(
                    android.R.drawable.ic_menu_delete), MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getTitle().equals(
                getResources().getString(R.string.button_save))) {

            // Initialization happens on each save, with the application context, before any
            // database call below.
            AlarmDatabase.initialize(getApplicationContext());

            // images without their own interval take the schedule's interval
            for (WallpaperRecord imageurl : (ArrayList<WallpaperRecord>) selectedImages) {
                // An image keeps its own interval only when it is non-zero and the replace flag is
                // false.
                if (imageurl.imageInterval == 0 || replaceExistingInterval) {
                    imageurl.imageInterval = timeSettings.getIntForKey(alarm.getId());
                }
            }
            // an id below 1 means the schedule has not been stored yet
            if (alarm.getId() < 1) {

                // A schedule cannot be stored without images. The user gets a toast and is sent
                // straight back to the source picker.
                if (selectedImages.size() <= 0) {

                    UiUtils.showToast(AddSheduleAlarm.this,
                            getResources().getString(R.string.msg_select_one));

                    showPickSourceDialog();

                } else {

                    AlarmDatabase.insertAlarmWithImages(alarm, selectedImages);

                    Intent intent = new Intent();
                    // The insert does not hand back the new id, so the row just written is read
                    // back to learn it.
                    this.alarm = AlarmDatabase.getLastAlarm();
                    // The interval was typed under id 0; from now on it is read under the stored id.
                    timeSettings.putIntForKey(this.alarm.getId(), timeSettings.getIntForKey(0));
                    // The stored schedule is returned to the caller as "newAlarm" with RESULT_OK
                    // before this activity closes.
                    intent.putExtra("newAlarm", this.alarm);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {

                if (selectedImages.size() <= 0) {

                    UiUtils.showToast(AddSheduleAlarm.this,
                            getResources().getString(R.string.msg_select_one));

                    showPickSourceDialog();

                } else {
                    // Existing schedules are written by SaveAlarmTask, which receives this
                    // activity.
                    new SaveAlarmTask(this).execute();
                }
            }

            // This runs after either save branch, even when save was refused for having no images
            // and even after finish() was requested.
            if (changed == true) {
                AlarmHelper.wakeupAlarm(this);
            }

        } else {
            if (item.getTitle().equals(
                    getResources().getString(R.string.str_delete))) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        AddSheduleAlarm.this);

                alertDialog.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
                alertDialog.setTitle(getResources().getString(R.string.str_delete))
                        .setMessage(
                                getResources().getString(R.string.str_delete_msg));
                // The actual removal is left to DeleteAlarmListener when the user confirms.
                alertDialog.setPositiveButton(
                        getResources().getString(R.string.btn_yes), new DeleteAlarmListener(this));

                alertDialog.setNegativeButton(
                        getResources().getString(R.string.btn_cancel), new CancelClickListener(this));
                alertDialog.create();
                alertDialog.show();
            }

        }

        // Returning true marks every item, including unmatched ones, as handled.
        return true;
    }
}
