// Stand-in for AndroidX's AppCompatActivity (minified d.h_2): a framework Activity whose field i
// reaches its fragment manager as i.a.e, the way FragmentActivity's controller and host do.
package d;

import android.app.Activity;

import androidx.fragment.app.z_2;

public class h_2 extends Activity {

    /** The fragment controller. */
    public final Controller i = new Controller(new Host(new z_2(this)));

    /** The fragment controller: a holds the host. */
    public static final class Controller {
        public final Host a;

        public Controller(Host a) {
            this.a = a;
        }
    }

    /** The fragment host: e is the fragment manager. */
    public static final class Host {
        public final z_2 e;

        public Host(z_2 e) {
            this.e = e;
        }
    }
}
