/*
 * Repositions a FloatingActionButton through a hide-then-show cycle: it is passed as the listener
 * for the hide, and bottomAppBar supplies the horizontal offset for the stored alignmentMode.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabTranslateListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bottomAppBar;
    public final int alignmentMode;

    public BottomAppBarFabTranslateListener(BottomAppBar bottomAppBar, int alignmentMode) {

        this.bottomAppBar = bottomAppBar;
        this.alignmentMode = alignmentMode;
    }

    // region FloatingActionButton.OnVisibilityChangedListener
    @Override
    public final void onHidden(FloatingActionButton fab) {
        // The offset is applied while the button is invisible, and show then brings it back
        // already at the new position.
        fab.setTranslationX(bottomAppBar.getFabTranslationX(alignmentMode));
        fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public final void onShown() {
                bottomAppBar.getClass();
            }
        }, true);
    }
    // endregion
}
