/*
 * Requests the URL from WeatherUtils.getWeatherUrl asynchronously through UrlFetcher and, when the
 * JSON reply carries code 200, hands its "now" object to WidgetUpdater.updateWidget along with the
 * stored context.
 */
package app.widget;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import util.WeatherUtils;

public final class WidgetUpdateTask implements Runnable {
    public final Context context;

    public WidgetUpdateTask(Context context) {

        this.context = context;
    }

    @Override
    public final void run() {
        UrlFetcher.fetchUrl(WeatherUtils.getWeatherUrl(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                // 检查响应状态是否正常
                JSONObject json = JSON.parseObject(response.body().string());
                // "code" arrives as a string and is parsed, so "200" passes; updateWidget then
                // runs on OkHttp's callback thread, not the main thread.
                if (Integer.parseInt(json.getString("code")) == 200) {
                    // 解析天气信息
                    JSONObject data = json.getJSONObject("now");
                    WidgetUpdater.updateWidget(context, data);
                }
            }
        });
    }
}
