package app.widget;

import android.annotation.SuppressLint;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsFragmentBase extends PreferenceFragmentCompat {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Clears mIconSpaceReserved on this preference and, through recursion, on every descendant of
     * a group; notifyChanged() runs only where it was set.
     */
    public static void resetPreferenceTree(Preference preference) {
        if (preference.mIconSpaceReserved) {
            preference.mIconSpaceReserved = false;
            preference.notifyChanged();
        }

        if (preference instanceof PreferenceGroup) {
            PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
            for (int i = 0; i < preferenceGroup.getPreferenceCount(); ++i) {
                resetPreferenceTree(preferenceGroup.getPreference(i));
            }
        }
    }

    /**
     * A null screen skips the reset but still detaches the old group and stores null;
     * mHavePrefs and the message are then left alone.
     */
    public final void applyPreferenceScreen(PreferenceScreen preferenceScreen) {
        if (preferenceScreen != null) {
            resetPreferenceTree(preferenceScreen);
        }

        // 等同于 setPreferenceScreen
        PreferenceManager preferenceManager = mPreferenceManager;
        // 先检查再更新
        boolean changed = false;
        PreferenceGroup group = preferenceManager.mPreferenceScreen;
        // Passing the current screen again does nothing: the old group is not detached and nothing
        // is rescheduled.
        if (preferenceScreen != group) {
            if (group != null) {
                group.onDetached();
            }
            preferenceManager.mPreferenceScreen = preferenceScreen;
            changed = true;
        }

        if (changed && preferenceScreen != null) {
            mHavePrefs = true;
            // Message 1 is posted only when mInitDone is set and none is already queued, so
            // repeated calls collapse into one.
            if (mInitDone && !mHandler.hasMessages(1)) {
                mHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        return new PreferenceGroupAdapter(preferenceScreen) {
            @Override
            @SuppressLint("RestrictedApi")
            public final void onPreferenceChange(Preference preference) {
                // The reset is skipped for null, but super still receives the null.
                if (preference != null) {
                    resetPreferenceTree(preference);
                }
                super.onPreferenceChange(preference);
            }
        };
    }
}
