package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarMenuAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int alignment;
    public final boolean animate;
    public boolean cancelled;

    public BottomAppBarMenuAnimListener(BottomAppBar bottomAppBar, ActionMenuView menuView, int alignment, boolean animate) {

        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.alignment = alignment;
        this.animate = animate;
    }

    // region AnimatorListenerAdapter
    @Override
    public final void onAnimationCancel(Animator animation) {
        // Animator still calls onAnimationEnd after a cancel; this flag makes that end call do
        // nothing.
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            // Read before U is zeroed below, so v learns whether a pending menu was just loaded.
            boolean hasPendingMenu = bottomAppBar.U != 0;
            // 有待加载的菜单时重新加载
            int menuId = bottomAppBar.U;
            if (menuId != 0) {
                // U is zeroed before k so the same pending menu id is applied only once.
                bottomAppBar.U = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.k(menuId);
            }
            bottomAppBar.v(menuView, alignment, animate, hasPendingMenu);
        }
    }
    // endregion
}
