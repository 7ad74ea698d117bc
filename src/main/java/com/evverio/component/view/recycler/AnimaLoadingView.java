/*
 * Progress bar switched to indeterminate mode on construction, used as a spinning loading
 * indicator.
 */
package com.evverio.component.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中动画（不确定进度的圆形进度条）
 */
public class AnimaLoadingView extends ProgressBar {

    public AnimaLoadingView(Context context) {
        this(context, null);
    }

    public AnimaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
