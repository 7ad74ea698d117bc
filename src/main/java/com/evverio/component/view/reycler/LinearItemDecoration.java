/*
 * Draws a drawable divider for lists laid out by a LinearLayoutManager. getItemOffsets reserves
 * the drawable's intrinsic height above each item, and onDraw paints the drawable into that gap,
 * aligned to the child's top. Subclasses override isDraw, isDrawTop, isDrawBottom and getPadding
 * to choose where dividers go and how far they are inset. getPadding runs inside the constructor,
 * so an override must not read fields that the subclass itself declares, since those are not yet
 * set.
 */
package com.evverio.component.view.reycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evverio.component.R;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDrawable;
    private int resId;
    private Context context;
    /**
     * Left and right insets in pixels, taken once from getPadding at construction.
     */
    private int[] padding;
    private int alpha = 255;
    /**
     * Shared across all draw calls. Its bounds are overwritten before each use.
     */
    Rect mRect = new Rect();

    public LinearItemDecoration(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        mDrawable = ContextCompat.getDrawable(context, resId);
        padding = getPadding();
    }

    public LinearItemDecoration(Context context) {
        this(context,R.drawable.bg_recycler_item_decoration);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With the top divider on, item 0 reserves space above it as well.
        if (position == 0 && isDrawTop()) {
            // the first item reserves space for the top divider
            outRect.top = getIntrinsicHeight();
        }
        if (position > 0 && isDraw(position - 1)) {
            outRect.top = getIntrinsicHeight();
        }

        // A bottom gap is reserved only for the last adapter item.
        if (isDrawBottom() && position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = getIntrinsicHeight();
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDrawable == null) {
            return;
        }

        int childCount = parent.getChildCount();
        int start = getRealFirstPosition(parent);
        for (int i = 0; i < childCount; i++) {
            // i 当前index  start 屏幕中的第一个item的index
            int pos = i + start;
            // Position pos gets a divider above it when isDraw(pos - 1) is true. With an intrinsic
            // height of 2 and a child top of 100, the divider covers 98 to 100.
            if ((pos == 0 && isDrawTop()) || (pos > 0 && isDraw(pos - 1))) {
                mRect.left = parent.getPaddingLeft() + padding[0];
                mRect.right = parent.getWidth() - parent.getPaddingRight() - padding[1];
                mRect.bottom = parent.getChildAt(i).getTop();
                mRect.top = mRect.bottom - mDrawable.getIntrinsicHeight();

                mDrawable.setBounds(mRect);
                if (alpha != 255) {
                    // mutate() keeps the alpha change from affecting other drawables loaded from
                    // the same resource.
                    mDrawable.mutate().setAlpha(alpha);
                }
                mDrawable.draw(c);
            }
        }

        // Drawn below the last child only when the last visible item is the final adapter item.
        if (isDrawBottom() && getRealLastPosition(parent) == parent.getAdapter().getItemCount() - 1 && parent.getChildAt(parent.getChildCount() - 1) != null) {
            mRect.left = parent.getPaddingLeft() + padding[0];
            mRect.right = parent.getWidth() - parent.getPaddingRight() - padding[1];
            mRect.top = parent.getChildAt(parent.getChildCount() - 1).getBottom();
            mRect.bottom = mRect.top + mDrawable.getIntrinsicHeight();

            mDrawable.setBounds(mRect);
            if (alpha != 255) {
                mDrawable.mutate().setAlpha(alpha);
            }
            mDrawable.draw(c);
        }

    }

    private int getRealFirstPosition(RecyclerView parent) {
        // Casts without a check, so any other layout manager throws ClassCastException.
        LinearLayoutManager manager= (LinearLayoutManager)parent.getLayoutManager();
        return manager.findFirstVisibleItemPosition();
    }
    private int getRealLastPosition(RecyclerView parent) {
        LinearLayoutManager manager= (LinearLayoutManager)parent.getLayoutManager();
        return manager.findLastVisibleItemPosition();
    }

    /**
     * Decides whether a divider goes below item pos. Returns true by default, so every gap gets
     * one.
     */
    protected boolean isDraw(int pos) {
        return true;
    }

    /**
     * Returns 0 when the drawable failed to load, so no space is reserved.
     */
    public int getIntrinsicHeight() {
        if (mDrawable != null) {
            return mDrawable.getIntrinsicHeight();
        }
        return 0;
    }

    public int[] getPadding() {
        return new int[]{0, 0};
    }

    public boolean isDrawTop() {
        return false;
    }

    public boolean isDrawBottom() {
        return false;
    }

    /**
     * Maps a fraction to 0–255 and truncates it, so 0.5 gives 127.
     */
    public void setAlpha(float percent) {
        this.alpha = (int) (255 * percent);
        if (mDrawable != null) {
            mDrawable.mutate().setAlpha(this.alpha);
        }
    }
}
