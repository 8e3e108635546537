/*
 * Feeds each animation frame's value into the target object, with the mode from construction
 * fixing both the target's type and how the value is used.
 */
package app.animation;

import shape.ShapeBackground;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

// Applies the animated value to the target; mode selects the kind of target.
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final java.lang.Object target;

    public AnimationUpdateListener(int mode, Object object) {
        this.mode=mode;
        this.target=object;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        switch (mode) {
            // Mode 0 ignores the value and only redraws the view each frame.
            case 0:
                ((View) target).invalidate();
                break;
            case 1:
                // The value scales both axes alike, so 0.5 draws the text at half size.
                float animatedFraction = ((Float) valueAnimator.getAnimatedValue());
                final android.view.View view = (TextView) target;
                view.setScaleX(animatedFraction);
                view.setScaleY(animatedFraction);
                break;
            case 2:
                // Modes 2 and 3 need an animator producing Integer values, and mode 1 and the
                // default need Float ones. Any other type throws ClassCastException.
                int animatedFractionSt=((Integer) valueAnimator.getAnimatedValue());
                ((TabLayout) target).scrollTo(animatedFractionSt, 0);
                break;
            case 3:
                int animatedFractionColl = ((Integer) valueAnimator.getAnimatedValue());
                ((CollapsingToolbarLayout) target).setScrimAlpha(animatedFractionColl);
                break;
            default:
                float animatedFractionBS = ((Float) valueAnimator.getAnimatedValue());
                BottomSheetBehavior beh=(BottomSheetBehavior) target;
                final ShapeBackground background=beh.G;
                // When beh's G field is null, the frame is skipped.
                if (background != null) {
                    background.setProgress(animatedFractionBS);
                }
        }

    }

}
