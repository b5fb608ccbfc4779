/*
 * Refreshes the widget whenever a broadcast reaches this receiver and the isBoot preference is on,
 * then re-arms or cancels a one-shot alarm whose broadcast comes back to the same receiver. That
 * loop repeats a refresh about every 30 minutes for as long as isBoot stays on, and
 * refreshServiceState is also public so other code can start or stop the loop.
 */
package net.dallevan.mikuwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.widget.WidgetUpdateTask;

/**
 * 开机和定时刷新接收器：开机广播和自己的闹钟都会在 isBoot 开启时刷新小部件
 */
public class BootReceiver extends BroadcastReceiver {

    /**
     * 刷新间隔：30 分钟
     */
    public static final long REFRESH_INTERVAL = 30 * 60 * 1000L;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isBoot", false)) {
            // The update runs on a new thread, so onReceive returns without waiting for it.
            new Thread(new WidgetUpdateTask(context)).start();
        }
        // Called even when isBoot is off, so the next broadcast after switching it off cancels any
        // pending alarm.
        refreshServiceState(context);
    }

    /**
     * isBoot 开启时安排下一次刷新，关闭时取消；TITLE_ACTIVE 记录同样的状态
     */
    public static void refreshServiceState(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean active = pref.getBoolean("isBoot", false);
        pref.edit().putBoolean("TITLE_ACTIVE", active).apply();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Same request code, target class and empty intent each time, so the PendingIntent matches
        // the earlier one: set replaces the previous alarm and cancel finds it; Android 12 and
        // later demand an explicit mutability flag.
        PendingIntent refresh = PendingIntent.getBroadcast(context, 0, new Intent(context, BootReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (active) {
            // set is one-shot, so the chain continues only because the alarm's broadcast calls
            // onReceive, which calls this method again; RTC_WAKEUP fires at wall-clock now plus
            // 1,800,000 ms even if the device sleeps.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + REFRESH_INTERVAL, refresh);
        } else {
            alarmManager.cancel(refresh);
        }
    }
}
