// Stand-in for AndroidX's AppCompatActivity: a framework Activity whose mFragments reaches its
// fragment manager as mFragments.mHost.mFragmentManager, the way FragmentActivity's controller
// and host do.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public final FragmentController mFragments = new FragmentController(new FragmentHostCallback(new FragmentManager(this)));

    public static final class FragmentController {
        public final FragmentHostCallback mHost;

        public FragmentController(FragmentHostCallback mHost) {
            this.mHost = mHost;
        }
    }

    public static final class FragmentHostCallback {
        public final FragmentManager mFragmentManager;

        public FragmentHostCallback(FragmentManager mFragmentManager) {
            this.mFragmentManager = mFragmentManager;
        }
    }
}
