/*
 * Handles a tap on one entry of a list dialog by saving the package name held in that entry's
 * label under the preference key given to the constructor.
 */
package listener;

import android.content.Context;
import android.content.DialogInterface;

import androidx.preference.PreferenceManager;

/**
 * 应用选择：把所选条目“名称 (包名)”中的包名保存到 key 下
 */
public final class AppSelectListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String key;
    public final String[] items;

    public AppSelectListener(Context context, String key, String[] items) {
        this.context = context;
        this.key = key;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String item = items[which];
        // Keeps the text between the last " (" and the final character, so "Aweather
        // (com.example.a)" gives "com.example.a"; searching from the end keeps app names that
        // contain " (" themselves whole.
        String packageName = item.substring(item.lastIndexOf(" (") + 2, item.length() - 1);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, packageName).apply();
    }
}
