// Stand-in for SmartRefreshLayout 1.x: a vertical layout of the default header (hidden when idle)
// and one content view. Pulling the content down at its top (or autoRefresh) refreshes; pulling up
// at its bottom, or a RecyclerView content scrolled to its end, loads more. finishRefresh /
// finishLoadMore end those states. No footer view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;

    private final RefreshHeader header;
    private final int touchSlop;
    private final float triggerDistance;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSet;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean dragging;
    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            if (header != null && !refreshing) header.getView().setVisibility(GONE);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
        // The creator is read in the constructor, and with none set there is no header at all;
        // SmartRefreshLayout falls back to its built-in BezierRadarHeader.
        header = headerCreator == null ? null : headerCreator.createRefreshHeader(context, this);
        if (header != null) {
            View view = header.getView();
            view.setVisibility(GONE);
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (header != null && child == header.getView()) return;
        content = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Also turns load more on, unless setEnableLoadMore was called before. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSet) enableLoadMore = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSet = true;
        enableLoadMore = enabled;
        return this;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Starts a refresh and calls the listener; false when refresh is off or already running. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        if (header != null) {
            removeCallbacks(hideHeader);
            View view = header.getView();
            view.setVisibility(VISIBLE);
            header.onStartAnimator(this, view.getHeight(), (int) triggerDistance);
        }
        // The listener is called at once on this thread; SmartRefreshLayout calls it only when its
        // header animation reaches the refreshing state.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            if (header != null) postDelayed(hideHeader, Math.max(0, header.onFinish(this, success)));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored and nothing is shown, since there is no footer;
        // SmartRefreshLayout passes the flag to its footer to show the result.
        loading = false;
        return this;
    }

    private void startLoadMore() {
        if (enableLoadMore && loadMoreListener != null && !loading && !refreshing) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            dragging = Math.abs(dy) > touchSlop
                    && (dy > 0 ? enableRefresh && !content.canScrollVertically(-1)
                    : enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        float offset = (ev.getY() - downY) / 2;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            content.setTranslationY(offset);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            content.setTranslationY(0);
            dragging = false;
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                if (offset > triggerDistance) autoRefresh();
                else if (-offset > triggerDistance) startLoadMore();
            }
        }
        return true;
    }
}
