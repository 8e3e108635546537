/*
 * Animator listener with two behaviors chosen by the constructor: one shows or hides a view around
 * the animation, and the other updates an o_2 once its animator ends. Both share the cancelled
 * flag, whose meaning depends on the mode.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.o_2;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final java.lang.Object target;
    // Mode 0: whether the view is shown; mode 1: whether the animation was cancelled.
    public boolean cancelled;

    public FadeAnimatorListener(View view, boolean isCanceled) {
        this.mode=0;
        this.cancelled=isCanceled;
        this.target=view;
    }

    public FadeAnimatorListener(o_2 owner) {
        this.mode=1;
        this.target=owner;
        this.cancelled=false;

    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        switch (mode){
            case 0:
                // With the flag false, the view is hidden at the end. With it true, the view was
                // made visible at the start and stays visible.
                if(!this.cancelled){
                    ((View) this.target).setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // A cancel is consumed here and the flag is cleared, so the next normal end is
                // handled again.
                if (this.cancelled) {
                    this.cancelled = false;
                } else {
                    float animatedValue = ((Float) ((o_2) this.target).z.getAnimatedValue()).floatValue();
                    // An end value of exactly 0 sets A to 0 and calls j(0). Any other value sets A
                    // to 2 and redraws s.
                    if (animatedValue == 0.0f) {
                        ((o_2) this.target).A = 0;
                        ((o_2) this.target).j(0);
                    } else {
                        ((o_2) this.target).A = 2;
                        ((o_2) this.target).s.invalidate();
                    }
                }
        }


    }

    @Override
    public void onAnimationCancel(Animator animation) {

        switch (mode){
            case 1:
                this.cancelled=true;
                break;
            default:
                super.onAnimationCancel(animation);
        }

    }

    @Override
    public void onAnimationStart(Animator animator) {

        switch (mode){
            case 0:
                if (this.cancelled) {
                    ((View) this.target).setVisibility(View.VISIBLE);
                }
                break;
            default:
                super.onAnimationStart(animator);
        }

    }
}
