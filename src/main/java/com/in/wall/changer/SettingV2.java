package com.in.wall.changer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.d.UiUtils;

/**
 * The settings screen: time style, where several-image picks come from, greeting schedules,
 * deleting every schedule, feedback, help and the analytics opt-out.
 */
public class SettingV2 extends Activity {
    static PreferenceStore settings;
    static Context context;
    static SettingSourceCallback pickerListener;
    static Preference locationPref;
    /**
     * The greeting that GreetingTask creates next, 1 to 4.
     */
    int mode;
    SettingsPreferenceFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new PreferenceStore(this);
        context = this;
        pickerListener = new SettingSourceCallback();
        fragment = new SettingsPreferenceFragment(this);
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    void bindClicks() {
        locationPref = fragment.findPreference("MultiImageLocationXML");
        locationPref.setSummary(settings.getMultiImageLocation());
        locationPref.setOnPreferenceClickListener(new SetOrderListener(this));
        locationPref.setOnPreferenceChangeListener(new SettingChangeListener());
        fragment.findPreference("DateTimeSpinner").setOnPreferenceChangeListener(new PreferenceChangeListener());
        fragment.findPreference("pref_create_greetings").setOnPreferenceClickListener(new CreateGreetingsClickListener(this));
        fragment.findPreference("pref_delete_all").setOnPreferenceClickListener(new DeleteAllClickListener(this));
        fragment.findPreference("pref_feedback").setOnPreferenceClickListener(new FeedbackClickListener(this));
        fragment.findPreference("pref_open_help").setOnPreferenceClickListener(new OpenHelpListener(this));
        fragment.findPreference("pref_web_page").setOnPreferenceClickListener(new OpenWebViewListener(this));
        fragment.findPreference("pref_opt_out").setOnPreferenceClickListener(new OptOutClickListener(this));
    }

    void createDefaultSchedules() {
        mode = 1;
        new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.pref_create_greetings)
                .setMessage(R.string.pref_create_greetings_msg)
                .setPositiveButton(R.string.btn_yes, new GreetingConfirmListener(this))
                .setNegativeButton(R.string.btn_cancel, new CancelDialogListener(this)).show();
    }

    void confirmDeleteAll() {
        new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.pref_delete_all)
                .setMessage(R.string.pref_delete_all_msg)
                .setPositiveButton(R.string.btn_yes, new ConfirmDeleteAllListener(this))
                .setNegativeButton(R.string.btn_cancel, new SettingCancelListener(this)).show();
    }

    void sendFeedbackEmail() {
        UiUtils.openLink(this, getResources().getString(R.string.feedback_address));
    }
}
