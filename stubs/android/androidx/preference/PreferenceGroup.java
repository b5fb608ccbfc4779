// Stand-in for AndroidX's PreferenceGroup (minified members): a preference holding others in order.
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
    public int A() {
        return children.size();
    }

    /** The child at index. */
    public Preference z(int index) {
        return children.get(index);
    }

    /** The child with this key, or null. */
    public Preference y(CharSequence key) {
        for (Preference child : children) {
            if (key.equals(child.m)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void k(androidx.preference.e_2 preferenceManager) {
        super.k(preferenceManager);
        for (Preference child : children) {
            child.k(preferenceManager);
        }
    }

    @Override
    public void n() {
        super.n();
        for (Preference child : children) {
            child.n();
        }
    }
}
