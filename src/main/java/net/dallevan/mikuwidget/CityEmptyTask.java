/*
 * Runnable that handles finding no city data: on the activity reached through
 * callback.parent.parent it hides the progress bar, then shows a long toast saying so.
 */
package net.dallevan.mikuwidget;

import android.view.View;
import android.widget.Toast;

/**
 * 城市为空任务类
 */
public final class CityEmptyTask implements Runnable {

    /**
     * 城市获取回调
     */
    public final CityFetchCallback callback;

    //构造方法
    public CityEmptyTask(CityFetchCallback callback) {
        this.callback = callback;
    }

    //执行
    @Override
    public final void run() {
        //隐藏进度条
        this.callback.parent.parent.activity.progressBar.setVisibility(View.GONE);
        //提示未获取到城市数据
        Toast.makeText(this.callback.parent.parent.activity, "未获取到城市数据", Toast.LENGTH_LONG).show();
    }
}
