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
            // Read before pendingMenuResId is zeroed below, so translateActionMenuView learns whether
            // a pending menu was just loaded.
            boolean hasPendingMenu = bottomAppBar.pendingMenuResId != 0;
            // 有待加载的菜单时重新加载
            int menuId = bottomAppBar.pendingMenuResId;
            if (menuId != 0) {
                // pendingMenuResId is zeroed before inflateMenu so the same pending menu id is applied
                // only once.
                bottomAppBar.pendingMenuResId = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.inflateMenu(menuId);
            }
            bottomAppBar.translateActionMenuView(menuView, alignment, animate, hasPendingMenu);
        }
    }
    // endregion
}
