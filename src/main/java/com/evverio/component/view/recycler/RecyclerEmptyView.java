/*
 * Shows loading, failure and no-data states as the empty view of a RecyclerView's
 * BaseQuickAdapter, and adds or removes a single "no more" footer on that adapter. Every show
 * method first calls getEmptyView, which inflates a fresh layout and rebinds the view fields to
 * its children. The method then configures those children from the Builder and passes the layout
 * to adapter.setEmptyView. The Builder is stored by reference, so setter calls made after create
 * still affect later show calls.
 */
package com.evverio.component.view.recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.R;
import com.evverio.component.view.round.RoundTextView;

public class RecyclerEmptyView {


    /**
     * These four fields point at children of the most recently inflated empty view and stay null
     * until a show method first runs.
     */
    private TextView tipTv;
    /**
     * findViewById returns null when the inflated layout has no tv_empty_btn, so every use of this
     * field is null-checked.
     */
    private RoundTextView tipBtn;
    private ImageView tipImg;
    private AnimaLoadingView animaLoading;
    private Builder builder;

    private RecyclerEmptyView() {
    }


    public Builder getBuilder() {
        return builder;
    }

    private RecyclerEmptyView(Builder builder) {
        this.builder = builder;
    }


    /**
     * A loadingIcon of 0 means no icon is shown. The view is made non-clickable so a tap during
     * loading fires nothing.
     */
    public void startLoading() {
        View emptyView = getEmptyView();
        if (builder.loadingIcon != 0) {
            tipImg.setVisibility(View.VISIBLE);
            tipImg.setImageResource(builder.loadingIcon);
        } else {
            tipImg.setVisibility(View.GONE);
        }

        animaLoading.setVisibility(View.VISIBLE);
        setBackgroundColor(emptyView);
        if (tipBtn != null) {
            tipBtn.setVisibility(View.GONE);
        }


        // A null tip falls back to the string resource, while an empty string is shown as it is.
        tipTv.setText(builder.loadingTip == null ? builder.context.getString(R.string.empty_loading_tip) : builder.loadingTip);
        emptyView.setClickable(false);
        tipImg.setVisibility(builder.loadingIcon != 0 ? View.VISIBLE : View.GONE);
        changedView(emptyView);
    }

    /**
     * Unlike the other states, a failureIcon of 0 hides the image with INVISIBLE, so it keeps its
     * space in the layout.
     */
    public void showFailure() {
        View emptyView = getEmptyView();
        animaLoading.setVisibility(View.GONE);
        if (builder.failureIcon != 0) {
            tipImg.setVisibility(View.VISIBLE);
            tipImg.setImageResource(builder.failureIcon);
        } else {
            tipImg.setVisibility(View.INVISIBLE);
        }

        tipTv.setText(builder.failureTip == null ? builder.context.getString(R.string.empty_loading_failure_tip) : builder.failureTip);

        if (tipBtn != null) {
            tipBtn.setVisibility(View.GONE);
        }

        emptyView.setClickable(true);

        // The background, including backgroundColorRes, is applied here only when backgroundColor
        // is not WHITE.
        if (builder.backgroundColor != Color.WHITE) {
            setBackgroundColor(emptyView);
        }

        // A retry click is wired only when a failure listener is set. The click swaps in the
        // loading view, then calls the listener 1000 ms later with the tapped view.
        if (builder.onFailureClickListener != null) {
            emptyView.setOnClickListener((v) -> {
                startLoading();
                // emptyView here is the failure view. It has already been replaced as the
                // adapter's empty view by startLoading, so the post goes through the RecyclerView.
                builder.recyclerView.postDelayed(() -> builder.onFailureClickListener.onClick(v), 1000);
            });

        }

        changedView(emptyView);
    }


    public void showNoData() {
        View emptyView = getEmptyView();

        animaLoading.setVisibility(View.GONE);
        if (builder.emptyIcon != 0) {
            tipImg.setVisibility(View.VISIBLE);
            tipImg.setImageResource(builder.emptyIcon);
        } else {
            tipImg.setVisibility(View.GONE);
        }
        setBackgroundColor(emptyView);
        tipTv.setText(builder.emptyTip == null ? builder.context.getString(R.string.empty_loading_no_data_tip) : builder.emptyTip);
        // These are resource ids. An id of 0 leaves that side without a drawable.
        tipTv.setCompoundDrawablesWithIntrinsicBounds(builder.drawableStart, builder.drawableTop, builder.drawableEnd, builder.drawableBottom);
        emptyView.setClickable(false);

        if (tipBtn != null) {
            tipBtn.setVisibility(builder.showBtn ? View.VISIBLE : View.GONE);
            tipBtn.setText(builder.btnText);
            // whiteBtn only adds white fill, blue stroke and blue text. With it false the button
            // keeps the layout's own style.
            if (builder.whiteBtn) {
                tipBtn.getDelegate().setBackgroundColor(builder.context.getResources().getColor(R.color.picture_color_white));
                tipBtn.getDelegate().setStrokeColor(builder.context.getResources().getColor(R.color.color_5b8ef2));
                tipBtn.getDelegate().setStrokeWidth(1);
                tipBtn.setTextColor(builder.context.getResources().getColor(R.color.color_5b8ef2));
            }

            // A nav listener takes precedence and runs at once with no loading state. Otherwise
            // the loading view is shown, and btnClickListener, if set, runs 1000 ms later.
            tipBtn.setOnClickListener((v) -> {
                if (builder.btnNavClickListener != null) {
                    builder.btnNavClickListener.onClick(v);
                } else {
                    startLoading();
                    builder.recyclerView.postDelayed(() -> {
                        if (builder.btnClickListener != null) {
                            builder.btnClickListener.onClick(v);
                        }
                    }, 1000);
                }
            });
        }

        changedView(emptyView);
    }

