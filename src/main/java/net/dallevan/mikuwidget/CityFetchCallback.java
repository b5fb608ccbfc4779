/*
 * Turns the city lookup's HTTP outcome into one of four UI tasks and posts it to the activity's
 * main thread. A network failure gives CityFetchFailedTask, a code other than "200" gives
 * CityMessageTask with that code, a missing or empty location array gives CityEmptyTask, and
 * otherwise CityListTask receives one "name (id)" string per city.
 */
package net.dallevan.mikuwidget;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 城市查询回调：在主线程上执行对应的城市任务
 */
public final class CityFetchCallback implements Callback {

    /**
     * 城市查询任务
     */
    public final CityFetchTask parent;

    public CityFetchCallback(CityFetchTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp reports on its own thread, so any view change goes through runOnUiThread.
        parent.parent.activity.runOnUiThread(new CityFetchFailedTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        JSONObject body = JSON.parseObject(response.body().string());
        String code = body.getString("code");
        Runnable task;
        // A missing code field reads as null and also takes this branch, showing "null" as the
        // code.
        if (!"200".equals(code)) {
            task = new CityMessageTask(this, "查询失败，错误码：" + code);
        } else {
            JSONArray cities = body.getJSONArray("location");
            if (cities == null || cities.isEmpty()) {
                task = new CityEmptyTask(this);
            } else {
                String[] cityNames = new String[cities.size()];
                for (int i = 0; i < cityNames.length; i++) {
                    JSONObject city = cities.getJSONObject(i);
                    // A city with name 朝阳 and id 101071201 becomes "朝阳 (101071201)", the form
                    // CityActivity later splits at the last " (".
                    cityNames[i] = city.getString("name") + " (" + city.getString("id") + ")";
                }
                task = new CityListTask(this, cityNames);
            }
        }
        parent.parent.activity.runOnUiThread(task);
    }
}
