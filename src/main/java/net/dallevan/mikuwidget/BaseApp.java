/*
 * Stores the application context in a static field during onCreate, so code without a Context of
 * its own, such as WeatherUtils, can reach the default preferences.
 */
package net.dallevan.mikuwidget;

import android.app.Application;
import android.content.Context;

/**
 * 应用类，保存全局上下文
 */
public class BaseApp extends Application {

    /**
     * 应用上下文
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
