package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.P;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h0_2;
import androidx.recyclerview.widget.t_2;

public final class ItemSpacingDecoration extends P {
  public final int spacing;

  public ItemSpacingDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public final void d(Rect rect, View view, RecyclerView recyclerView) {
    h0_2 viewHolder = RecyclerView.N(view);
    final int layoutPosition = viewHolder != null ? viewHolder.b() : -1;
    int space = spacing;
    int spanSize = ((t_2) view.getLayoutParams()).f;
    int spanIndex = ((t_2) view.getLayoutParams()).e;
    // One item's right inset plus the next one's left inset sums to spacing: with spacing 12,
    // index 0 gets right 2 and index 1 gets left 10.
    rect.left = space - ((spanIndex * space) / 6);
    rect.right = ((spanIndex + spanSize) * space) / 6;
    // Positions 0 to 5, and -1 when no holder is found, get top spacing.
    if (layoutPosition < 6) {
      rect.top = space;
    }
    rect.bottom = space;
  }
}
