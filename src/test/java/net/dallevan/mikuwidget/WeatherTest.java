package net.dallevan.mikuwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.WeatherUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTest.ShadowWidgetManager.class)
public class WeatherTest {
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    final AppWidgetManager widgets = AppWidgetManager.getInstance(context);

    /** Robolectric leaves this call out; the launcher's host hands it on to every widget id. */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @BeforeClass
    public static void startStandIn() throws Exception {
        WeatherStandIn.start();
    }

    @AfterClass
    public static void stopStandIn() {
        WeatherStandIn.process.destroy();
    }

    /**
     * Reads the weather_info text of the view the shadow holds for this widget id, so it reflects
     * the latest update sent to that widget.
     */
    String weatherText(int widgetId) {
        return ((TextView) shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.weather_info)).getText().toString();
    }

    /**
     * Saves the settings before createWidget, which sets off the first update, then waits for text
     * ending in ℃. Await gives up silently after about ten seconds, so a missing update shows up
     * as a failed assertion afterwards rather than here.
     */
    int widgetAt(String location) throws Exception {
        prefs.edit().putBoolean("isBoot", true).putString("贴图", "2").putString("location", location)
                .putInt("widgetTextColor", 0xFF112233).apply();
        int id = shadowOf(widgets).createWidget(MikuWeatherWidget.class, R.layout.miku_weather_widget);
        WeatherStandIn.await(() -> weatherText(id).endsWith("℃"));
        return id;
    }

    @Test
    public void widgetShowsLunarDateWeatherIconColoursAndTapTargets() throws Exception {
        WeatherStandIn.use("k");
        int id = widgetAt("101010100");
        // The expected date comes from the same helper applied to today's yyyyMMdd string, so this
        // holds on any day; the helper itself is checked against fixed dates in the last test.
        String today = WeatherUtils.getDateText(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        assertEquals(today + "\n晴 25℃", weatherText(id));
        View view = shadowOf(widgets).getViewFor(id);
        ImageView picture = view.findViewById(R.id.weather_pic);
        // getCreatedFromResId names the resource the picture was loaded from, so this checks which
        // weather picture was chosen, not just that one is shown.
        assertEquals(R.drawable.miku_weather_0, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(0xFF112233, ((TextView) view.findViewById(R.id.timeView)).getCurrentTextColor());
        assertEquals(0xFF112233, ((TextView) view.findViewById(R.id.dataView)).getCurrentTextColor());
        picture.performClick();
        // getNextStartedActivity removes and returns the intent the click started; if the click
        // started nothing it gives null, and the test fails on getAction.
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ACTION_MIKU_WEATHER", tap.getAction());
        assertEquals(JumpActivity.class.getName(), tap.getComponent().getClassName());

        int cold = widgetAt("101071201");
        assertEquals(today + "\n小雪 -3℃", weatherText(cold));
        ImageView snow = shadowOf(widgets).getViewFor(cold).findViewById(R.id.weather_pic);
        assertEquals(R.drawable.snow_weather_17, shadowOf(snow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tileShowsWeatherLabelAndIconAndOpensTheWeatherApp() throws Exception {
        WeatherStandIn.use("k");
        prefs.edit().putBoolean("TITLE_ACTIVE", true).putString("location", "101050101").apply();
        TitleService service = Robolectric.setupService(TitleService.class);
        Tile tile = service.getQsTile();
        service.onTileAdded();
        // Right after onTileAdded the label is still the placeholder; weather is fetched only once
        // listening starts.
        assertEquals("天气信息", tile.getLabel());
        service.onStartListening();
        // The icon is awaited because it stays null until the fetch lands; by then the label and
        // state are expected to be set as well.
        WeatherStandIn.await(() -> tile.getIcon() != null);
        assertEquals("大雪 -12℃", tile.getLabel());
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        assertEquals(Icon.TYPE_BITMAP, tile.getIcon().getType());
        service.onClick();
        assertEquals("ACTION_MIKU_WEATHER", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void emptyKeyLeavesWidgetAndTileUnchanged() throws Exception {
        WeatherStandIn.use("");
        prefs.edit().putBoolean("isBoot", true).apply();
        int id = shadowOf(widgets).createWidget(MikuWeatherWidget.class, R.layout.miku_weather_widget);
        TitleService service = Robolectric.setupService(TitleService.class);
        service.onTileAdded();
        service.onStartListening();
        // With no update expected there is nothing to await, so a fixed two-second wait and one
        // idle give any fetch started by mistake time to land before the checks.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", weatherText(id));
        assertEquals("天气信息", service.getQsTile().getLabel());
    }

    @Test
    public void bootRefreshesTheWidgetAndSchedulesTheNextRefreshWhileIsBootIsOn() throws Exception {
        WeatherStandIn.use("k");
        int id = widgetAt("101010100");
        // Changing the location after the first fetch means only a new fetch by the boot receiver
        // can make the text end in 小雪 -3℃.
        prefs.edit().putString("location", "101071201").apply();
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        WeatherStandIn.await(() -> weatherText(id).endsWith("小雪 -3℃"));
        assertTrue(weatherText(id).endsWith("小雪 -3℃"));
        assertEquals(true, prefs.getBoolean("TITLE_ACTIVE", false));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Time until the next alarm: a trigger 1,800,000 ms ahead gives 1800 s, and the delta of 5
        // allows for the time the test itself took.
        long next = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertEquals(30 * 60, next / 1000, 5);

        // With isBoot off, refreshServiceState is expected to cancel the alarm and clear
        // TITLE_ACTIVE, reversing what boot set above.
        prefs.edit().putBoolean("isBoot", false).apply();
        BootReceiver.refreshServiceState(context);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(false, prefs.getBoolean("TITLE_ACTIVE", true));
    }

    @Test
    public void lunarDateGivesChineseMonthAndDayWithLeapMonths() {
        // Fixed dates keep these expectations constant; 20250725 falls in a leap month, whose name
        // takes the 闰 prefix.
        assertEquals("冬月初九", WeatherUtils.getDateText("20261217"));
        assertEquals("闰六月初一", WeatherUtils.getDateText("20250725"));
    }
}
