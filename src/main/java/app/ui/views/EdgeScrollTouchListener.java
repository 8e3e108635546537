/*
 * Scrolls a ListView automatically while a touch stays near one of its edges. onTouch turns the
 * pointer position into per-axis speeds through computeScrollAmount and getEdgeValue and stores
 * them in the shared ScrollRamp. When canScrollInDirection allows it, onTouch starts a
 * DeferredRunnable either at once or after the tap timeout, and lifting or cancelling the touch
 * calls updateScrollAnimation. Nothing happens until enabled is set, and onTouch never consumes an
 * event, so the list still receives every touch.
 */
package app.ui.views;

import app.tasks.DeferredRunnable;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.core.view.L_2;

import java.util.WeakHashMap;

public final class EdgeScrollTouchListener implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * Set when onTouch starts the runnable and cleared by updateScrollAnimation while animating;
     * onTouch starts nothing new while this is true, and getEdgeValue reads it for points outside
     * the view.
     */
    public boolean active;
    public boolean animating;
    public final float[] edgeMultiplier;
    public final int edgeType;
    public final int delayTimeout;
    public final AccelerateInterpolator interpolator;
    public final float[] maxRelativeVelocity;
    public final float[] maxVelocity;
    public final float[] minVelocity;
    public final float[] relativeVelocity;
    public DeferredRunnable scrollRunnable;
    public final ScrollRamp scrollState;
    /**
     * Cleared on each down event, so the first start in a gesture waits delayTimeout, while later
     * starts in the same gesture run at once.
     */
    public boolean started;
    public boolean pressed;
    public final ListView listView;
    /**
     * While false, onTouch returns immediately; the constructor leaves it false.
     */
    public boolean enabled;
    public final View view;

    /**
     * The upper bound is checked first: clamp(5, 0, 3) gives 3, and clamp(-1, 0, 3) gives 0.
     */
    public static float clamp(float f, float f2, float f3) {
        if (f > f3) {
            return f3;
        }
        return f < f2 ? f2 : f;
    }

    public EdgeScrollTouchListener(ListView listView) {
        ScrollRamp ramp = new ScrollRamp();
        ramp.startTime = Long.MIN_VALUE;
        ramp.stopTime = -1;
        ramp.deltaTime = 0;
        this.scrollState = ramp;
        this.interpolator = new AccelerateInterpolator();
        this.relativeVelocity = new float[]{0.0f, 0.0f};
        this.maxRelativeVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.edgeMultiplier = new float[]{0.0f, 0.0f};
        this.minVelocity = new float[]{0.0f, 0.0f};
        this.maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.view = listView;
        float f = Resources.getSystem().getDisplayMetrics().density;
        // Scales 1575 by screen density, rounds to whole pixels and divides by 1000; at density
        // 2.0 this gives 3150 / 1000 = 3.15 here and 630 / 1000 = 0.63 for the minimum below.
        float f2 = ((float) ((int) ((1575.0f * f) + 0.5f))) / 1000.0f;
        this.maxVelocity[0] = f2;
        this.maxVelocity[1] = f2;
        f2 = ((float) ((int) ((315.0f * f) + 0.5f))) / 1000.0f;
        this.minVelocity[0] = f2;
        this.minVelocity[1] = f2;
        this.edgeType = 1;
        this.maxRelativeVelocity[0] = Float.MAX_VALUE;
        this.maxRelativeVelocity[1] = Float.MAX_VALUE;
        this.relativeVelocity[0] = 0.2f;
        this.relativeVelocity[1] = 0.2f;
        this.edgeMultiplier[0] = 0.001f;
        this.edgeMultiplier[1] = 0.001f;
        this.delayTimeout = TAP_TIMEOUT;
        ramp.rampUpDuration = 500;
        ramp.rampDownDuration = 500;
        this.listView = listView;
    }

    /**
     * Maps a distance f from an edge to a strength for an edge zone of size f2. With edgeType 1,
     * as set in the constructor, a point 10 inside a zone of 40 gives 1 - 10/40 = 0.75, a point at
     * 40 or beyond gives 0, and a negative distance gives 1 only while active. A zero-sized zone
     * gives 0.
     */
    public final float getEdgeValue(float f, float f2) {
        if (f2 == 0.0f) {
            return 0.0f;
        }
        int i = this.edgeType;
        if (i != 0 && i != 1) {
            if (i == 2 && f < 0.0f) {
                return f / -f2;
            }
        } else if (f < f2) {
            if (f >= 0.0f) {
                return 1.0f - (f / f2);
            }
            if (this.active && i == 1) {
                return 1.0f;
            }
        }
        return 0.0f;
    }

    /**
     * Works on one axis i, where f is the touch coordinate, f2 the touched view's size and f3 the
     * list's size. The zone is 20 percent of f2, and the far-edge strength minus the near-edge
     * strength gives the direction. Example: y 480 in a view 500 high gives a zone of 100 and a
     * strength of 0.8 toward the far edge. The interpolator squares that to 0.64, times 0.001 *
     * 500 gives 0.32, and the clamp raises it to the 0.63 minimum at density 2.0.
     */
    public final float computeScrollAmount(float f, float f2, float f3, int i) {
        float edge = EdgeScrollTouchListener.clamp(this.relativeVelocity[i] * f2, 0.0f, this.maxRelativeVelocity[i]);
        float value = getEdgeValue(f2 - f, edge) - getEdgeValue(f, edge);
        float interpolated = value < 0.0f ? -this.interpolator.getInterpolation(-value) : value > 0.0f ? this.interpolator.getInterpolation(value) : 0.0f;
        float scale = EdgeScrollTouchListener.clamp(interpolated, -1.0f, 1.0f);
        if (scale == 0.0f) {
            return 0.0f;
        }
        float multiplier = this.edgeMultiplier[i];
        float min = this.minVelocity[i];
        float max = this.maxVelocity[i];
        float f4 = multiplier * f3;
        return scale > 0.0f ? EdgeScrollTouchListener.clamp(scale * f4, min, max) : -EdgeScrollTouchListener.clamp(-scale * f4, min, max);
    }

    /**
     * Reads only the sign of velocityY. A speed of 0 gives 0 / 0 = NaN, which casts to 0 and
     * returns false, while -2.5 gives -1 and checks for rows above the first visible one or a
     * first child cut off at the top. A positive sign checks for rows below or a last child past
     * the bottom, and an empty list returns false.
     */
    public final boolean canScrollInDirection() {
        ScrollRamp ramp = this.scrollState;
        float f = ramp.velocityY;
        int i = (int) (f / Math.abs(f));
        Math.abs(ramp.velocityX);
        if (i == 0) {
            return false;
        }
        ListView listView = this.listView;
        int count = listView.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        if (i > 0) {
            if (firstVisiblePosition + childCount < count || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()) {
                return true;
            }
        } else if (i < 0 && (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0)) {
            return true;
        }
        return false;
    }

    // Stops scrolling: at once while animating, otherwise by ramping down from the current value.
    public final void updateScrollAnimation() {
        int i = 0;
        if (this.animating) {
            this.active = false;
            return;
        }
        ScrollRamp ramp = this.scrollState;
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        // With rampDownDuration 500, a ramp started 200 ms ago keeps 200, one started 800 ms ago
        // is capped at 500, and a negative difference becomes 0.
        int i2 = (int) (currentAnimationTimeMillis - ramp.startTime);
        int i3 = ramp.rampDownDuration;
        if (i2 > i3) {
            i = i3;
        } else if (i2 >= 0) {
            i = i2;
        }
        ramp.effectiveRampDown = i;
        ramp.stopValue = ramp.valueAt(currentAnimationTimeMillis);
        ramp.stopTime = currentAnimationTimeMillis;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        // MotionEvent actions 0, 1, 2 and 3 are down, up, move and cancel. Up and cancel stop the
        // scroll, while down resets the gesture flags and then, like move, goes on to recompute
        // the speeds.
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                updateScrollAnimation();
                return false;
            }
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    return false;
                }
                updateScrollAnimation();
                return false;
            }
        } else {
            this.pressed = true;
            this.started = false;
        }
        // Speeds are recomputed on every down and move event and stored in scrollState.
        float f = computeScrollAmount(motionEvent.getX(), (float) view.getWidth(), (float) this.view.getWidth(), 0);
        float f2 = computeScrollAmount(motionEvent.getY(), (float) view.getHeight(), (float) this.view.getHeight(), 1);
        ScrollRamp ramp = this.scrollState;
        ramp.velocityX = f;
        ramp.velocityY = f2;
        if (!this.active && canScrollInDirection()) {
            // The runnable is created once and reused in later gestures.
            if (this.scrollRunnable == null) {
                this.scrollRunnable = new DeferredRunnable(1, this);
            }
            this.active = true;
            this.animating = true;
            // delayTimeout holds the system tap timeout, so the first start in a gesture is posted
            // after that delay, while later starts in the same gesture run directly.
            if (this.started || this.delayTimeout <= 0) {
                this.scrollRunnable.run();
            } else {
                WeakHashMap weakHashMap = L_2.a;
                this.view.postOnAnimationDelayed(this.scrollRunnable, (long) this.delayTimeout);
            }
            this.started = true;
        }
        return false;
    }
}
