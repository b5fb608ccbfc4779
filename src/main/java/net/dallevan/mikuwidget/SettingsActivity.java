/*
 * Hosts the settings screen. On a fresh start the activity places SettingsFragment into its
 * settings container. The fragment inflates root_preferences, wires listeners onto known keys and
 * reveals permission items by API level. Clicks on the registered keys all go to one
 * onPreferenceClick switch, which opens the manufacturer auto-start page, an app picker for the
 * weather, clock and calendar slots, a widget refresh thread, or an ARGB text color dialog.
 * Choices made in those dialogs are handled by the listener classes built here, and the launcher
 * icon switch by LauncherIconListener.
 */
package net.dallevan.mikuwidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import app.widget.SettingsFragmentBase;
import util.Util;
import app.widget.WidgetUpdateTask;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import listener.AlphaChangeListener;
import listener.AppSelectListener;
import listener.BlueChangeListener;
import listener.ColorSaveListener;
import listener.GreenChangeListener;
import listener.RedChangeListener;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // SettingsFragment, and adding another here would stack a second copy in R.id.settings.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = mFragments.mHost.mFragmentManager;
            fragmentManager.getClass();
            // Builds the add transaction directly on the fragment manager, putting a new
            // SettingsFragment with no tag into the R.id.settings container of settings_activity.
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.doAddOp(R.id.settings, new SettingsFragment(), null, 2);
            transaction.commitInternal(false);
        }
        // Called on every creation, including recreation, after the fragment has been queued.
        BootReceiver.refreshServiceState(this);
    }

    /**
     * Inflates root_preferences and sends clicks on the keys registered in onCreatePreferences to
     * onPreferenceClick().
     */
    public static class SettingsFragment extends SettingsFragmentBase implements Preference.OnPreferenceClickListener {

        @Override
        public final void onCreatePreferences(String rootKey) {

            // Same steps as loading a preference XML resource. It requires the manager that
            // super.onCreate sets up and otherwise fails with the message below.
            PreferenceManager preferenceManager = this.mPreferenceManager;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = requireContext();
            // While mNoCommit is set, default values written during inflation and attach collect
            // in one editor, which is applied once below. Clearing the flag afterwards restores
            // normal saving for later changes.
            preferenceManager.mNoCommit = true;
            PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.root_preferences);
            PreferenceGroup group;
            try {
                // The parser is closed in finally, so it is released even when inflation throws.
                group = inflater.inflate(xml);
            } finally {
                xml.close();
            }
            PreferenceScreen screen = (PreferenceScreen) group;
            Preference root = screen;
            // The tree is attached before the batched editor is applied, so defaults set during
            // attach are part of that single apply.
            root.onAttachedToHierarchy(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.mEditor;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.mNoCommit = false;
            // A non-null rootKey picks a nested screen to show instead of the whole tree. A key
            // that is missing or names a plain preference throws IllegalArgumentException.
            if (rootKey != null) {
                root = screen.findPreference(rootKey);
                if (!(root instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }
            // Every findPreference lookup below comes after the screen is applied.
            applyPreferenceScreen((PreferenceScreen) root);

            // A key absent from the XML gives null, and each lookup below then skips its wiring
            // without error.
            Preference preference = findPreference("launcher_icon");
            if (preference != null) {
                // Set directly on the field, so each toggle of the switch enables or disables the
                // launcher entry before the new value is stored.
                preference.mOnChangeListener = new LauncherIconListener();
            }
            // Only the keys registered here reach onPreferenceClick(). A new clickable key needs
            // both a line here and a case there.
            Preference preference0 = findPreference("天气");
            if (preference0 != null) {
                preference0.mOnClickListener = this;
            }
            Preference preference1 = findPreference("时钟");
            if (preference1 != null) {
                preference1.mOnClickListener = this;
            }
            Preference preference2 = findPreference("日历");
            if (preference2 != null) {
                preference2.mOnClickListener = this;
            }
            Preference preference3 = findPreference("textColor");
            if (preference3 != null) {
                preference3.mOnClickListener = this;
            }
            Preference preference4 = findPreference("updateWidget");
            if (preference4 != null) {
                preference4.mOnClickListener = this;
            }
            Preference preference5 = findPreference("自启动");
            if (preference5 != null) {
                preference5.mOnClickListener = this;
            }

            // Each block below can only make an item visible and none hides one. On devices
            // outside a block's version range the item stays as the XML declares it.
            int version = Build.VERSION.SDK_INT;

            // The battery optimization exemption exists from API 23; on older devices the item is
            // left alone.
            if (version >= Build.VERSION_CODES.M) {
                Context appContext = BaseApp.appContext;
                PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
                // a missing PowerManager counts as not ignoring battery optimizations
                if (powerManager == null || !powerManager.isIgnoringBatteryOptimizations(appContext.getPackageName())) {
                    Preference powerOptimizder = findPreference("忽略电池优化");
                    // Writing mVisible directly bypasses the preference's own visibility setter,
                    // so the internal listener is notified by hand to refresh the displayed list.
                    // An item that is already visible is not touched.
                    if (powerOptimizder != null && !powerOptimizder.mVisible) {
                        powerOptimizder.mVisible = true;
                        Preference.OnPreferenceChangeInternalListener dependencyListener = powerOptimizder.mListener;
                        if (dependencyListener != null) {
                            dependencyListener.onPreferenceChange(powerOptimizder);
                        }
                    }
                }
            }
            // The range is half-open: API 31 and 32 show the alarm item, while API 30 and API 33
            // or later do not.
            if (version >= Build.VERSION_CODES.S && version < Build.VERSION_CODES.TIRAMISU) {
                Preference alarmWake = findPreference("闹钟权限");
                if (alarmWake != null && !alarmWake.mVisible) {
                    alarmWake.mVisible = true;
                    Preference.OnPreferenceChangeInternalListener dependencyListener = alarmWake.mListener;
                    if (dependencyListener != null) {
                        dependencyListener.onPreferenceChange(alarmWake);
                    }
                }
            }
            // The overlay permission item is shown on API 29 and above, with the same notify step
            // as the items above.
            if (version >= Build.VERSION_CODES.Q) {
                Preference permission = findPreference("悬浮窗权限");
                if (permission != null && !permission.mVisible) {
                    permission.mVisible = true;
                    Preference.OnPreferenceChangeInternalListener dependencyListener = permission.mListener;
                    if (dependencyListener != null) {
                        dependencyListener.onPreferenceChange(permission);
                    }
                }
            }
        }

        @Override
        public final boolean onPreferenceClick(Preference preference) {
            String key = preference.mKey;

            // Only keyed preferences are registered in onCreatePreferences. A null key here would
            // throw NullPointerException.
            switch (key) {
                case "自启动": {
                    Context context = this.requireContext();
                    // Logs the device manufacturer at error level under the tag Util on each
                    // click.
                    Log.e("Util", "******************当前手机型号为：" + Build.MANUFACTURER);
                    boolean started = false;
                    // Entries whose key matches Build.MANUFACTURER, ignoring case, are tried
                    // target by target in list order. The first startActivity that throws nothing
                    // sets started and ends that entry's list. Any exception is printed and the
                    // next target is tried.
                    for (Map.Entry<String, List<String>> entry : Util.autoStartTargets.entrySet()) {
                        String manufacturer = entry.getKey();
                        List<String> targets = entry.getValue();
                        if (Build.MANUFACTURER.equalsIgnoreCase(manufacturer)) {
                            for (String target : targets) {
                                try {
                                    Intent intent;
                                    // entries with a slash are component names, others are package names
                                    if (target.contains("/")) {
                                        intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // A target in the form "package/class" becomes an explicit
                                        // component intent.
                                        intent.setComponent(ComponentName.unflattenFromString(target));
                                    } else {
                                        // Returns null when the package has no launcher entry.
                                        // Such a target still reaches startActivity, and if that
                                        // throws, the next target is tried.
                                        intent = context.getPackageManager().getLaunchIntentForPackage(target);
                                    }
                                    context.startActivity(intent);
                                    started = true;
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // fall back to the app details page, then to the system settings
                    if (!started) {
                        // Reached when no manufacturer matches or every target failed. The app's
                        // own details page is opened, and only if that throws is the general
                        // settings screen opened, with no further catch.
                        Toast.makeText(context, "兼容方案", Toast.LENGTH_SHORT).show();
                        try {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent("android.settings.SETTINGS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    break;
                }
                case "天气":
                case "时钟":
                case "日历": {

                    Context context = this.requireContext();

                    // Lists every launcher activity on the device as "label (package)". An app
                    // with several launcher activities appears once per activity; for example,
                    // label Clock in package p gives "Clock (p)".
                    ArrayList<String> arrayList = new ArrayList<>();
                    final Context appContext = BaseApp.appContext;
                    Intent intent = new Intent();
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setAction(Intent.ACTION_MAIN);
                    List<ResolveInfo> resolveInfos = appContext.getPackageManager().queryIntentActivities(intent, 0);
                    final PackageManager packageManager = BaseApp.appContext.getPackageManager();
                    ResolveInfo resolveInfo;
                    for (int i = 0; i < resolveInfos.size(); i++) {
                        resolveInfo = resolveInfos.get(i);
                        String appName = resolveInfo.activityInfo.loadLabel(packageManager).toString();
                        String pkgName = resolveInfo.activityInfo.packageName;
                        appName = appName + " (" + pkgName + ")";
                        arrayList.add(appName);
                    }

                    String[] items = arrayList.toArray(new String[arrayList.size()]);
                    // Sorted with a Chinese-locale Collator, so Chinese labels follow that
                    // locale's collation rather than raw char order. The same sorted array goes to
                    // the dialog and to AppSelectListener, so a clicked index names the same row
                    // in both.
                    Arrays.sort(items, Collator.getInstance(Locale.CHINA));

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The title embeds the clicked key, so each of the three keys gets its own
                    // wording, and AppSelectListener is told which slot the choice belongs to.
                    builder.P.mTitle = "选择" + key + "应用";
                    AppSelectListener listener = new AppSelectListener(context, key, items);
                    AlertController.AlertParams alertParams = builder.P;
                    alertParams.mItems = items;
                    alertParams.mOnClickListener = listener;
                    // The only button is labelled as cancel and has no listener, so pressing it
                    // just closes the dialog with nothing chosen.
                    alertParams.mPositiveButtonText = "取消";
                    alertParams.mPositiveButtonListener = null;
                    builder.create().show();

                }
                break;
                case "updateWidget": {
                    Context ctx = this.requireContext();
                    // The update runs on its own thread and is not awaited. The toast appears at
                    // once, before the update finishes and even if it fails.
                    new Thread(new WidgetUpdateTask(ctx)).start();
                    Toast.makeText(this.requireContext(), "已经更新小部件", Toast.LENGTH_LONG).show();
                    break;
                }
                case "textColor": {

                    Context context = this.requireContext();

                    // The default text color used when none is saved: opaque white, 0xFFFFFFFF.
                    int defaultTextColor = Color.WHITE;

                    // Reads the stored color from the default shared preferences file, the one the
                    // preference screen uses, and falls back to white when widgetTextColor is
                    // absent.
                    SharedPreferences pref = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
                    int color = pref.getInt("widgetTextColor", defaultTextColor);
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    View view = layoutInflater.inflate(R.layout.dialog_argb, null);

                    TextView textView = view.findViewById(R.id.dialog_text);
                    TextView textView1 = view.findViewById(R.id.dialog_text1);
                    TextView textView2 = view.findViewById(R.id.dialog_text2);

                    // All three preview views start with the current color as their background.
                    textView.setBackgroundColor(color);
                    textView1.setBackgroundColor(color);
                    textView2.setBackgroundColor(color);

                    // Splits the packed color into channels of 0 to 255; the default 0xFFFFFFFF
                    // gives 255 for a, r, g and b.
                    int a = Color.alpha(color);
                    int r = Color.red(color);
                    int g = Color.green(color);
                    int b = Color.blue(color);

                    SeekBar sa = view.findViewById(R.id.dialog_a);
                    SeekBar sr = view.findViewById(R.id.dialog_r);
                    SeekBar sg = view.findViewById(R.id.dialog_g);
                    SeekBar sb = view.findViewById(R.id.dialog_b);

                    // Progress is set before the listeners are attached, so these initial values
                    // fire no change callback.
                    sa.setProgress(a);
                    sr.setProgress(r);
                    sg.setProgress(g);
                    sb.setProgress(b);

                    // Each listener gets all four bars and all three previews, so a change on one
                    // channel can be combined with the current values of the other three.
                    sa.setOnSeekBarChangeListener(new AlphaChangeListener(sa, sr, sg, sb, textView, textView1, textView2));
                    sr.setOnSeekBarChangeListener(new RedChangeListener(sa, sr, sg, sb, textView, textView1, textView2));
                    sg.setOnSeekBarChangeListener(new GreenChangeListener(sa, sr, sg, sb, textView, textView1, textView2));
                    sb.setOnSeekBarChangeListener(new BlueChangeListener(sa, sr, sg, sb, textView, textView1, textView2));

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.P.mTitle = "ARGB调色板";
                    builder.P.mView = view;
                    // Only the confirm button gets ColorSaveListener, which receives the bars and
                    // the preferences. Closing the dialog any other way never reaches it.
                    ColorSaveListener okListener = new ColorSaveListener(sa, sr, sg, sb, pref);
                    builder.P.mPositiveButtonText = "确定";
                    builder.P.mPositiveButtonListener = okListener;
                    builder.create().show();
                }
            }
            // Returning false for every key leaves the click unconsumed, so the library still
            // handles any intent or fragment set on the preference afterwards.
            return false;
        }

    }
}
