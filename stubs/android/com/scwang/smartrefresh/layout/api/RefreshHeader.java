// Stand-in for SmartRefreshLayout 1.x RefreshHeader: the view shown above the content while
// refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The header's view; the layout adds it above the content. */
    View getView();

    /** The refresh has started; the header becomes visible. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh has ended; returns how many milliseconds the header stays visible. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
