/*
 * Grid of up to nine ImageViews filled from a PhotoContentsBaseAdapter. Setting the adapter, or
 * the adapter reporting a change through the registered observer, runs fillViews. fillViews
 * returns the current children to a pool, asks the adapter to create or reuse a view for each
 * position, ties each click to its position and binds the data. onMeasure sizes a single child
 * from its layout params and several children as square cells a third of the width wide. onLayout
 * places them using two columns for four items and three otherwise.
 */
package com.evverio.component.view.photo;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.photo.adapter.PhotoContentsBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多9张，3列（4张时2列），1张时按子view自己的宽高显示
 */
public class PhotoContents extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private PhotoContentsBaseAdapter adapter;
    private int elementType;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the removed children so the adapter can reuse them on the next fill; its capacity
     * matches the maximum number of children.
     */
    private final SimpleObjectPool<ImageView> recycledViews = new SimpleObjectPool<>(MAX_COUNT);
    private final int spacing;
    /**
     * Fallback side of 120dp for a single image whose layout params give no positive size.
     */
    private final int singleMinSize;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }
    };

    public PhotoContents(Context context) {
        this(context, null);
    }

    public PhotoContents(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = UiUtils.dip2px(context, 4);
        singleMinSize = UiUtils.dip2px(context, 120);
    }

    public PhotoContentsBaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PhotoContentsBaseAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer refill this view.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        fillViews();
    }

    /**
     * 内容类型，由适配器使用（9为九宫格图片）
     */
    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 每张图片在屏幕上的可见区域，顺序同位置
     */
    public List<Rect> getContentViewsDrawableRects() {
        // Rects are in screen coordinates, the form GalleryPhotoView's animations take, and are
        // listed in child order, which is adapter position order.
        List<Rect> rects = new ArrayList<>(getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            Rect rect = new Rect();
            getChildAt(i).getGlobalVisibleRect(rect);
            rects.add(rect);
        }
        return rects;
    }

    private void fillViews() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to ImageView, so only views supplied by the adapter may be added
            // to this group.
            recycledViews.put((ImageView) getChildAt(i));
        }
        removeAllViewsInLayout();
        // Items past the ninth are never shown, and a null adapter empties the grid.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            ImageView view = adapter.onCreateView(recycledViews.get(), this, i);
            final int position = i;
            // The position is captured per view, so a click reports the index the view was bound
            // with until the next fill.
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick((ImageView) v, position);
            });
            // A single image gets its size from the adapter, which starts from these minimums.
            view.setMinimumWidth(count == 1 ? singleMinSize : 0);
            view.setMinimumHeight(count == 1 ? singleMinSize : 0);
            // addViewInLayout avoids a layout request for each child; the single requestLayout
            // after the loop covers them all.
            addViewInLayout(view, i, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
            // For a single image, onMeasure reads a positive width or height from the child's
            // layout params, so the adapter can set them while binding.
            adapter.onBindData(i, view);
        }
        requestLayout();
        invalidate();
    }

    private int columns(int count) {
        return count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unbounded width, such as inside a horizontal scroller, falls back to the screen
        // width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int count = getChildCount();
        int available = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (count == 1) {
            View child = getChildAt(0);
            LayoutParams lp = child.getLayoutParams();
            // WRAP_CONTENT is negative, so it falls back to singleMinSize. A positive size is
            // capped at the available width, and height is capped at the same width: a 2000px
            // image in 1000px of space is measured at 1000.
            int w = lp.width > 0 ? Math.min(lp.width, available) : singleMinSize;
            int h = lp.height > 0 ? Math.min(lp.height, available) : singleMinSize;
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (count > 1) {
            // Cells are always a third of the width, even with two columns for four items, so four
            // images form a 2x2 block at the left. With 1000px available and 8px spacing, cell =
            // (1000 - 16) / 3 = 328.
            int cell = (available - 2 * spacing) / 3;
            // Ceiling division: 5 items in 3 columns give (5 + 2) / 3 = 2 rows.
            int rows = (count + columns(count) - 1) / columns(count);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            height = rows * cell + (rows - 1) * spacing;
        }
        // resolveSize lets an exact height, or a smaller at-most height, override the content
        // height.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int columns = columns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Each child's measured size is used as the step, which matches onMeasure giving every
            // child in a multi-image grid the same cell size. A single child sits at the padding
            // corner.
            int left = getPaddingLeft() + (i % columns) * (w + spacing);
            int top = getPaddingTop() + (i / columns) * (h + spacing);
            child.layout(left, top, left + w, top + h);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ImageView itemView, int position);
    }
}
