// Stand-in for AndroidX's PreferenceManager (minified e_2): the default SharedPreferences file,
// the editor held back while a screen is inflated, and the current screen.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {
    public final Context context;
    /** The pending editor; only used while e (no commit) is true. */
    public SharedPreferences.Editor d;
    /** No commit: edits wait in d until the caller applies it. */
    public boolean e;
    /** The current screen. */
    public PreferenceScreen g;

    public e_2(Context context) {
        this.context = context;
    }

    /** The name of the default SharedPreferences file. */
    public static String a(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(a(context), Context.MODE_PRIVATE);
    }

    /** The editor for one edit: d while e is set, else a new one that save applies. */
    public SharedPreferences.Editor getEditor() {
        if (!e) {
            return getSharedPreferences().edit();
        }
        if (d == null) {
            d = getSharedPreferences().edit();
        }
        return d;
    }
}
