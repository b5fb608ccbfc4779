/*
 * Holds a table of settings screens for managing auto start on several phone brands, kept in
 * insertion order by a LinkedHashMap.
 */
package util;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具类
 */
public final class Util {

    /**
     * 各厂商的自启动设置页：键为 Build.MANUFACTURER，值按顺序尝试；含“/”的是组件名，否则是包名
     */
    public static final Map<String, List<String>> autoStartTargets = new LinkedHashMap<>();

    static {
        // Keys are compared with Map lookup, which is case-sensitive, so they must match
        // Build.MANUFACTURER exactly, as with "vivo" and "samsung".
        autoStartTargets.put("Xiaomi", Arrays.asList(
                "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity",
                "com.miui.securitycenter"));
        autoStartTargets.put("HUAWEI", Arrays.asList(
                "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity",
                "com.huawei.systemmanager/.optimize.process.ProtectActivity",
                "com.huawei.systemmanager"));
        autoStartTargets.put("OPPO", Arrays.asList(
                "com.coloros.safecenter/.permission.startup.StartupAppListActivity",
                "com.coloros.safecenter/.startupapp.StartupAppListActivity",
                "com.coloros.safecenter"));
        autoStartTargets.put("vivo", Arrays.asList(
                "com.vivo.permissionmanager/.activity.BgStartUpManagerActivity",
                "com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity",
                "com.iqoo.secure"));
        // Meizu lists only a package name and samsung lists two package names, with no component
        // entries for either.
        autoStartTargets.put("Meizu", Arrays.asList("com.meizu.safe"));
        autoStartTargets.put("samsung", Arrays.asList("com.samsung.android.sm_cn", "com.samsung.android.sm"));
    }
}
