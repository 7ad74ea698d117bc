/*
 * Subclasses the material bottom-sheet behavior so layouts can refer to it by this package. The
 * from lookup reads the view's layout params and returns this subclass. It throws
 * IllegalArgumentException when the view is not a CoordinatorLayout child or carries a different
 * behavior.
 */
package com.evverio.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 底部弹出行为：material的BottomSheetBehavior，layout中用
 * app:layout_behavior="com.evverio.component.view.BottomSheetBehavior"（父布局须为CoordinatorLayout）。
 * State values are material's: 3 expanded, 4 collapsed, 5 hidden.
 */
public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    public BottomSheetBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this two-argument constructor when it creates the behavior named in
     * app:layout_behavior.
     */
    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view's layout params must be CoordinatorLayout's and carry this behavior.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        // The check is against this subclass, so a view that uses the plain material behavior
        // fails here even though it is a bottom sheet.
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with com.evverio.component.view.BottomSheetBehavior");
        }
        // The unchecked cast trusts the caller's V; the behavior's own type parameter cannot be
        // checked at runtime.
        return (BottomSheetBehavior<V>) behavior;
    }

    /**
     * 状态回调
     */
    public abstract static class BottomSheetCallback extends com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback {
    }
}
