/*
 * Holds a behavior, a dependent view, a state value and a widget, so that the behavior's w call
 * can be made with them at the first pre-draw.
 */
package app.animation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

// Runs once before the next draw and applies the widget's state if the behavior's state still matches.
public final class ExpandOnPreDraw implements ViewTreeObserver.OnPreDrawListener {

    public final ExpandableBehavior behavior;
    public final int state;
    public final View view;
    public final ExpandableWidget widget;

    public ExpandOnPreDraw(ExpandableBehavior expandableBehavior, View view, int i, ExpandableWidget expandableWidget) {
        this.behavior=expandableBehavior;
        this.view=view;
        this.state=i;
        this.widget=expandableWidget;
    }

    @Override
    public final boolean onPreDraw() {
        final View view=this.view;
        // Removing itself first makes the listener run only once, even when the state check fails.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.y == this.state) {
            this.behavior.w((View)this.widget, view, this.widget.isExpanded(), false);
        }
        // Returning false cancels this draw pass, so the frame is drawn again after any change w
        // made.
        return false;
    }

}
