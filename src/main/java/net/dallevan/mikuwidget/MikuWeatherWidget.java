/*
 * Answers each system update request for the weather widget by running WidgetUpdateTask on a new
 * thread; the task gets only the context, not the appWidgetIds.
 */
package net.dallevan.mikuwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.widget.WidgetUpdateTask;

/**
 * 天气小部件
 */
public class MikuWeatherWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        new Thread(new WidgetUpdateTask(context)).start();
    }
}
