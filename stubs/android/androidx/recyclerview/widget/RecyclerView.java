// Stand-in for AndroidX's RecyclerView: the settings list is a framework
// ListView, so only the adapter base is kept, as a ListView adapter.
package androidx.recyclerview.widget;

import android.widget.BaseAdapter;

public class RecyclerView {

    /** The adapter base. */
    public abstract static class Adapter extends BaseAdapter {
    }
}
