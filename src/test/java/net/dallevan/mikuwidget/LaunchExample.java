package net.dallevan.mikuwidget;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Not a test: starts the app from its launcher intent and prints each row the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.getFragmentManager().findFragmentById(R.id.settings).getView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView summary = row.findViewById(android.R.id.summary);
            System.out.println(((TextView) row.findViewById(android.R.id.title)).getText()
                    + (summary == null ? "" : "  [" + summary.getText() + "]"));
        }
    }
}
