/*
 * Adds nothing to ChannelChangeListener: a final subclass that hands its four bars and three
 * previews unchanged to the parent constructor.
 */
package listener;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Blue 通道滑条监听
 */
public final class BlueChangeListener extends ChannelChangeListener {
    public BlueChangeListener(SeekBar alpha, SeekBar red, SeekBar green, SeekBar blue,
                              TextView preview, TextView preview1, TextView preview2) {
        super(alpha, red, green, blue, preview, preview1, preview2);
    }
}
