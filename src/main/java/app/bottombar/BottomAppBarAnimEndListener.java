package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimEndListener(BottomAppBar bottomAppBar) {

        this.bottomAppBar = bottomAppBar;
    }

    // region AnimatorListenerAdapter
    @Override
    public final void onAnimationStart(Animator animation) {
        bottomAppBar.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        bottomAppBar.getClass();
        bottomAppBar.getClass();
        // Animator calls onAnimationEnd after onAnimationCancel too, so menuAnimator is cleared
        // however the animation stops.
        bottomAppBar.menuAnimator = null;
    }
    // endregion
}
