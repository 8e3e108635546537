/*
 * Reveal animator listener whose mode picks the hooks: mode 0 acts only at the end, mode 1 calls
 * the widget's a at the start, and every nonzero mode calls b at the end.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final CircularRevealWidget widget;

    public RevealAnimatorListener(CircularRevealWidget circularRevealWidget, int i) {
        this.mode=i;
        this.widget=circularRevealWidget;
    }

    @Override
    public void onAnimationStart(Animator animator) {

        switch (mode){
            case 1:
                this.widget.a();
                break;
            default:
                super.onAnimationStart(animator);
        }

    }

    @Override
    public final void onAnimationEnd(Animator animation) {

        switch (mode){
            case 0:
                final CircularRevealWidget rev=this.widget;
                reveal.RevealInfo revealInfo=rev.getRevealInfo();
                // A radius of Float.MAX_VALUE exceeds any view size, so the reveal circle covers
                // the whole widget once the animation ends.
                revealInfo.radius=Float.MAX_VALUE;
                rev.setRevealInfo( revealInfo);
                break;
            default:
                this.widget.b();
        }

    }

}
