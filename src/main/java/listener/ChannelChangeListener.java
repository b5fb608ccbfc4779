/*
 * Keeps three preview backgrounds in step with four ARGB bars: any progress change rebuilds one
 * colour from all four bars and paints it on every preview. The static color method is shared with
 * ColorSaveListener, so the saved colour and the shown colour come from the same packing.
 */
package listener;

import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * ARGB 调色板的通道监听：任一滑条变化时，用四个滑条的值重绘三个预览
 */
public class ChannelChangeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Bars and previews belong to the dialog that built this listener; the listener only reads the
     * bars and only sets preview backgrounds.
     */
    public final SeekBar alpha;
    public final SeekBar red;
    public final SeekBar green;
    public final SeekBar blue;
    public final TextView preview;
    public final TextView preview1;
    public final TextView preview2;

    public ChannelChangeListener(SeekBar alpha, SeekBar red, SeekBar green, SeekBar blue,
                                 TextView preview, TextView preview1, TextView preview2) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.preview = preview;
        this.preview1 = preview1;
        this.preview2 = preview2;
    }

    /**
     * 四个滑条组成的颜色
     */
    public static int color(SeekBar alpha, SeekBar red, SeekBar green, SeekBar blue) {
        // Each progress is taken as one 0..255 channel and Color.argb packs them as alpha, red,
        // green, blue bytes, so bars at 0x80, 0xEE, 0x22, 0x33 give 0x80EE2233.
        return Color.argb(alpha.getProgress(), red.getProgress(), green.getProgress(), blue.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads all four bars instead of using the progress argument, so one listener class works
        // for whichever bar fired and all previews show the same colour.
        int color = color(alpha, red, green, blue);
        preview.setBackgroundColor(color);
        preview1.setBackgroundColor(color);
        preview2.setBackgroundColor(color);
    }

    /**
     * Touch start and stop need no action but the interface requires both methods.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
