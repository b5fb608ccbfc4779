/*
 * Maps a Boolean switch value to the enabled or disabled state of the LauncherActivity component
 * through the package manager, then lets the new value be saved.
 */
package net.dallevan.mikuwidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.preference.Preference;

/**
 * Enables or disables the launcher entry as the launcher_icon switch turns on or off.
 */
public final class LauncherIconListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Context context = BaseApp.appContext;
        // The component is named by a string, so renaming or moving LauncherActivity needs this
        // string changed too. The cast expects the Boolean a switch supplies, and any other type
        // throws ClassCastException. DONT_KILL_APP keeps the process alive through the change.
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, "net.dallevan.mikuwidget.LauncherActivity"),
                (Boolean) newValue ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        // Returning true accepts the new value, so the switch state is stored.
        return true;
    }
}
