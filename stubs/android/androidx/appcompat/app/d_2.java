// Stand-in for AndroidX's AlertDialog (minified d_2): its builder a_2 hands on to the framework
// AlertDialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;

public class d_2 {

    public static class a_2 {
        public final AlertController.b_2 a;

        public a_2(Context context) {
            a = new AlertController.b_2(context);
        }

        /** Creates the dialog from the parameters in a. */
        public AlertDialog a() {
            return new AlertDialog.Builder(a.context)
                    .setTitle(a.d)
                    .setItems(a.l, a.n)
                    .setView(a.o)
                    .setPositiveButton(a.g, a.h)
                    .create();
        }
    }
}
