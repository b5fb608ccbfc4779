/*
 * Runnable that hides the activity's progress bar and shows the given message as a long toast, so
 * a fetch can report text of its own choosing.
 */
package net.dallevan.mikuwidget;

import android.view.View;
import android.widget.Toast;

/**
 * 城市消息任务类
 */
public final class CityMessageTask implements Runnable {

    /**
     * 城市获取回调
     */
    public final CityFetchCallback callback;

    /**
     * 消息串
     */
    public final String message;

    //构造方法
    public CityMessageTask(CityFetchCallback callback, String message) {
        //初始化成员变量
        this.callback = callback;
        this.message = message;
    }

    //执行
    @Override
    public final void run() {
        //隐藏进度条
        this.callback.parent.parent.activity.progressBar.setVisibility(View.GONE);
        //提示消息
        Toast.makeText(this.callback.parent.parent.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
