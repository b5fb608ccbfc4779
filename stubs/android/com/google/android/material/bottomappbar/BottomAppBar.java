// Stand-in for Material's BottomAppBar, on the framework Toolbar: the animator
// fields its listeners clear, the pending menu, and the placing of the menu view and the FAB.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.widget.Toolbar;

import androidx.appcompat.widget.ActionMenuView;

public class BottomAppBar extends Toolbar {
    public Animator menuAnimator;
    /** The running FAB animation. */
    public Animator modeAnimator;
    /** The menu resource waiting to be shown, 0 for none. */
    public int pendingMenuResId;

    public BottomAppBar(Context context) {
        super(context);
    }

    /** The FAB's offset from the bar's centre for an alignment mode: 0 centre, 1 end. */
    public float getFabTranslationX(int alignmentMode) {
        return alignmentMode == 1 ? (getWidth() - getHeight()) / 2f : 0f;
    }

    /**
     * Places the menu view for the FAB's alignment: at the end the menu moves to the bar's start,
     * in the centre it stays where it was laid out. A newly applied menu needs nothing more here.
     */
    public void translateActionMenuView(ActionMenuView menuView, int alignmentMode, boolean animate, boolean hasPendingMenu) {
        float translationX = alignmentMode == 1 ? -menuView.getLeft() : 0f;
        if (animate) {
            menuView.animate().translationX(translationX);
        } else {
            menuView.setTranslationX(translationX);
        }
    }
}
