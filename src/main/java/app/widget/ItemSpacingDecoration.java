/*
 * Adds spacing around grid items, splitting horizontal gaps by span index over six columns so
 * neighbouring items share each gap, with top spacing on the first six positions and bottom
 * spacing on every item.
 */
package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
  public final int spacing;

  public ItemSpacingDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView) {
    RecyclerView.ViewHolder viewHolder = RecyclerView.getChildViewHolderInt(view);
    final int layoutPosition = viewHolder != null ? viewHolder.getLayoutPosition() : -1;
    int space = spacing;
    int spanSize = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).mSpanSize;
    int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).mSpanIndex;
    // Integer division by 6 splits each gap; spacing 12 at span index 2, span size 1, gives left
    // 12 - 4 = 8 and right 36 / 6 = 6, while the item at index 1 has right 4, so the gap between
    // them is 12.
    rect.left = space - ((spanIndex * space) / 6);
    rect.right = ((spanIndex + spanSize) * space) / 6;
    // Position -1, used when no view holder is found, also gets top spacing.
    if (layoutPosition < 6) {
      rect.top = space;
    }
    rect.bottom = space;
  }
}
