/*
 * Runnable that shows a long failure toast on the activity reached through callback.parent.parent;
 * unlike the other city tasks it leaves the progress bar as it is.
 */
package net.dallevan.mikuwidget;

import android.widget.Toast;

/**
 * 获取失败提示任务类
 */
public final class CityFetchFailedTask implements Runnable {

    /**
     * 城市获取回调
     */
    public final CityFetchCallback callback;

    //构造方法
    public CityFetchFailedTask(CityFetchCallback callback) {
        this.callback = callback;
    }

    //执行
    @Override
    public final void run() {
        //提示获取失败
        Toast.makeText(callback.parent.parent.activity, "获取失败", Toast.LENGTH_LONG).show();
    }
}
