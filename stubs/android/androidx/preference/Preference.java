// Stand-in for AndroidX's Preference: one row of the settings list. Its
// attributes come from the android namespace of the preference XML.
package androidx.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {
    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** Change listener: returning false keeps the old value. */
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    /** Click listener: returning true ends the click there. */
    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    /** The adapter's listener: a row changed or became visible. */
    public interface OnPreferenceChangeInternalListener {
        void onPreferenceChange(Preference preference);
    }

    public final Context context;
    public String mKey;
    public final CharSequence title;
    public Object defaultValue;
    /** Started on a click that no listener ended. */
    public Intent intent;
    public OnPreferenceChangeListener mOnChangeListener;
    public OnPreferenceClickListener mOnClickListener;
    public boolean mVisible;
    public boolean mIconSpaceReserved = true;
    public OnPreferenceChangeInternalListener mListener;
    public PreferenceManager manager;

    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
        mKey = attrs.getAttributeValue(ANDROID_NS, "key");
        title = attrs.getAttributeValue(ANDROID_NS, "title");
        defaultValue = attrs.getAttributeValue(ANDROID_NS, "defaultValue");
        mVisible = attrs.getAttributeBooleanValue(ANDROID_NS, "visible", true);
    }

    public void notifyChanged() {
        if (mListener != null) {
            mListener.onPreferenceChange(this);
        }
    }

    /** Attached to the manager: an unsaved default value is saved. */
    public void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        manager = preferenceManager;
        if (defaultValue != null && !preferenceManager.getSharedPreferences().contains(mKey)) {
            save(defaultValue);
        }
    }

    /** Detached: the row no longer reports to an adapter. */
    public void onDetached() {
        mListener = null;
    }

    /** The row's own action runs, then the click listener; unless that ends the click, the intent starts. */
    void performClick() {
        onClick();
        if (mOnClickListener != null && mOnClickListener.onPreferenceClick(this)) {
            return;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    protected void onClick() {
    }

    /** Saves a value the change listener accepts and shows it. */
    protected void change(Object newValue) {
        if (mOnChangeListener == null || mOnChangeListener.onPreferenceChange(this, newValue)) {
            save(newValue);
            notifyChanged();
        }
    }

    protected void save(Object value) {
        SharedPreferences.Editor editor = manager.getEditor();
        if (value instanceof Boolean) {
            editor.putBoolean(mKey, (Boolean) value);
        } else {
            editor.putString(mKey, (String) value);
        }
        if (!manager.mNoCommit) {
            editor.apply();
        }
    }

    protected SharedPreferences values() {
        return manager.getSharedPreferences();
    }

    protected CharSequence summary() {
        return null;
    }

    protected View widget() {
        return null;
    }

    /** The row: title, summary and widget, indented when icon space is reserved. */
    View getView() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) ((mIconSpaceReserved ? 72 : 16) * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        texts.addView(text(android.R.id.title, title, 18));
        CharSequence summary = summary();
        if (summary != null) {
            texts.addView(text(android.R.id.summary, summary, 14));
        }
        View widget = widget();
        if (widget != null) {
            row.addView(widget);
        }
        return row;
    }

    private TextView text(int id, CharSequence text, int sizeSp) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextSize(sizeSp);
        return view;
    }
}
