/*
 * Pull-to-refresh header for the SmartRefresh layout, built in code as a horizontal row holding a
 * 20dp indeterminate progress bar and a status label. The refresh layout calls onStartAnimator
 * when a refresh starts, which shows the spinner and the refreshing text. It calls onFinish when
 * the refresh ends, which hides the spinner, shows success or failure text and returns a delay in
 * milliseconds.
 */
package com.evverio.component.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evverio.component.utils.UiUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 默认刷新头：进度圈加提示文字
 */
public class LottieRefreshHeader extends LinearLayout implements RefreshHeader {
    /**
     * Returned from onFinish as the delay, in milliseconds, for which the finished text stays
     * before the header closes.
     */
    private static final int FINISH_DELAY = 300;
    private final ProgressBar progressBar;
    private final TextView textView;

    public LottieRefreshHeader(Context context) {
        this(context, null);
    }

    public LottieRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = UiUtils.dip2px(context, 12);
        setPadding(0, padding, 0, padding);
        int size = UiUtils.dip2px(context, 20);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(UiUtils.dip2px(context, 8), 0, 0, 0);
        textView.setText("下拉刷新");
        addView(textView);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(GONE);
        textView.setText(success ? "刷新完成" : "刷新失败");
        return FINISH_DELAY;
    }
}
