// Stand-in for AndroidX's FragmentManager: it hands on to the framework
// FragmentManager of its activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    public final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
