/*
 * Ties a list adapter, an optional pull-to-refresh layout and an empty-state view together so that
 * paged loads update all three consistently. A caller registers a loader with
 * load(IRefreshLoader), which starts a refresh. The loader then answers through setData or onFail,
 * and these end the refresh or load-more animation, replace or append rows, turn further paging on
 * or off, and show the no-data, no-more or failure state. openPreLoading moves load-more from the
 * refresh layout's footer to the adapter's own preload trigger, and isPreloading then routes later
 * load-more completions to the adapter.
 */
package com.evverio.component.comm;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.Component;
import com.evverio.component.R;
import com.evverio.component.mvp.IRefresh;
import com.evverio.component.utils.ArrayUtils;
import com.evverio.component.view.recycler.RecyclerEmptyView;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RefreshHelper<T> implements IRefresh<T> {

    /**
     * Rows left before the end at which the adapter asks for the next page; passed to
     * setPreLoadNumber.
     */
    public static final int PRE_LOAD_SIZE = 4;
    private SmartRefreshLayout refreshLayout;
    private RecyclerEmptyView emptyView;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Set only by openPreLoading and never cleared; while true, load-more completion, end and
     * failure go to the adapter rather than refreshLayout.
     */
    private boolean isPreloading;
    private RecyclerView recyclerView;
    /**
     * Never set to false in the shown code, so each load(IRefreshLoader) call re-registers the
     * listeners and triggers a fresh refresh.
     */
    private boolean isFirst = true;
    /**
     * Kept so load(boolean) can reuse the loader; null until load(IRefreshLoader) runs.
     */
    private IRefreshLoader loader;

    //只传递RecyclerView
    public RefreshHelper(RecyclerView recyclerView, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        // refreshLayout stays null here, so setData and onFail touch only the adapter and the
        // empty view, while load(IRefreshLoader) dereferences refreshLayout and needs one of the
        // other constructors.
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.emptyView = new RecyclerEmptyView.Builder(recyclerView.getContext(), recyclerView).create();
    }

    //传递SmartRefreshLayout和RecyclerView
    public RefreshHelper(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        // Tapping the failure view retries through the layout's automatic refresh, which reaches
        // the loader via the refresh listener.
        this.emptyView = new RecyclerEmptyView.Builder(refreshLayout.getContext(), recyclerView).setOnFailureClickListener(v -> refreshLayout.autoRefresh()).create();
    }

    public RefreshHelper(SmartRefreshLayout refreshLayout, BaseQuickAdapter<T, BaseViewHolder> adapter, RecyclerEmptyView recyclerEmptyView) {
        this.refreshLayout = refreshLayout;
        // Takes the first direct RecyclerView child; if none exists recyclerView stays null, which
        // isOverScreen treats as more than a screen.
        for (int i = 0; i < refreshLayout.getChildCount(); i++) {
            View child = refreshLayout.getChildAt(i);
            if (child instanceof RecyclerView) {
                recyclerView = ((RecyclerView) child);
                break;
            }
        }
        this.adapter = adapter;
        emptyView = recyclerEmptyView;
    }

    public void startLoading() {
        emptyView.startLoading();
    }

    /**
     * Called by the loader with one page: isRefresh marks the first page, list may be null, and
     * isNoMore says no later page exists.
     */
    @Override
    public void setData(boolean isRefresh, List<T> list, boolean isNoMore) {
        if (isRefresh) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
            }
            // An empty list (as ArrayUtils.isEmpty judges it) shows no data at once, while a null
            // list only clears the rows; a fresh copy goes to the adapter so later changes to the
            // caller's list don't reach it.
            if (list != null) {
                adapter.setNewData(new ArrayList<>(list));
                if (ArrayUtils.isEmpty(list)) {
                    emptyView.showNoData();
                }
            } else {
                //清除数据
                adapter.setNewData(new ArrayList<>(0));
            }
        } else {
            // Without preloading the refresh layout's footer animation is ended; with preloading
            // the adapter's own load-more view is.
            if (!isPreloading) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            } else {
                adapter.loadMoreComplete();
            }
            if (list != null) {
                adapter.addData(list);
            }
        }
        // Switches paging on or off on whichever mechanism is active, so a last page stops further
        // load-more requests.
        if (!isPreloading) {
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(!isNoMore);
            }
        } else {
            adapter.setEnableLoadMore(!isNoMore);
        }
        if (isNoMore) {
            // A load-more page always enters, but a refresh enters only if rows exist; e.g. a
            // refresh returning 0 rows with isNoMore skips this and only shows no data below.
            if (!isRefresh || adapter.getData().size() > 0) {
                if (isPreloading) {
                    adapter.loadMoreEnd();
                }
                //判断数据是否超过一屏
                boolean isScrollEnable = isOverScreen(recyclerView);
                if (isScrollEnable) {
                    emptyView.showNoMore();
                }
            }
            // Runs even when rows exist, so a refresh with isNoMore true ends on the no-data state
            // after any showNoMore above.
            if (isRefresh) {
                emptyView.showNoData();
            }
        }
    }

    /**
     * Wires pull and load-more gestures to the loader, shows the loading state and starts the
     * first refresh; the listeners call the captured loader, not the field.
     */
    public void load(IRefreshLoader loader) {
        this.loader = loader;
        if (isFirst) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnLoadMoreListener(refreshLayout -> loader.load(false));
            refreshLayout.setOnRefreshListener(refreshLayout -> loader.load(true));
            startLoading();
            loader.load(true);
        }
    }

    /**
     * Reuses the saved loader; before load(IRefreshLoader) has run it only shows a toast asking
     * for that call and loads nothing.
     */
    public void load(boolean isRefresh){
        if(loader == null){
            ToastUtils.s(recyclerView.getContext(),"请先调用load(IRefreshLoader loader)方法初始化");
            return;
        }
        loader.load(isRefresh);
    }

    /**
     * 判断数据是否超过一屏
     */
    public static boolean isOverScreen(RecyclerView mRecyclerView) {
        boolean isOverScreen = true;// 默认超过屏幕
        // Null views and non-linear layout managers fall through as true. firstItemPosition <= 0
        // also accepts -1, returned when nothing is visible. E.g. 10 rows with 0 to 9 visible: 10
        // - 1 <= 9 gives false; with only 0 to 6 visible it stays true.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            if (firstItemPosition <= 0 && mRecyclerView.getAdapter().getItemCount() - 1 <= lastItemPosition) {
                isOverScreen = false;// 数据没有超过屏幕
            }
        }
        return isOverScreen;
    }

    /**
     * A null or empty message falls back to the generic network error string; the failure view is
     * shown for load-more failures too, then the matching animation ends as failed.
     */
    @Override
    public void onFail(boolean isRefresh, String errorMsg) {
        String tip;
        if (TextUtils.isEmpty(errorMsg)) {
            tip = Component.getContext().getString(R.string.net_connection_error);
        } else {
            tip = errorMsg;
        }
        emptyView.getBuilder().setFailureTip(tip);
        emptyView.showFailure();

        if (isRefresh) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
            }
        } else {
            // In preload mode the adapter marks its load-more view failed; otherwise the refresh
            // layout's footer ends as failed if a layout exists.
            if (isPreloading) {
                adapter.loadMoreFail();
            } else {
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * Implemented by callers to fetch a page; true means start over, and the outcome must come
     * back through setData or onFail.
     */
    public interface IRefreshLoader {

        void load(boolean isRefresh);
    }

    public RecyclerEmptyView getEmptyView() {
        return emptyView;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }


    /**
     * Hands load-more to the adapter, which calls loadMoreListener once scrolling comes within
     * PRE_LOAD_SIZE rows of the end; the layout's own load-more is turned off so both don't fire.
     * The recyclerView argument goes to the adapter, not the field.
     */
    public void openPreLoading(RecyclerView recyclerView, BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        isPreloading = true;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(PRE_LOAD_SIZE);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
    }
}
