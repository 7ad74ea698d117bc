/*
 * Builds a fixed title bar in code: a square back icon at the start, a centred single-line title,
 * and an optional text-or-icon button at the end, all children of this RelativeLayout. The
 * constructor creates the three views, then applies the XML attributes, then wires the clicks. The
 * listener fields are read at click time, so the setters can be called at any point after
 * inflation. setRightDrawable and setRightShow keep the right button's content and visibility in
 * step.
 */
package com.evverio.component.view.titleBar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evverio.component.R;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;

/**
 * 通用标题栏：左边返回，中间标题，右边文字或图标。
 * XML: ctb_title, ctb_rightText, ctb_rightDrawable, ctb_leftShow (default true).
 * Without a left listener the left button finishes the activity.
 */
public class CommTitleBar extends RelativeLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private TitleBarLeftListener titleBarLeftListener;
    private TitleBarRightListener titleBarRightListener;

    public CommTitleBar(Context context) {
        this(context, null);
    }

    public CommTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One 48dp value serves as the bar's minimum height and as both sides of the back icon, so
        // the icon stays square and as tall as the bar.
        int height = UiUtils.dip2px(context, 48);
        setMinimumHeight(height);
        int padding = UiUtils.dip2px(context, 12);

        leftView = new ImageView(context);
        leftView.setImageResource(R.drawable.ic_back_black);
        leftView.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.title));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The title may only grow to the screen width less 140dp, which leaves room for the
        // buttons at either side; a longer title is cut with an ellipsis at its end.
        titleView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels - UiUtils.dip2px(context, 140));
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);

        // All attributes are read into locals and the TypedArray is recycled before any are
        // applied, since values must not be read from it after recycle().
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommTitleBar);
        String title = a.getString(R.styleable.CommTitleBar_ctb_title);
        String rightText = a.getString(R.styleable.CommTitleBar_ctb_rightText);
        int rightDrawable = a.getResourceId(R.styleable.CommTitleBar_ctb_rightDrawable, 0);
        boolean leftShow = a.getBoolean(R.styleable.CommTitleBar_ctb_leftShow, true);
        a.recycle();

        titleView.setText(title);
        rightView.setText(rightText);
        // A drawable clears the text, so the icon wins when XML gives both: with ctb_rightText
        // "Save" and a ctb_rightDrawable, only the icon shows.
        if (rightDrawable != 0) setRightDrawable(rightDrawable);
        // The right button stays GONE unless XML gave it non-empty text or an icon; an empty
        // string counts as no text.
        setRightShow(!TextUtils.isEmpty(rightText) || rightDrawable != 0);
        leftView.setVisibility(leftShow ? VISIBLE : GONE);

        // The listener is looked up on each click rather than captured here, so a listener set
        // later still takes effect.
        leftView.setOnClickListener(v -> {
            if (titleBarLeftListener != null) {
                titleBarLeftListener.click(v);
            } else {
                // If the context leads to no Activity, tapping back does nothing.
                Activity activity = ToolUtils.getActivity(getContext());
                if (activity != null) activity.finish();
            }
        });
        // Without a right listener, a tap on the right button has no effect.
        rightView.setOnClickListener(v -> {
            if (titleBarRightListener != null) titleBarRightListener.click(v);
        });
    }

    public String getTitle() {
        // TextView keeps null text as an empty string, so this returns "" rather than null when no
        // title was set.
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 右边显示图标（替换文字），并显示右边按钮
     */
    public void setRightDrawable(int drawableRes) {
        // Clearing the text first leaves only the icon, drawn at its intrinsic size on the right
        // side; the zeros mean no drawable on the other sides.
        rightView.setText(null);
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        setRightShow(true);
    }

    public void setRightShow(boolean show) {
        // GONE rather than INVISIBLE, so a hidden button takes no room in the layout.
        rightView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitleBarLeftListener(TitleBarLeftListener titleBarLeftListener) {
        this.titleBarLeftListener = titleBarLeftListener;
    }

    public void setTitleBarRightListener(TitleBarRightListener titleBarRightListener) {
        this.titleBarRightListener = titleBarRightListener;
    }

    public interface TitleBarLeftListener {
        void click(View v);
    }

    public interface TitleBarRightListener {
        void click(View v);
    }
}
