package app.widget;

import android.annotation.SuppressLint;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsFragmentBase extends androidx.preference.b_2 {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Clears C on this preference and, through recursion, on every descendant of a group; h() runs
     * only where C was set.
     */
    public static void resetPreferenceTree(Preference preference) {
        if (preference.C) {
            preference.C = false;
            preference.h();
        }

        if (preference instanceof PreferenceGroup) {
            PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
            for (int i = 0; i < preferenceGroup.A(); ++i) {
                resetPreferenceTree(preferenceGroup.z(i));
            }
        }
    }

    /**
     * A null screen skips the reset but still detaches the old group and stores null; W and the
     * message are then left alone.
     */
    public final void applyPreferenceScreen(PreferenceScreen preferenceScreen) {
        if (preferenceScreen != null) {
            resetPreferenceTree(preferenceScreen);
        }

        // 等同于 setPreferenceScreen
        androidx.preference.e_2 adapter = U;
        // 先检查再更新
        boolean changed = false;
        PreferenceGroup group = adapter.g;
        // Passing the current screen again does nothing: the old group is not detached and nothing
        // is rescheduled.
        if (preferenceScreen != group) {
            if (group != null) {
                group.n();
            }
            adapter.g = preferenceScreen;
            changed = true;
        }

        if (changed && preferenceScreen != null) {
            W = true;
            // Message 1 is posted only when X is set and none is already queued, so repeated calls
            // collapse into one.
            if (X && !Z.hasMessages(1)) {
                Z.obtainMessage(1).sendToTarget();
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final RecyclerView.e_2 U(PreferenceScreen preferenceScreen) {
        return new androidx.preference.c_2(preferenceScreen) {
            @Override
            @SuppressLint("RestrictedApi")
            public final void a(Preference preference) {
                // The reset is skipped for null, but super.a still receives the null.
                if (preference != null) {
                    resetPreferenceTree(preference);
                }
                super.a(preference);
            }
        };
    }
}
