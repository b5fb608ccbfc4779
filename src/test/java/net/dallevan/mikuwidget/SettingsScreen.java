/*
 * Drives the settings activity under Robolectric as a user would: it finds the settings fragment's
 * ListView, reads the row titles through its adapter and clicks a row by its title.
 */
package net.dallevan.mikuwidget;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The settings screen as a user sees it: its list, the rows' titles, a tap on a row. */
final class SettingsScreen {
    final ListView list;

    SettingsScreen() {
        this(null);
    }

    SettingsScreen(Intent intent) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The fragment binds its adapter through a message posted to the main looper, so without
        // this idle the list would still have no adapter.
        shadowOf(Looper.getMainLooper()).idle();
        list = (ListView) activity.getFragmentManager().findFragmentById(R.id.settings).getView();
    }

    View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) row(i).findViewById(android.R.id.title)).getText().toString());
        }
        return titles;
    }

    View tap(String title) {
        int position = titles().indexOf(title);
        View row = row(position);
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // The row is looked up again by title because a change can rebuild the adapter's rows, and
        // the view returned then shows the new summary.
        return row(titles().indexOf(title));
    }
}
