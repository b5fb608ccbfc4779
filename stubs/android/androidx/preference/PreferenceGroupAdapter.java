// Stand-in for AndroidX's PreferenceGroupAdapter: the visible rows of a group, in
// order, for the settings ListView.
package androidx.preference;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroupAdapter extends RecyclerView.Adapter implements Preference.OnPreferenceChangeInternalListener {
    public final PreferenceGroup group;
    private final List<Preference> rows = new ArrayList<>();

    public PreferenceGroupAdapter(PreferenceGroup group) {
        this.group = group;
        collectRows();
    }

    private void collectRows() {
        rows.clear();
        // Only direct children become rows here; AndroidX also flattens the children of nested
        // groups such as categories into the list.
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            preference.mListener = this;
            if (preference.mVisible) {
                rows.add(preference);
            }
        }
    }

    /** A row changed or became visible: the rows are rebuilt. */
    @Override
    public void onPreferenceChange(Preference preference) {
        collectRows();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Preference getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rows.get(position).getView();
    }
}
