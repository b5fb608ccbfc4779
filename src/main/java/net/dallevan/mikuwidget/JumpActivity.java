/*
 * Opens the app chosen in settings for a widget tap and closes itself at once, showing a toast
 * instead when no app can be opened.
 */
package net.dallevan.mikuwidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

/**
 * 跳转活动：打开设置中为时钟、日历或天气选择的应用，然后结束
 */
public class JumpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        // ACTION_MIKU_TIME maps to 时钟, ACTION_MIKU_CALENDAR to 日历, and any other action, including
        // none, to 天气; the same word is the preference key and goes into the toast.
        String key = "ACTION_MIKU_TIME".equals(action) ? "时钟" : "ACTION_MIKU_CALENDAR".equals(action) ? "日历" : "天气";
        String packageName = PreferenceManager.getDefaultSharedPreferences(this).getString(key, null);
        // Stays null when nothing is stored or the package has no launcher entry, and both cases
        // end in the toast.
        Intent launch = packageName == null ? null : getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            Toast.makeText(this, "请先在设置中选择" + key + "应用", Toast.LENGTH_LONG).show();
        } else {
            startActivity(launch);
        }
        // Finishes in every case, so the activity never stays on screen.
        finish();
    }
}
