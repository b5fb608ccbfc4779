/*
 * Adds nothing to ChannelChangeListener: a final subclass that forwards the four bars and three
 * previews to the parent constructor.
 */
package listener;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Green 通道滑条监听
 */
public final class GreenChangeListener extends ChannelChangeListener {
    public GreenChangeListener(SeekBar alpha, SeekBar red, SeekBar green, SeekBar blue,
                              TextView preview, TextView preview1, TextView preview2) {
        super(alpha, red, green, blue, preview, preview1, preview2);
    }
}
