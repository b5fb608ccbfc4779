// Stand-in for AndroidX's ListPreference: a row whose dialog picks one of its entries and saves
// the matching entry value.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

public class ListPreference extends Preference {
    public final CharSequence[] entries;
    public final CharSequence[] entryValues;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike AndroidX, which leaves entries null when the attribute is missing, this then
        // calls getTextArray(0), which throws.
        entries = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0));
        entryValues = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID_NS, "entryValues", 0));
    }

    private int selected() {
        return Arrays.asList(entryValues).indexOf(values().getString(mKey, null));
    }

    @Override
    protected void onClick() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(entries, selected(), (dialog, which) -> {
                    change(entryValues[which].toString());
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    protected CharSequence summary() {
        int index = selected();
        return index < 0 ? null : entries[index];
    }
}
