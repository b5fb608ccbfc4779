/*
 * Robolectric tests that tap each kind of settings row and check the resulting dialog, saved
 * preference, toast or started activity. They cover the three app pickers together with
 * JumpActivity, the ARGB colour dialog, auto start and its fallback, the battery and overlay
 * permission pages, the launcher icon switch, a switch, a list and a text row, the update row, and
 * row padding. install registers activities and intent filters with the shadow package manager, so
 * the pickers and intent resolution have something to find.
 */
package net.dallevan.mikuwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /**
     * Registers one activity with one intent filter; schemes are optional and only needed when the
     * intent carries data, as with the package: URI in the app details fallback.
     */
    static void install(String packageName, String className, String label, String action, String category,
                        String... schemes) throws Exception {
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = className;
        info.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).addOrUpdateActivity(info);
        shadowOf(packageManager).addIntentFilterForActivity(new ComponentName(packageName, className), filter);
    }

    /**
     * Takes the next started activity from the shadow application, or null when none; each call
     * consumes one entry.
     */
    Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void chosenAppsOpenFromTheWidgetTaps() throws Exception {
        // b is installed before a, yet the dialogs below must list Aweather first, so the list is
        // not in install order.
        install("com.example.b", "com.example.b.Main", "Bclock", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        install("com.example.a", "com.example.a.Main", "Aweather", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        SettingsScreen screen = new SettingsScreen();
        String[][] rows = {{"天气应用", "天气", "ACTION_MIKU_WEATHER"}, {"时钟应用", "时钟", "ACTION_MIKU_TIME"},
                {"日历应用", "日历", "ACTION_MIKU_CALENDAR"}};
        for (int i = 0; i < rows.length; i++) {
            screen.tap(rows[i][0]);
            ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals("选择" + rows[i][1] + "应用", dialog.getTitle().toString());
            assertEquals("Aweather (com.example.a)", dialog.getItems()[0].toString());
            assertEquals("Bclock (com.example.b)", dialog.getItems()[1].toString());
            // i % 2 picks item 0 (com.example.a) for weather and calendar and item 1
            // (com.example.b) for clock, so two different packages are stored.
            dialog.clickOnItem(i % 2);
            assertEquals(i % 2 == 0 ? "com.example.a" : "com.example.b", prefs.getString(rows[i][1], null));
        }
        for (int i = 0; i < rows.length; i++) {
            // Each action goes to JumpActivity, which must launch the package saved for its key
            // and then finish.
            JumpActivity jump = Robolectric.buildActivity(JumpActivity.class, new Intent(rows[i][2])).setup().get();
            assertEquals(i % 2 == 0 ? "com.example.a" : "com.example.b", nextStarted().getComponent().getPackageName());
            assertTrue(jump.isFinishing());
        }
    }

    @Test
    public void jumpBeforeAnyAppWasChosenSaysSoAndFinishes() {
        // A fresh test has nothing saved under 时钟, so only the toast may appear and no activity
        // starts.
        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class, new Intent("ACTION_MIKU_TIME")).setup().get();
        assertEquals("请先在设置中选择时钟应用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        assertTrue(jump.isFinishing());
    }

    @Test
    public void textColourDialogFollowsTheBarsAndSaves() {
        // 0x80112233 seeds the bars as alpha 0x80, red 0x11, green 0x22 and blue 0x33.
        prefs.edit().putInt("widgetTextColor", 0x80112233).apply();
        new SettingsScreen().tap("字体颜色");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ARGB调色板", shadowOf(dialog).getTitle().toString());
        SeekBar red = dialog.findViewById(R.id.dialog_r);
        assertEquals(0x11, red.getProgress());
        assertEquals(0x80, ((SeekBar) dialog.findViewById(R.id.dialog_a)).getProgress());
        // Moving red to 0xEE fires the listener, so every preview must show 0x80EE2233 with the
        // other channels unchanged.
        red.setProgress(0xEE);
        for (int id : new int[] {R.id.dialog_text, R.id.dialog_text1, R.id.dialog_text2}) {
            assertEquals(0x80EE2233, ((ColorDrawable) dialog.findViewById(id).getBackground()).getColor());
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers its button click through the main looper, so the looper is idled
        // before the stored colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0x80EE2233, prefs.getInt("widgetTextColor", Color.WHITE));
    }

    @Test
    public void autoStartOpensTheManufacturersPage() throws Exception {
        // With the manufacturer set to Xiaomi, the first Xiaomi target from Util.autoStartTargets
        // is expected to open.
        ShadowBuild.setManufacturer("Xiaomi");
        install("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity", "x",
                Intent.ACTION_MAIN, Intent.CATEGORY_DEFAULT);
        // checkActivities(true) makes startActivity throw for intents that no installed activity
        // handles, so targets that are not installed fail as they would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new SettingsScreen().tap("自启动");
        assertEquals("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity",
                nextStarted().getComponent().flattenToString());
    }

    @Test
    public void autoStartFallsBackToAppDetailsWhenEveryTargetFails() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        // Only the app details page is installed, so every Xiaomi target fails and the 兼容方案 toast
        // plus the details intent for this package are expected.
        install("com.android.settings", "com.android.settings.Details", "x",
                "android.settings.APPLICATION_DETAILS_SETTINGS", Intent.CATEGORY_DEFAULT, "package");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new SettingsScreen().tap("自启动");
        assertEquals("兼容方案", ShadowToast.getTextOfLatestToast());
        Intent details = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:net.dallevan.mikuwidget", details.getDataString());
    }

    @Test
    public void permissionRowsOpenTheirSystemPages() {
        SettingsScreen screen = new SettingsScreen();
        // Activities are not checked here, so these intents are recorded without any handler
        // installed.
        screen.tap("忽略电池优化");
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", nextStarted().getAction());
        screen.tap("悬浮窗权限");
        Intent overlay = nextStarted();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());
        assertEquals("package:net.dallevan.mikuwidget", overlay.getDataString());
    }

    @Test
    public void batteryRowStaysHiddenWhenOptimizationsAreIgnored() {
        // Marking this package as already ignoring optimizations must remove the battery row from
        // the list.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(context.getPackageName(), true);
        assertFalse(new SettingsScreen().titles().contains("忽略电池优化"));
    }

    @Test
    public void launcherIconSwitchDisablesAndEnablesTheLauncherEntry() {
        SettingsScreen screen = new SettingsScreen();
        // The launcher entry starts enabled, so the first tap switches it off and disables the
        // component and the second tap enables it again.
        ComponentName entry = new ComponentName(context, "net.dallevan.mikuwidget.LauncherActivity");
        View row = screen.tap("显示桌面图标");
        assertFalse(((Checkable) row.findViewById(android.R.id.checkbox)).isChecked());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                context.getPackageManager().getComponentEnabledSetting(entry));
        row = screen.tap("显示桌面图标");
        assertTrue(((Checkable) row.findViewById(android.R.id.checkbox)).isChecked());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                context.getPackageManager().getComponentEnabledSetting(entry));
    }

    @Test
    public void switchListAndTextRowsSaveTheirValues() {
        SettingsScreen screen = new SettingsScreen();
        // The isBoot switch starts off, so one tap checks it and stores true.
        assertTrue(((Checkable) screen.tap("自动更新天气").findViewById(android.R.id.checkbox)).isChecked());
        assertTrue(prefs.getBoolean("isBoot", false));

        screen.tap("贴图");
        // Tapping position 2 in the 贴图 list must store the string "2"; the value is read after
        // idling the main looper.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", prefs.getString("贴图", null));

        screen.tap("天气接口密钥");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("abc");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc", prefs.getString("key", null));
    }

    @Test
    public void updateWidgetRowSaysTheWidgetWasUpdated() {
        // api points at port 1, and the 已经更新小部件 toast is still expected right after the tap.
        prefs.edit().putString("api", "http://127.0.0.1:1").apply();
        new SettingsScreen().tap("更新小部件");
        assertEquals("已经更新小部件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noRowKeepsTheReservedIconSpace() {
        SettingsScreen screen = new SettingsScreen();
        // 16dp in pixels at the test density, rounded; every row's left padding must equal it,
        // meaning no row leaves the empty icon column in place.
        int start = Math.round(16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < screen.list.getAdapter().getCount(); i++) {
            assertEquals(start, screen.row(i).getPaddingLeft());
        }
    }
}
