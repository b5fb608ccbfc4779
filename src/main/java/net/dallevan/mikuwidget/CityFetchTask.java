/*
 * Runs on the thread CitySearchListener starts: builds the lookup URL from the typed name and
 * sends it through UrlFetcher with a CityFetchCallback that links back to this task and on to the
 * activity.
 */
package net.dallevan.mikuwidget;

import app.widget.UrlFetcher;
import util.WeatherUtils;

/**
 * 城市查询任务
 */
public final class CityFetchTask implements Runnable {

    /**
     * 搜索按钮点击监听
     */
    public final CitySearchListener parent;

    /**
     * 要查询的城市名
     */
    public final String name;

    public CityFetchTask(CitySearchListener parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void run() {
        UrlFetcher.fetchUrl(WeatherUtils.getCityUrl(name), new CityFetchCallback(this));
    }
}
