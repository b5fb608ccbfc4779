/*
 * Lets the user search cities by name and pick one: the search button hands the typed text to
 * CitySearchListener, results land in cityList as "name (id)" strings, and a tap stores the id as
 * location and the name as city, then closes the screen.
 */
package net.dallevan.mikuwidget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

/**
 * 城市选择活动：按名称查询城市，点击结果保存为天气位置
 */
public class CityActivity extends Activity {

    /**
     * 进度条
     */
    public ProgressBar progressBar;

    /**
     * 城市列表，每项为“名称 (id)”
     */
    public ListView cityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        // Both views are public fields because CitySearchListener and the result tasks reach them
        // through this activity.
        progressBar = findViewById(R.id.city_progress);
        cityList = findViewById(R.id.city_list);
        findViewById(R.id.city_search).setOnClickListener(new CitySearchListener(this));
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            String item = (String) parent.getItemAtPosition(position);
            // Splits at the last " (" so "朝阳 (101071201)" gives name 朝阳 and, after dropping the
            // closing bracket, location 101071201.
            int open = item.lastIndexOf(" (");
            String name = item.substring(0, open);
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("location", item.substring(open + 2, item.length() - 1))
                    .putString("city", name)
                    .apply();
            Toast.makeText(this, "已选择城市：" + name, Toast.LENGTH_LONG).show();
            // Closing right after saving returns the user to the screen that opened this one.
            finish();
        });
    }
}
