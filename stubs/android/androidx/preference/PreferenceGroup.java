// Stand-in for AndroidX's PreferenceGroup : a preference holding others in order.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    private final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPreference(Preference preference) {
        children.add(preference);
    }

    /** The number of children. */
    public int getPreferenceCount() {
        return children.size();
    }

    /** The child at index. */
    public Preference getPreference(int index) {
        return children.get(index);
    }

    /** The child with this key, or null. */
    public Preference findPreference(CharSequence key) {
        // Only direct children are searched here; AndroidX also matches the group's own key and
        // searches nested groups.
        for (Preference child : children) {
            if (key.equals(child.mKey)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        for (Preference child : children) {
            child.onAttachedToHierarchy(preferenceManager);
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        for (Preference child : children) {
            child.onDetached();
        }
    }
}
