/*
 * Adjusts accessibility information for views, with kind choosing the behaviour in each override.
 * Kind 0 makes a NestedScrollView report itself as a ScrollView: c fills events with its scroll
 * position and range, d marks it scrollable and offers only the scroll actions possible from its
 * current position, and g performs page-sized scrolls. The other kinds change node info only in d,
 * clearing the parent, the collection info or scrollability, or hiding the node. For those kinds,
 * c and g defer to the superclass.
 */
package app.ui.views;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.view.b_2;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.accessibility.NodeAction;
import app.accessibility.NodeInfo;

public final class ScrollAccessibilityDelegate extends b_2 {
    public final int kind;

    public ScrollAccessibilityDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public void c(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                super.c(view, accessibilityEvent);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                accessibilityEvent.setClassName(ScrollView.class.getName());
                // Scrollable only when the scroll range is above 0, so content that fits the view
                // is reported as not scrollable.
                accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
                accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
                accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            default:
                super.c(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public final void d(View view, NodeInfo nodeInfo) {
        switch (this.kind) {
            case 0:
                // The base node info is filled first, so the settings below replace its values.
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                nodeInfo.setClassName(ScrollView.class.getName());
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        nodeInfo.setScrollable(true);
                        // With a scroll range of 1200, scrollY 0 adds only forward and down,
                        // scrollY 1200 adds only backward and up, and any value in between adds
                        // all four. A disabled view gets only the class name.
                        if (nestedScrollView.getScrollY() > 0) {
                            nodeInfo.addAction(NodeAction.SCROLL_BACKWARD);
                            nodeInfo.addAction(NodeAction.SCROLL_UP);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            nodeInfo.addAction(NodeAction.SCROLL_FORWARD);
                            nodeInfo.addAction(NodeAction.SCROLL_DOWN);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                // When DrawerLayout.m(view) is false, the parent is cleared both in nodeInfo's
                // parentId and in the wrapped info.
                if (!DrawerLayout.m(view)) {
                    nodeInfo.parentId = -1;
                    nodeInfo.info.setParent(null);
                    return;
                }
                return;
            case 2:
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                // Kinds 2 and 4 do the same thing here: they clear collection info after the base
                // fill.
                nodeInfo.info.setCollectionInfo(null);
                return;
            case 3:
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setScrollable(false);
                return;
            case 4:
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.info.setCollectionInfo(null);
                return;
            default:
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                // Every kind not matched above marks the node as not visible to the user.
                nodeInfo.info.setVisibleToUser(false);
                return;
        }
    }

    @Override
    public boolean g(View view, int i, Bundle bundle) {
        switch (this.kind) {
            case 0:
                // The superclass gets the first chance, and only an action it leaves unhandled
                // reaches the scroll code below.
                boolean handled = super.g(view, i, bundle);
                if (handled) {
                    return handled;
                }
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                handled = false;
                if (!nestedScrollView.isEnabled()) {
                    return handled;
                }
                // The page size is the visible height minus the top and bottom padding. The
                // on-screen visible rect replaces the full height only when the view has no
                // transform and getGlobalVisibleRect succeeds.
                int height = nestedScrollView.getHeight();
                Rect rect = new Rect();
                if (nestedScrollView.getMatrix().isIdentity()) {
                    if (nestedScrollView.getGlobalVisibleRect(rect)) {
                        height = rect.height();
                    }
                }
                int min;
                // 4096 and 16908346 scroll forward; 8192 and 16908344 scroll backward.
                if (i != 4096) {
                    if (i == 8192 || i == 16908344) {
                        min = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                        // Backward example: a visible height of 800 with 16 padding at top and
                        // bottom gives a page of 768, and from scrollY 500 the target is max(500 -
                        // 768, 0) = 0. u then receives a dy of -500, and the action counts as
                        // handled.
                        min = Math.max(nestedScrollView.getScrollY() - min, 0);
                        if (min != nestedScrollView.getScrollY()) {
                            nestedScrollView.u(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                            handled = true;
                        }
                        return handled;
                    }
                    // From here only 16908346 goes on to the forward code; any other action
                    // returns false.
                    if (i != 16908346) {
                        return handled;
                    }
                }
                // Forward example: a page of 768 from scrollY 500 with a range of 1000 gives
                // min(1268, 1000) = 1000, a dy of 500. When the target equals the current scrollY,
                // u is not called and false is returned.
                min = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                min = Math.min(nestedScrollView.getScrollY() + min, nestedScrollView.getScrollRange());
                if (min != nestedScrollView.getScrollY()) {
                    nestedScrollView.u(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                    return true;
                }
                return handled;
            default:
                return super.g(view, i, bundle);
        }
    }
}
