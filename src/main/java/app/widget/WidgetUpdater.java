/*
 * Writes current weather into the home-screen widget. updateWidget acts only when the "isBoot"
 * preference is true: it builds a date line from WeatherUtils.getDateText plus the weather text
 * and temperature, picks an icon through getWeatherIconRes, applies the chosen text color,
 * attaches click PendingIntents through bindClickIntents and pushes the result to every
 * MikuWeatherWidget instance. weatherData must carry "temp" and "text" fields.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.preference.PreferenceManager;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.dallevan.mikuwidget.JumpActivity;
import net.dallevan.mikuwidget.MikuWeatherWidget;
import net.dallevan.mikuwidget.R;

import util.WeatherUtils;

/**
 * 天气微件内容写入工具
 */

public final class WidgetUpdater {
    public static void updateWidget(Context context, JSONObject weatherData) {
        // Opening the file named by getDefaultSharedPreferencesName reads the same store that
        // PreferenceManager.getDefaultSharedPreferences returns; if "isBoot" is false or absent
        // the widget keeps its previous content.
        String prefsName = PreferenceManager.getDefaultSharedPreferencesName(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // 检查是否开机自启
        if (sharedPreferences.getBoolean("isBoot", false)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName  = new ComponentName(context, MikuWeatherWidget.class);
            // updateAppWidget replaces the whole view set, so every text, image, color and click
            // handler must be set on this fresh RemoteViews before it is pushed.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.miku_weather_widget);
            // Both fields are read as strings; temp is parsed as an integer only in icon mode 2,
            // where a non-integer value throws NumberFormatException.
            String temp = weatherData.getString("temp"); // 温度
            String weather = weatherData.getString("text"); // 天气
            //天气显示格式
            StringBuilder sb = new StringBuilder();
            {
                String datetxt;
                // Only device-clock years 1900 through 2049 are passed to getDateText; any other
                // year shows the fixed text 超出范围 instead.
                int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                if (year <= 2049 && year >= 1900) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    // If getDateText throws, the stack trace is printed and the update carries on
                    // with datetxt still null rather than aborting.
                    datetxt = null;
                    try {
                        datetxt = WeatherUtils.getDateText(sdf.format(new Date()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    datetxt = "超出范围";
                }

                // Produces two lines: the date text, then weather, a space, temp and ℃; weather
                // "晴" with temp "25" gives a second line "晴 25℃".
                sb.append(datetxt).append("\n").append(weather).append(" ").append(temp).append("℃");
            }

            views.setTextViewText(R.id.weather_info, sb.toString());

            // 设置天气头像
            // 读取头像显示设置
            int iconMode = Integer.parseInt(sharedPreferences.getString("贴图", "0"));
            // Icon mode comes from the string preference "贴图", default "0": mode 2 gives
            // isMikuIcon only when temp is 0 or above, mode 0 always does, any other number never
            // does; mode 2 with temp "-3" gives false.
            boolean isMikuIcon;
            if (iconMode == 2) {
                // 如果是冬夏模式，气温不低于0度时显示Miku
                isMikuIcon = Integer.parseInt(temp) >= 0;
            } else {
                //否则仅在模式0时显示Miku
                isMikuIcon = iconMode == 0;
            }
            // 设置显示图标
            views.setImageViewResource(R.id.weather_pic, getWeatherIconRes(weather, isMikuIcon));
            // 读取时间字体颜色设置
            int textColor = sharedPreferences.getInt("widgetTextColor", Color.WHITE);
            // 设置字体颜色
            views.setTextColor(R.id.timeView, textColor);
            // The single "widgetTextColor" value, white by default, is applied to all three text
            // views.
            views.setTextColor(R.id.dataView, textColor);
            views.setTextColor(R.id.weather_info, textColor);

            //点击事件

            bindClickIntents(context, views);

            appWidgetManager.updateAppWidget(componentName, views);
        }
    }

    /**
     * Chooses between two parallel drawable sets, miku_weather_N or snow_weather_N, by isMiku,
     * using the same suffix in both branches; matching is exact string equality, so any unlisted
     * text falls to default, and a null weather throws NullPointerException at the switch.
     */
    public static int getWeatherIconRes(String weather, boolean isMiku) {
        switch (weather) {
            case "晴" -> {
                return isMiku ? R.drawable.miku_weather_0 : R.drawable.snow_weather_0;
            }
            case "阴" -> {
                return isMiku ? R.drawable.miku_weather_2 : R.drawable.snow_weather_2;
            }
            case "雾" -> {
                return isMiku ? R.drawable.miku_weather_3 : R.drawable.snow_weather_3;
            }
            case "霾" -> {
                return isMiku ? R.drawable.miku_weather_24 : R.drawable.snow_weather_24;
            }
            case "雨", "小雨" -> {
                return isMiku ? R.drawable.miku_weather_11 : R.drawable.snow_weather_11;
            }
            case "中雨" -> {
                return isMiku ? R.drawable.miku_weather_10 : R.drawable.snow_weather_10;
            }
            case "大雨" -> {
                return isMiku ? R.drawable.miku_weather_9 : R.drawable.snow_weather_9;
            }
            case "小雪" -> {
                return isMiku ? R.drawable.miku_weather_17 : R.drawable.snow_weather_17;
            }
            case "中雪" -> {
                return isMiku ? R.drawable.miku_weather_16 : R.drawable.snow_weather_16;
            }
            case "大雪" -> {
                return isMiku ? R.drawable.miku_weather_15 : R.drawable.snow_weather_15;
            }
            case "暴雪" -> {
                return isMiku ? R.drawable.miku_weather_13 : R.drawable.snow_weather_13;
            }
            case "冰雹" -> {
                return isMiku ? R.drawable.miku_weather_22 : R.drawable.snow_weather_22;
            }
            case "扬沙" -> {
                return isMiku ? R.drawable.miku_weather_21 : R.drawable.snow_weather_21;
            }
            // Because cases match whole strings, "强沙尘暴", "沙尘暴" and "沙尘" never shadow one another
            // whatever their order.
            case "强沙尘暴" -> {
                return isMiku ? R.drawable.miku_weather_18 : R.drawable.snow_weather_18;
            }
            case "沙尘暴" -> {
                return isMiku ? R.drawable.miku_weather_19 : R.drawable.snow_weather_19;
            }
            case "沙尘" -> {
                return isMiku ? R.drawable.miku_weather_20 : R.drawable.snow_weather_20;
            }
            case "浮尘" -> {
                return isMiku ? R.drawable.miku_weather_23 : R.drawable.snow_weather_23;
            }
            case "雷阵雨" -> {
                return isMiku ? R.drawable.miku_weather_7 : R.drawable.snow_weather_7;
            }
            case "阵雨" -> {
                return isMiku ? R.drawable.miku_weather_8 : R.drawable.snow_weather_8;
            }
            case "阵雪" -> {
                return isMiku ? R.drawable.miku_weather_14 : R.drawable.snow_weather_14;
            }
            case "雨夹雪" -> {
                return isMiku ? R.drawable.miku_weather_12 : R.drawable.snow_weather_12;
            }
            case "暴雨" -> {
                return isMiku ? R.drawable.miku_weather_6 : R.drawable.snow_weather_6;
            }
            case "大暴雨" -> {
                return isMiku ? R.drawable.miku_weather_5 : R.drawable.snow_weather_5;
            }
            case "特大暴雨" -> {
                return isMiku ? R.drawable.miku_weather_4 : R.drawable.snow_weather_4;
            }
            default -> {
                return isMiku ? R.drawable.miku_weather_1 : R.drawable.snow_weather_1;
            }
        }
    }

    // 处理点击事件
    public static void bindClickIntents(Context context, RemoteViews rv) {
        // All three intents target JumpActivity and differ only in action; since PendingIntent
        // identity compares the action, they stay distinct despite sharing request code 0.
        Intent clickIntent1 = new Intent("ACTION_MIKU_TIME");
        clickIntent1.setClass(context, JumpActivity.class);
        // PendingIntent.getActivity starts the activity outside any existing activity's task,
        // which requires FLAG_ACTIVITY_NEW_TASK.
        clickIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent clickPendingIntent1;

        // From API 31 (VERSION_CODES.S) a mutability flag is mandatory, so FLAG_IMMUTABLE is
        // passed there and 0 on older releases.
        clickPendingIntent1 = PendingIntent.getActivity(
                    context,
                    0,
                    clickIntent1,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0
            );
        rv.setOnClickPendingIntent(R.id.timeView, clickPendingIntent1);

        // 设置日期点击Intent（打开日历）
        Intent clickIntent2 = new Intent("ACTION_MIKU_CALENDAR");
        clickIntent2.setClass(context,JumpActivity.class);
        clickIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent clickPendingIntent2 = PendingIntent.getActivity(
                context,
                0,
                clickIntent2,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0
        );
        // The date view and the weather text share one calendar PendingIntent.
        rv.setOnClickPendingIntent(R.id.dataView, clickPendingIntent2);
        rv.setOnClickPendingIntent(R.id.weather_info, clickPendingIntent2);

        // 设置天气点击Intent（打开天气应用）
        Intent clickIntent3 = new Intent("ACTION_MIKU_WEATHER");
        clickIntent3.setClass(context,JumpActivity.class);
        clickIntent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent clickPendingIntent3 = PendingIntent.getActivity(
                context,
                0,
                clickIntent3,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0
        );
        rv.setOnClickPendingIntent(R.id.weather_pic, clickPendingIntent3);
    }
}
