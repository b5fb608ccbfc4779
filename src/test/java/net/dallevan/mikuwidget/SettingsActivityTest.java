/*
 * Checks that the settings screen shows exactly these fourteen titles in this order; adding,
 * removing or moving a preference means changing this list, and the battery row appears here
 * because optimizations are not ignored by default.
 */
package net.dallevan.mikuwidget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void startsAndShowsTheRowsOfRootPreferences() {
        assertEquals(Arrays.asList("自动更新天气", "贴图", "城市", "天气接口地址", "天气接口密钥", "天气应用", "时钟应用",
                "日历应用", "字体颜色", "更新小部件", "自启动", "忽略电池优化", "悬浮窗权限", "显示桌面图标"),
                new SettingsScreen().titles());
    }
}