    /**
     * Same as showNoData but hides the tip text, shows no button and crops the image to fill.
     */
    public void showNoDataAndNoTip() {
        View emptyView = getEmptyView();

        animaLoading.setVisibility(View.GONE);
        if (builder.emptyIcon != 0) {
            tipImg.setVisibility(View.VISIBLE);
            tipImg.setImageResource(builder.emptyIcon);
        } else {
            tipImg.setVisibility(View.GONE);
        }
        setBackgroundColor(emptyView);
        tipImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        emptyView.setClickable(false);
        tipTv.setVisibility(View.GONE);
        changedView(emptyView);
    }

    public void showNoDataAndNoTipAndNoImg() {
        View emptyView = getEmptyView();

        animaLoading.setVisibility(View.GONE);
        if (builder.emptyIcon != 0) {
            tipImg.setVisibility(View.VISIBLE);
            tipImg.setImageResource(builder.emptyIcon);
        } else {
            tipImg.setVisibility(View.GONE);
        }
        setBackgroundColor(emptyView);
        tipImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        emptyView.setClickable(false);
        tipTv.setVisibility(View.GONE);
        // The image is hidden after the shared setup, so only the background remains visible.
        tipImg.setVisibility(View.GONE);
        changedView(emptyView);
    }


    public void showNoMore() {
        // Checking for any footer keeps repeated calls to one footer. It also adds nothing if some
        // other footer is already present.
        if (builder.adapter.getFooterLayoutCount() == 0) {
            ConstraintLayout root = (ConstraintLayout) View.inflate(builder.context, R.layout.item_no_more, null);
            // A custom tip replaces the text and hides the two side views.
            if (builder.noMoreTip != null) {
                TextView noMoreTv = root.findViewById(R.id.tv_no_more);
                noMoreTv.setText(builder.noMoreTip);
                root.findViewById(R.id.tv_no_more_left).setVisibility(View.GONE);
                root.findViewById(R.id.tv_no_more_right).setVisibility(View.GONE);
            }
            builder.adapter.addFooterView(root);
        }
    }

    public void hideNoMore() {
        // removeAllFooterView drops every footer on the adapter, not only the one added by
        // showNoMore.
        if (builder.adapter.getFooterLayoutCount() != 0) {
            builder.adapter.removeAllFooterView();
        }
    }


    /**
     * Inflates the same item_no_more footer as showNoMore, under the same one-footer check.
     */
    public void showLoadMore() {
        if (builder.adapter.getFooterLayoutCount() == 0) {
            ConstraintLayout root = (ConstraintLayout) View.inflate(builder.context, R.layout.item_no_more, null);
            if (builder.noMoreTip != null) {
                TextView noMoreTv = root.findViewById(R.id.tv_no_more);
                noMoreTv.setText(builder.noMoreTip);
                root.findViewById(R.id.tv_no_more_left).setVisibility(View.GONE);
                root.findViewById(R.id.tv_no_more_right).setVisibility(View.GONE);
            }
            builder.adapter.addFooterView(root);
        }
    }

    /**
     * Has no effect before the first show call, or when the current layout has no button.
     */
    public void setTipBtn(int visibility) {
        if (tipBtn != null) {
            tipBtn.setVisibility(visibility);
        }
    }


