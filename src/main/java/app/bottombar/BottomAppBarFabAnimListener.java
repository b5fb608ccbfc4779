package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Animator calls onAnimationEnd after a cancel as well as a normal finish, so modeAnimator is
 * cleared whenever the animation stops.
 */
public final class BottomAppBarFabAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarFabAnimListener(BottomAppBar bottomAppBar) {

        this.bottomAppBar = bottomAppBar;
    }

    // region AnimatorListener
    @Override
    public final void onAnimationStart(Animator animation) {
        bottomAppBar.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        bottomAppBar.getClass();
        bottomAppBar.modeAnimator = null;
    }
    // endregion
}
