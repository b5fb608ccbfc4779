/*
 * Adds nothing to ChannelChangeListener: a final subclass whose constructor passes its four bars
 * and three previews on to the parent.
 */
package listener;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Red 通道滑条监听
 */
public final class RedChangeListener extends ChannelChangeListener {
    public RedChangeListener(SeekBar alpha, SeekBar red, SeekBar green, SeekBar blue,
                              TextView preview, TextView preview1, TextView preview2) {
        super(alpha, red, green, blue, preview, preview1, preview2);
    }
}
