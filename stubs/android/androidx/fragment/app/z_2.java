// Stand-in for AndroidX's FragmentManager (minified z_2): it hands on to the framework
// FragmentManager of its activity.
package androidx.fragment.app;

import android.app.Activity;

public class z_2 {
    public final Activity activity;

    public z_2(Activity activity) {
        this.activity = activity;
    }
}
