// Stand-in for AndroidX's EditTextPreference: a row whose dialog edits and saves a text.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Unlike AndroidX, the summary here is always the saved text, with no summary provider needed.
 */
public class EditTextPreference extends Preference {
    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        EditText field = new EditText(context);
        field.setId(android.R.id.edit);
        field.setText(summary());
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(field)
                .setPositiveButton("确定", (dialog, which) -> change(field.getText().toString()))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected CharSequence summary() {
        return values().getString(mKey, null);
    }
}
