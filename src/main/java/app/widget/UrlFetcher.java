package app.widget;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class UrlFetcher {
    public static void fetchUrl(String url, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        // WebSocket 地址改用对应的 HTTP 协议
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = new StringBuilder("http:").append(url.substring(3)).toString();
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = new StringBuilder("https:").append(url.substring(4)).toString();
        }
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // The call is queued on the client's dispatcher; the callback runs on its thread.
        client.newCall(request).enqueue(callback);
    }
}
