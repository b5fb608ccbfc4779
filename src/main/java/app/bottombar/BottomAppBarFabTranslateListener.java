package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabTranslateListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int alignmentMode;

    public BottomAppBarFabTranslateListener(BottomAppBar bottomAppBar, int alignmentMode) {

        this.bottomAppBar = bottomAppBar;
        this.alignmentMode = alignmentMode;
    }

    // region FloatingActionButton.a_2
    @Override
    public final void a(FloatingActionButton fab) {
        // alignmentMode is captured at construction, so the offset comes from the mode requested
        // then, not from a later change.
        fab.setTranslationX(bottomAppBar.t(alignmentMode));
        fab.k(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                // The result of getClass() is unused; the call throws only if bottomAppBar is
                // null.
                bottomAppBar.getClass();
            }
        }, true);
    }
    // endregion
}
