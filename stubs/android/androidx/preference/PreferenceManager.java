// Stand-in for AndroidX's PreferenceManager: the default SharedPreferences file,
// the editor held back while a screen is inflated, and the current screen.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public final Context context;
    /** The pending editor; only used while mNoCommit is true. */
    public SharedPreferences.Editor mEditor;
    /** No commit: edits wait in mEditor until the caller applies it. */
    public boolean mNoCommit;
    /** The current screen. */
    public PreferenceScreen mPreferenceScreen;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    /** The name of the default SharedPreferences file. */
    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /** The default SharedPreferences file, the one every part of the app reads its settings from. */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return getDefaultSharedPreferences(context);
    }

    /** The editor for one edit: mEditor while mNoCommit is set, else a new one that save applies. */
    public SharedPreferences.Editor getEditor() {
        if (!mNoCommit) {
            return getSharedPreferences().edit();
        }
        if (mEditor == null) {
            mEditor = getSharedPreferences().edit();
        }
        return mEditor;
    }
}
