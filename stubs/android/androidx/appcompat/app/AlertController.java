// Stand-in for AndroidX's AlertController (minified members): b_2 holds the parameters of a
// dialog that d_2.a_2 builds.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    public static class b_2 {
        public final Context context;
        /** The title. */
        public CharSequence d;
        /** The positive button's text and listener. */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** The list items and the listener for a tap on one. */
        public CharSequence[] l;
        public DialogInterface.OnClickListener n;
        /** A custom view. */
        public View o;

        public b_2(Context context) {
            this.context = context;
        }
    }
}
