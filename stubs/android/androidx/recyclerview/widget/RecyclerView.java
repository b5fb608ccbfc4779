// Stand-in for AndroidX's RecyclerView (minified members): the settings list is a framework
// ListView, so only the adapter base is kept, as a ListView adapter.
package androidx.recyclerview.widget;

import android.widget.BaseAdapter;

public class RecyclerView {

    /** The adapter base. */
    public abstract static class e_2 extends BaseAdapter {
    }
}
