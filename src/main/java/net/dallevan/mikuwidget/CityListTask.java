/*
 * Runnable that shows fetched city names. It fills the activity's city list through a one-line
 * ArrayAdapter, hides the progress bar, makes the list visible and shows a toast asking the user
 * to tap a city. The activity is reached through callback.parent.parent.
 */
package net.dallevan.mikuwidget;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

/**
 * 城市列表任务类
 */
public final class CityListTask implements Runnable {

    /**
     * 城市获取回调
     */
    public final CityFetchCallback callback;

    /**
     * 城市名数组
     */
    public final String[] cityNames;

    //构造方法
    public CityListTask(CityFetchCallback callback, String[] cityNames) {
        //初始化成员变量
        this.callback = callback;
        // Rows appear in the list in the same order as in cityNames.
        this.cityNames = cityNames;
    }

    //执行
    @Override
    public final void run() {
        //数组适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.callback.parent.parent.activity, android.R.layout.simple_list_item_1, this.cityNames);
        //将适配器放入城市列表
        this.callback.parent.parent.activity.cityList.setAdapter(adapter);
        //隐藏进度条
        this.callback.parent.parent.activity.progressBar.setVisibility(View.GONE);
        //显示城市列表
        this.callback.parent.parent.activity.cityList.setVisibility(View.VISIBLE);
        //提示点击选择城市位置
        Toast.makeText(this.callback.parent.parent.activity, "点击城市选择位置", Toast.LENGTH_LONG).show();
    }
}
