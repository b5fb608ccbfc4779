/*
 * Robolectric tests for four BottomAppBar listeners: two that set a stored animator field back to
 * null when an animation ends or is cancelled, one that moves the menu only when its animation
 * finishes normally, and one that places a hidden FAB and shows it. Each animator listener is
 * driven by a real ValueAnimator through the run helper.
 */
package app.bottombar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomBarListenersTest {
    final BottomAppBar bar = new BottomAppBar(RuntimeEnvironment.getApplication());

    /**
     * Starting and then cancelling makes ValueAnimator call onAnimationCancel followed by
     * onAnimationEnd, while ending calls only onAnimationEnd, so one helper covers both paths.
     */
    static void run(Animator.AnimatorListener listener, boolean cancel) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(listener);
        animator.start();
        if (cancel) {
            animator.cancel();
        } else {
            animator.end();
        }
    }

    @Test
    public void animEndListenerClearsQWhenTheAnimationEnds() {
        // Any non-null animator will do; the check is only that the listener clears the field.
        bar.menuAnimator = ValueAnimator.ofFloat(0f, 1f);
        run(new BottomAppBarAnimEndListener(bar), false);
        assertNull(bar.menuAnimator);
    }

    @Test
    public void fabAnimListenerClearsPWhenTheAnimationIsCancelled() {
        bar.modeAnimator = ValueAnimator.ofFloat(0f, 1f);
        run(new BottomAppBarFabAnimListener(bar), true);
        assertNull(bar.modeAnimator);
    }

    @Test
    public void menuAnimListenerPlacesTheMenuOnlyWhenNotCancelled() {
        ActionMenuView menuView = new ActionMenuView(RuntimeEnvironment.getApplication());
        menuView.layout(100, 0, 200, 50);
        // Cancelled first, so translationX must stay 0; the normal end afterwards is expected to
        // move the menu, laid out from 100 to 200, by -100.
        run(new BottomAppBarMenuAnimListener(bar, menuView, 1, false), true);
        assertEquals(0f, menuView.getTranslationX(), 0f);
        run(new BottomAppBarMenuAnimListener(bar, menuView, 1, false), false);
        assertEquals(-100f, menuView.getTranslationX(), 0f);
        // After the finished run no menu resource is left pending.
        assertEquals(0, bar.pendingMenuResId);
    }

    @Test
    public void fabTranslateListenerMovesTheHiddenFabForItsModeAndShowsIt() {
        // The bar is laid out 400 wide so the FAB position for mode 1 can be checked as
        // translationX 172.
        bar.layout(0, 0, 400, 56);
        FloatingActionButton fab = new FloatingActionButton(RuntimeEnvironment.getApplication());
        fab.setVisibility(View.INVISIBLE);
        // onHidden is called directly, skipping a real hide animation, and must both move the FAB
        // and make it visible again.
        new BottomAppBarFabTranslateListener(bar, 1).onHidden(fab);
        assertEquals(172f, fab.getTranslationX(), 0f);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }
}
