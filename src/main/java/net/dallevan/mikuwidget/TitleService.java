/*
 * Quick settings tile for the weather. A tap collapses the notification panel through reflection
 * on the statusbar service and opens JumpActivity with action ACTION_MIKU_WEATHER. Each time the
 * tile starts listening it sets its state from the TITLE_ACTIVE flag. It then fetches the current
 * weather on a new thread and, on a code 200 reply, sets the label and an asset icon and passes
 * the now object to WidgetUpdater. Adding the tile resets it to inactive with a fixed label.
 */
package net.dallevan.mikuwidget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.preference.PreferenceManager;

import app.widget.UrlFetcher;
import app.widget.WidgetUpdater;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import util.WeatherUtils;

public class TitleService extends TileService {

    @Override
    public final void onClick() {
        super.onClick();

        final Context context = getBaseContext();

        try {
            // collapsePanels is looked up by name at run time. If the service or method is
            // unavailable, the exception is printed and the activity is still opened.
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse = statusBarManager.getClass().getMethod("collapsePanels");
            collapse.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("ACTION_MIKU_WEATHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from a service, not an
        // activity.
        intent.setClass(this, JumpActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();

        SharedPreferences pref = this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        // TITLE_ACTIVE defaults to false, so the tile shows inactive until that flag is written
        // true.
        boolean active = pref.getBoolean("TITLE_ACTIVE", false);
        if (active) {
            getQsTile().setState(Tile.STATE_ACTIVE);
        } else {
            getQsTile().setState(Tile.STATE_INACTIVE);
        }

        // The state is pushed before the network fetch, so it appears even if the fetch never
        // returns.
        getQsTile().updateTile();

        // Each onStartListening call starts a fresh thread, and the tile is updated from the
        // response callback.
        new Thread(() -> {
            final String url = WeatherUtils.getWeatherUrl();
            UrlFetcher.fetchUrl(url, new Callback() {

                // Failures are ignored, so the tile keeps its earlier label and icon.
                @Override
                public final void onFailure(Call call, IOException e) {
                }

                @Override
                public final void onResponse(Call call, Response response) throws IOException {

                    String body = response.body().string();

                    JSONObject obj = JSON.parseObject(body);

                    String code = obj.getString("code");
                    // A non-numeric code throws NumberFormatException out of the callback. Any
                    // code other than 200 leaves the tile unchanged.
                    int iCode = Integer.parseInt(code);
                    if (iCode == 200) {
                        JSONObject now = obj.getJSONObject("now");
                        String temp = now.getString("temp");
                        String text = now.getString("text");
                        String icon = now.getString("icon");

                        // The label is the weather text plus the temperature; for example, text
                        // "Sunny" and temp "25" give "Sunny 25℃".
                        getQsTile().setLabel(text + " " + temp + "℃");

                        // The icon field picks an asset named after it: a value x loads x.png from
                        // the app's assets.
                        String iconFileName = icon + ".png";

                        AssetManager assetManger = BaseApp.appContext.getResources().getAssets();
                        Bitmap iconBitmap = null;

                        try {
                            InputStream is = assetManger.open(iconFileName);
                            iconBitmap = BitmapFactory.decodeStream(is);
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // If the asset is missing or cannot be decoded, the old icon stays, while
                        // the new label is still shown by the updateTile call below.
                        if (iconBitmap != null) {
                            getQsTile().setIcon(Icon.createWithBitmap(iconBitmap));
                        }
                        getQsTile().updateTile();

                        // The widget is given the same now object the tile was built from.
                        WidgetUpdater.updateWidget(TitleService.this, now);

                    }
                }
            });
        }).start();

        // Runs right after the thread starts, without waiting for the fetch.
        BootReceiver.refreshServiceState(this);
    }

    @Override
    public final void onStopListening() {
        super.onStopListening();
    }

    @Override
    public final void onTileRemoved() {
        super.onTileRemoved();
    }

    @Override
    public final void onTileAdded() {
        super.onTileAdded();
        // A new tile starts inactive with a fixed label. onStartListening later replaces the state
        // and, after a successful fetch, the label.
        getQsTile().setState(Tile.STATE_INACTIVE);
        getQsTile().setLabel("天气信息");
        getQsTile().updateTile();
    }

}