    private View getEmptyView() {
        LayoutInflater inflater = (LayoutInflater) builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only so the layout's params resolve, and attachToRoot is false. The
        // params are then replaced so the view fills the RecyclerView.
        View emptyView = inflater.inflate(builder.isFullScreen ? R.layout.layout_empty : R.layout.layout_top_empty, (ViewGroup) builder.recyclerView.getParent(), false);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));

        tipTv = emptyView.findViewById(R.id.tv_empty_tip);
        tipImg = emptyView.findViewById(R.id.img_empty_tip);
        tipBtn = emptyView.findViewById(R.id.tv_empty_btn);
        animaLoading = emptyView.findViewById(R.id.v_loading);
        return emptyView;
    }

    private void changedView(View emptyView) {
        builder.adapter.setEmptyView(emptyView);
    }

    private void setBackgroundColor(View emptyView) {
        // A background resource takes precedence over backgroundColor.
        if (builder.backgroundColorRes != 0) {
            emptyView.setBackgroundResource(builder.backgroundColorRes);
        } else {
            // Any color but WHITE is applied. WHITE, the default, leaves the layout background
            // unchanged, as the failure view does.
            if (builder.backgroundColor != Color.WHITE) {
                emptyView.setBackgroundColor(builder.backgroundColor);
            }
        }
    }


    public static class Builder {
        private Context context;
        private RecyclerView recyclerView;
        private BaseQuickAdapter adapter;
        private String emptyTip;
        private String failureTip;
        private String loadMoreTip;
        private String noMoreTip;
        private String loadingTip;
        private String btnText;
        private boolean showBtn;
        /**
         * emptyIcon and failureIcon default to built-in drawables, while loadingIcon defaults to 0
         * (no icon).
         */
        private int emptyIcon = R.drawable.ic_empty_default;
        private int loadingIcon;
        private int failureIcon = R.drawable.ic_empty_fail;
        private int backgroundColor = Color.WHITE;
        private int backgroundColorRes;
        private boolean isFullScreen = true;
        private boolean whiteBtn = false;
        private int drawableStart;
        private int drawableEnd;
        private int drawableTop;
        private int drawableBottom;
        private View.OnClickListener onFailureClickListener;
        private View.OnClickListener btnClickListener;
        private View.OnClickListener btnNavClickListener;

        /**
         * The adapter is read from the RecyclerView now, so it must be set before the Builder is
         * made. A null adapter leads to a NullPointerException when a state is shown. An adapter
         * that is not a BaseQuickAdapter throws ClassCastException here.
         */
        public Builder(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
            this.adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        }

        /**
         * Takes the context from the RecyclerView and otherwise matches the two-argument
         * constructor.
         */
        public Builder(RecyclerView recyclerView) {
            this.context = recyclerView.getContext();
            this.recyclerView = recyclerView;
            this.adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        }


        public Builder setEmptyTip(String emptyTip) {
            this.emptyTip = emptyTip;
            return this;
        }

        public Builder setFailureTip(String failureTip) {
            this.failureTip = failureTip;
            return this;
        }

        public Builder setFailureIcon(int failureIcon) {
            this.failureIcon = failureIcon;
            return this;
        }

        public Builder setLoadingIcon(int loadingIcon) {
            this.loadingIcon = loadingIcon;
            return this;
        }

        public Builder setFullScreen(boolean isFullScreen) {
            this.isFullScreen = isFullScreen;
            return this;
        }


        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setBackgroundColorRes(int backgroundColorRes) {
            this.backgroundColorRes = backgroundColorRes;
            return this;
        }

        public Builder setEmptyIcon(int emptyIcon) {
            this.emptyIcon = emptyIcon;
            return this;
        }

        public Builder setNoMoreTip(String noMoreTip) {
            this.noMoreTip = noMoreTip;
            return this;
        }

        public Builder setLoadingTip(String loadingTip) {
            this.loadingTip = loadingTip;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setShowBtn(boolean showBtn) {
            this.showBtn = showBtn;
            return this;
        }

        public Builder setLoadMoreTip(String loadMoreTip) {
            this.loadMoreTip = loadMoreTip;
            return this;
        }

        public Builder setOnFailureClickListener(View.OnClickListener onFailureClickListener) {
            this.onFailureClickListener = onFailureClickListener;
            return this;
        }

        public Builder setEmptyBtnClickListener(View.OnClickListener btnClickListener) {
            this.btnClickListener = btnClickListener;
            return this;
        }

        public Builder setBtnNavClickListener(View.OnClickListener btnNavClickListener) {
            this.btnNavClickListener = btnNavClickListener;
            return this;
        }

        /**
         * The new instance holds this Builder itself, not a copy.
         */
        public RecyclerEmptyView create() {
            return new RecyclerEmptyView(this);
        }

        public Builder setWhiteBtn(boolean whiteBtn) {
            this.whiteBtn = whiteBtn;
            return this;
        }

        public Builder setDrawableStart(int drawableStart) {
            this.drawableStart = drawableStart;
            return this;
        }

        public Builder setDrawableEnd(int drawableEnd) {
            this.drawableEnd = drawableEnd;
            return this;
        }

        public Builder setDrawableTop(int drawableTop) {
            this.drawableTop = drawableTop;
            return this;
        }

        public Builder setDrawableBottom(int drawableBottom) {
            this.drawableBottom = drawableBottom;
            return this;
        }
    }
}
