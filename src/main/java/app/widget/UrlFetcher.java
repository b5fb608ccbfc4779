package app.widget;

import m2.l_2;
import m2.r_2;
import m2.u;
import m2.w;
import m2.x_2;

public final class UrlFetcher {
    public static void fetchUrl(String url, m2.e_2 callback) {
        u client = new u(new u.b_2());
        x_2.a_2 requestBuilder = new x_2.a_2();
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        // WebSocket 地址改用对应的 HTTP 协议
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = new StringBuilder("http:").append(url.substring(3)).toString();
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = new StringBuilder("https:").append(url.substring(4)).toString();
        }
        r_2.a_2 urlBuilder = new r_2.a_2();
        urlBuilder.b(null, url);
        requestBuilder.a = urlBuilder.a();
        x_2 request = requestBuilder.a();
        w call = new w(client, request, false);
        call.e = client.g.a;
        synchronized (call) {
            // h marks the call as executed; enqueuing the same call a second time throws.
            if (call.h) {
                throw new IllegalStateException("Already Executed");
            }
            call.h = true;
        }
        call.c.c_4 = t2.e_2.a.j();
        call.e.getClass();
        l_2 dispatcher = client.b;
        w.b_2 asyncCall = call.new b_2(callback);
        // The async call is queued under the dispatcher lock, and b() runs after the lock is
        // released.
        synchronized (dispatcher) {
            dispatcher.d.add(asyncCall);
        }
        dispatcher.b();
    }
}
