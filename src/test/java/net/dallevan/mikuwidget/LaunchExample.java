/*
 * Starts the app from a MAIN/LAUNCHER intent through SettingsScreen and prints every row's title,
 * followed by its summary in brackets when the row has one; it asserts nothing, so it passes
 * whatever the screen shows.
 */
package net.dallevan.mikuwidget;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not a test: starts the app from its launcher intent and prints each row the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        // The same intent a home screen sends, so the activity found is the one registered for
        // launching.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SettingsScreen screen = new SettingsScreen(launcher);
        for (int i = 0; i < screen.list.getAdapter().getCount(); i++) {
            View row = screen.row(i);
            // Rows without a summary view print the title alone.
            TextView summary = row.findViewById(android.R.id.summary);
            System.out.println(((TextView) row.findViewById(android.R.id.title)).getText()
                    + (summary == null ? "" : "  [" + summary.getText() + "]"));
        }
    }
}
