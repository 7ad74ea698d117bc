/*
 * Wraps a centred, non-full-width dialog that shows a loading text and implements only the start
 * and stop parts of ILoading. Each constructor sets its options before or after initView, which
 * inflates the view and builds the dialog. stopLoading holds the dismiss back briefly when it
 * comes right after startLoading, so the dialog does not just flicker.
 */
package com.evverio.component.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evverio.component.R;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;

public class TextDialogLoading implements ILoading {
    private BaseDialog mDialog;
    private Context mContext;
    private View loadingView;
    private TextView mLoadingTv;
    private boolean isCancelable = true;
    private String loading;
    private long systemTime;

    public TextDialogLoading(Context context) {
        mContext = context;
        initView();
    }

    /**
     * The text is applied after initView, overriding the default tip.
     */
    public TextDialogLoading(Context context, String text) {
        mContext = context;
        initView();
        mLoadingTv.setText(text);
    }

    public TextDialogLoading(Context context, boolean cancelable) {
        // The flag must be set before initView, which reads it when configuring the dialog.
        isCancelable = cancelable;
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingView = inflater.inflate(R.layout.dialog_text_loading, null);
        mLoadingTv = loadingView.findViewById(R.id.tv_dialog_loading);
        loading = "加载中...";
        mLoadingTv.setText(loading);

        UiUtils.getScreen(ToolUtils.getActivity(mContext));
        mDialog = new BaseDialog.Builder(mContext).setGravity(Gravity.CENTER).setDialogStyle(R.style.loading_dialog_style)
                .setFillWidth(false).setContentView(loadingView).create();

        // Touches outside never close it; the back key cancels only while isCancelable is true.
        mDialog.setCanceledOnTouchOutside(false);
        if (!isCancelable) {
            mDialog.setCancelable(false);
        }
    }

    @Override
    public void startLoading() {
        // The start time is recorded on every call, even if the dialog is already showing.
        systemTime = System.currentTimeMillis();
        if (this.mContext != null && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void stopLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            // Started at 1000 ms and stopped at 1030 ms gives 30, under 50, so dismiss runs 100 ms
            // later; the delay is posted through the text view, so without it the dismiss is
            // immediate.
            long nowTime = System.currentTimeMillis();
            // 弹出到结束的时间间隔小于50毫秒时，100毫秒后再关闭dialog
            if (nowTime - systemTime < 50 && mLoadingTv != null) {
                mLoadingTv.postDelayed(() -> mDialog.dismiss(), 100);
            } else {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Updates the text at once, also while the dialog is showing.
     */
    public void setLoadingTip(String tip) {
        loading = tip;
        mLoadingTv.setText(loading);
    }


    @Override
    public void showNoData() {
        // 暂时不用
    }

    @Override
    public void showFailure() {
        // 暂时不用
    }

    @Override
    public void onProgress(float currentProgress) {
        // 暂时不用
    }
}
