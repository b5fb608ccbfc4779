// Stand-in for AndroidX's AlertController: AlertParams holds the parameters of a dialog that
// AlertDialog.Builder builds.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        /** The list items and the listener for a tap on one. */
        public CharSequence[] mItems;
        public DialogInterface.OnClickListener mOnClickListener;
        /** A custom view. */
        public View mView;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
