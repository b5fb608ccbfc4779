/*
 * Builds the weather and city lookup URLs from the api, location and key preferences, read through
 * BaseApp.appContext, and turns an eight-digit solar date into lunar month and day names.
 */
package util;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import net.dallevan.mikuwidget.BaseApp;

/**
 * 天气工具类
 */
public final class WeatherUtils {

    /**
     * 默认的天气接口地址，可在设置中修改
     */
    public static final String DEFAULT_API = "https://devapi.qweather.com";

    /**
     * 实时天气地址，由设置中的 api、location 和 key 组成
     */
    public static String getWeatherUrl() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BaseApp.appContext);
        // With nothing saved this is DEFAULT_API + "/v7/weather/now?location=101010100&key=" with
        // an empty key; location is appended as stored, without encoding.
        return pref.getString("api", DEFAULT_API) + "/v7/weather/now?location=" + pref.getString("location", "101010100")
                + "&key=" + pref.getString("key", "");
    }

    /**
     * 按城市名查询城市的地址
     */
    public static String getCityUrl(String name) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BaseApp.appContext);
        // Uri.encode percent-encodes the name as UTF-8, so 朝阳 becomes %E6%9C%9D%E9%98%B3 and
        // cannot break the query string.
        return pref.getString("api", DEFAULT_API) + "/geo/v2/city/lookup?location=" + Uri.encode(name)
                + "&key=" + pref.getString("key", "");
    }

    /**
     * 农历月日，如 20261217 得到“冬月初九”，闰月前加“闰”
     */
    public static String getDateText(String yyyyMMdd) {
        // Cuts year, month and day at fixed offsets 0-4, 4-6 and 6-8, so the input must be exactly
        // yyyyMMdd: a shorter string throws StringIndexOutOfBoundsException and non-digits throw
        // NumberFormatException.
        Lunar lunar = Solar.fromYmd(Integer.parseInt(yyyyMMdd.substring(0, 4)),
                Integer.parseInt(yyyyMMdd.substring(4, 6)), Integer.parseInt(yyyyMMdd.substring(6, 8))).getLunar();
        return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }
}
