/*
 * Owns one GradientDrawable per view and keeps it in step with a background colour, corner radius
 * and stroke. The constructor reads the styleable attributes and may install the drawable. Each
 * setter stores its value and reapplies the drawable through setBgSelector. The owning view calls
 * onLayout after a bounds change so that a half-height radius follows the new height.
 */
package com.evverio.component.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.evverio.component.R;
import com.evverio.component.utils.UiUtils;

/**
 * 圆角背景：背景色、圆角、描边，改动后立即重设view的背景。
 * XML attributes (styleable RoundView): rv_backgroundColor, rv_cornerRadius, rv_strokeWidth,
 * rv_strokeColor, rv_isRadiusHalfHeight. Setter arguments for sizes are in dp.
 */
public class RoundViewDelegate {
    private final View view;
    private final Context context;
    /**
     * The same instance is updated and set as the view's background on every change.
     */
    private final GradientDrawable drawable = new GradientDrawable();
    private int backgroundColor;
    /**
     * In pixels. There is no setter, so it comes only from XML or, with isRadiusHalfHeight, from
     * the view's height on layout.
     */
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean isRadiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = a.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        isRadiusHalfHeight = a.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        // A plain android:background colour is kept as the background colour.
        if (!a.hasValue(R.styleable.RoundView_rv_backgroundColor) && view.getBackground() instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) view.getBackground()).getColor();
        }
        // Another android:background (a drawable) stays until a setter is called.
        boolean replace = a.getIndexCount() > 0 || view.getBackground() == null || view.getBackground() instanceof ColorDrawable;
        a.recycle();
        if (replace) setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    /**
     * @return 描边宽度(dp)
     */
    public int getStrokeWidth() {
        // Converts the stored pixels back to dp with rounding: 3dp at density 2.75 is stored as
        // 8px and reads back as round(2.91) = 3.
        return Math.round(strokeWidth / context.getResources().getDisplayMetrics().density);
    }

    /**
     * @param strokeWidth 描边宽度(dp)
     */
    public void setStrokeWidth(int strokeWidth) {
        // The dp value is converted to pixels once and stored, so later density changes do not
        // rescale it.
        this.strokeWidth = UiUtils.dip2px(context, strokeWidth);
        setBgSelector();
    }

    /**
     * Called by the view on layout: a half-height radius follows the height.
     */
    void onLayout() {
        if (isRadiusHalfHeight) {
            // Integer division, so a 45px-high view gets a radius of 22.
            cornerRadius = view.getHeight() / 2;
            setBgSelector();
        }
    }

    private void setBgSelector() {
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        // GradientDrawable takes stroke width in pixels; a width of 0 shows no stroke whatever the
        // colour.
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
