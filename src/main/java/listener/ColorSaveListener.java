/*
 * Saves the colour made by four ARGB bars under widgetTextColor when the dialog button it is
 * attached to is clicked.
 */
package listener;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.SeekBar;

/**
 * 确定按钮：把四个滑条组成的颜色保存为 widgetTextColor
 */
public final class ColorSaveListener implements DialogInterface.OnClickListener {
    public final SeekBar alpha;
    public final SeekBar red;
    public final SeekBar green;
    public final SeekBar blue;
    public final SharedPreferences pref;

    public ColorSaveListener(SeekBar alpha, SeekBar red, SeekBar green, SeekBar blue, SharedPreferences pref) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.pref = pref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The bars are read at click time, so the last position the user set is stored, packed by
        // ChannelChangeListener.color exactly as the previews show it; apply writes to disk
        // asynchronously.
        pref.edit().putInt("widgetTextColor", ChannelChangeListener.color(alpha, red, green, blue)).apply();
    }
}
