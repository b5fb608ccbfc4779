// Stand-in for AndroidX's SwitchPreference: a row with a switch that saves a boolean.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class SwitchPreference extends Preference {
    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (defaultValue != null) {
            defaultValue = Boolean.valueOf((String) defaultValue);
        }
    }

    public boolean isChecked() {
        return values().getBoolean(mKey, false);
    }

    @Override
    protected void onClick() {
        change(!isChecked());
    }

    @Override
    protected View widget() {
        Switch widget = new Switch(context);
        widget.setId(android.R.id.checkbox);
        widget.setChecked(isChecked());
        // The row takes the tap, so the list's item click reaches the preference.
        widget.setClickable(false);
        widget.setFocusable(false);
        return widget;
    }
}
