// Replacement for androidx.recyclerview's RecyclerView: binds a view holder for every item of its
// adapter and lays them out as a list, or as a grid with a GridLayoutManager, with the offsets its
// item decorations give.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Creates and binds a view holder for every adapter item at once and stacks all of them in one
 * measured column or grid, with no scrolling; androidx RecyclerView binds only the items that fit,
 * recycles their holders and scrolls.
 */
public class RecyclerView extends ViewGroup {
    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.rebind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder holder;
        final Rect decor = new Rect();
        int left;
        int top;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts only a LinearLayoutManager or subclass, where androidx takes any LayoutManager.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fill();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        fill();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public static ViewHolder getChildViewHolderInt(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof LayoutParams ? ((LayoutParams) params).holder : null;
    }

    private boolean grid() {
        return layoutManager instanceof GridLayoutManager;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return grid() ? new GridLayoutManager.LayoutParams(getContext(), attrs) : new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return grid() ? new GridLayoutManager.LayoutParams(params) : new LayoutParams(params);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return generateLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return grid() ? params instanceof GridLayoutManager.LayoutParams : params instanceof LayoutParams;
    }

    /**
     * Throws away and recreates every holder at once when called from notifyDataSetChanged;
     * androidx only marks the data changed and rebinds on its next layout pass.
     */
    void fill() {
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LayoutParams own = params == null ? generateDefaultLayoutParams()
                    : checkLayoutParams(params) ? (LayoutParams) params : generateLayoutParams(params);
            own.holder = holder;
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView, own);
        }
    }

    /**
     * Binds the changed item straight away, where androidx defers the rebind to its next layout
     * pass.
     */
    void rebind(int position) {
        if (position >= 0 && position < getChildCount()) {
            adapter.onBindViewHolder(getChildViewHolderInt(getChildAt(position)), position);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int spans = grid() ? ((GridLayoutManager) layoutManager).spanCount : 1;
        int y = getPaddingTop();
        int spanIndex = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int spanSize = grid() ? ((GridLayoutManager) layoutManager).spanSize(i) : spans;
            if (spanIndex + spanSize > spans) {
                y += rowHeight;
                spanIndex = 0;
                rowHeight = 0;
            }
            if (params instanceof GridLayoutManager.LayoutParams) {
                ((GridLayoutManager.LayoutParams) params).mSpanIndex = spanIndex;
                ((GridLayoutManager.LayoutParams) params).mSpanSize = spanSize;
            }
            Rect decor = params.decor;
            decor.set(0, 0, 0, 0);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                decoration.getItemOffsets(offsets, child, this);
                decor.left += offsets.left;
                decor.top += offsets.top;
                decor.right += offsets.right;
                decor.bottom += offsets.bottom;
            }
            int cell = inner * spanSize / spans;
            int childWidth = Math.max(0, cell - decor.left - decor.right - params.leftMargin - params.rightMargin);
            child.measure(params.width == LayoutParams.WRAP_CONTENT
                            ? MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST)
                            : MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            params.left = getPaddingLeft() + inner * spanIndex / spans + decor.left + params.leftMargin;
            params.top = y + decor.top + params.topMargin;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + decor.top + decor.bottom
                    + params.topMargin + params.bottomMargin);
            spanIndex += spanSize;
        }
        int height = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            child.layout(params.left, params.top, params.left + child.getMeasuredWidth(),
                    params.top + child.getMeasuredHeight());
        }
    }
}
