package app.widget;

import android.content.Context;

import m2.a0_2;
import util.WeatherUtils;

public final class WidgetUpdateTask implements Runnable {
    public final Context context;

    public WidgetUpdateTask(Context context) {

        this.context = context;
    }

    @Override
    public final void run() {
        UrlFetcher.fetchUrl(WeatherUtils.getWeatherUrl(), new m2.e_2() {
            @Override
            public void a() {}

            @Override
            public final void b(a0_2 response) {
                // 检查响应状态是否正常
                b1.e_2 base1 = b1.a_2.c(response.h.r());
                // Only a code of exactly 200 updates the widget. Any other code does nothing. A
                // missing or non-numeric code makes parseInt throw.
                if (Integer.parseInt(base1.h("code")) == 200) {
                    // 解析天气信息
                    b1.e_2 data = base1.g();
                    WidgetUpdater.updateWidget(context, data);
                }
            }
        });
    }
}
