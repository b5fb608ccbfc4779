/*
 * Starts a city search when the button is clicked: shows the progress bar, reads the typed name
 * and runs a CityFetchTask on a new thread.
 */
package net.dallevan.mikuwidget;

import android.view.View;
import android.widget.EditText;

/**
 * 搜索按钮点击监听：显示进度条，在新线程中查询城市
 */
public final class CitySearchListener implements View.OnClickListener {

    /**
     * 城市选择活动
     */
    public final CityActivity activity;

    public CitySearchListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shown before the thread starts; the tests expect it GONE once a result has been handled.
        activity.progressBar.setVisibility(View.VISIBLE);
        // The name is read here on the main thread, since views must not be touched from the
        // worker thread.
        String name = ((EditText) activity.findViewById(R.id.city_name)).getText().toString();
        new Thread(new CityFetchTask(this, name)).start();
    }
}
