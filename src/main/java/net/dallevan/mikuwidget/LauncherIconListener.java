package net.dallevan.mikuwidget;

import androidx.preference.Preference;

/**
 * Adds no members of its own, so its behavior comes from Preference.d_2.
 */
public final class LauncherIconListener implements Preference.d_2 {
}
