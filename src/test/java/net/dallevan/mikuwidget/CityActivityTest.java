/*
 * Robolectric tests of the city search end to end, with WeatherStandIn started before the class
 * runs and its process destroyed afterwards. They cover a match list and a tap that saves the
 * city, a name with no matches, an error code in the reply, and a port where nothing listens. Each
 * case checks the toast that the result task shows, and some check the progress bar and the saved
 * preferences as well.
 */
package net.dallevan.mikuwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import util.WeatherUtils;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @BeforeClass
    public static void startStandIn() throws Exception {
        WeatherStandIn.start();
    }

    @AfterClass
    public static void stopStandIn() {
        WeatherStandIn.process.destroy();
    }

    /**
     * Types the name and clicks the button on the main thread; the bar must already be visible,
     * before any reply can have arrived.
     */
    static CityActivity search(String name) {
        CityActivity activity = Robolectric.setupActivity(CityActivity.class);
        ((EditText) activity.findViewById(R.id.city_name)).setText(name);
        activity.findViewById(R.id.city_search).performClick();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        return activity;
    }

    /**
     * Waits until the latest toast matches, then asserts, so a wait that ends without a match
     * reports the toast that was actually shown.
     */
    static void awaitToast(String text) throws InterruptedException {
        WeatherStandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchListsMatchesAndATapChoosesTheCity() throws Exception {
        // Also checks that the 城市 row in settings opens CityActivity before searching.
        new SettingsScreen().tap("城市");
        assertEquals(CityActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        WeatherStandIn.use("k");
        CityActivity activity = search("朝阳");
        awaitToast("点击城市选择位置");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Two matches are expected for 朝阳; item 1 is the one checked and tapped.
        assertEquals(2, activity.cityList.getAdapter().getCount());
        assertEquals("朝阳 (101071201)", activity.cityList.getAdapter().getItem(1));
        activity.cityList.performItemClick(null, 1, 1);
        assertEquals("101071201", prefs.getString("location", null));
        assertEquals("朝阳", prefs.getString("city", null));
        assertEquals("已选择城市：朝阳", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Confirms the saved id reaches the weather URL, followed by the & that starts the key
        // parameter.
        assertTrue(WeatherUtils.getWeatherUrl().contains("location=101071201&"));
    }

    @Test
    public void noMatchSaysNoCityWasFound() throws Exception {
        WeatherStandIn.use("k");
        CityActivity activity = search("火星");
        awaitToast("未获取到城市数据");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void errorCodeIsShown() throws Exception {
        // An empty key makes the reply carry error code 401, which the toast must show.
        WeatherStandIn.use("");
        search("北京");
        awaitToast("查询失败，错误码：401");
    }

    @Test
    public void noAnswerFromTheServerSaysTheFetchFailed() throws Exception {
        int closed;
        // Binding port 0 gets a free port and closing the socket at once leaves nothing listening
        // there, so the connection is refused and onFailure runs.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // api points at that closed port, so the request fails before any reply arrives.
        prefs.edit().putString("api", "http://127.0.0.1:" + closed).putString("key", "k").apply();
        search("北京");
        awaitToast("获取失败");
    }
}
