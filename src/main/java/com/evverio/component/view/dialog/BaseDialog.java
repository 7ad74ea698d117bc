/*
 * A Dialog whose window placement, size, animation and click wiring come from its Builder, which
 * create() passes to the private constructor. The constructor picks the host activity from
 * realContext or context and sizes the window from the screen metrics minus margins. It then sets
 * the content view, whose overridden setContentView registers this dialog as click handler for the
 * listed ids and forwards clicks to the Builder's listener. The Builder stays referenced after
 * creation, so setText, getHelper and show(View) work on its contentView, and show and dismiss
 * check the activity before calling the platform methods.
 */
package com.evverio.component.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;

public class BaseDialog extends Dialog implements View.OnClickListener {
    private BaseViewHolder helper;
    /**
     * Theme id passed to the Dialog constructor when realContext is set, so dialogStyle is then
     * not applied.
     */
    private static final int INVALID = 0;
    /**
     * Kept after construction. setContentView, show, dismiss and onClick all read its fields live,
     * so later changes to this Builder also affect the dialog.
     */
    private Builder builder;

    private BaseDialog(Builder builder) {
        // When realContext is set, it wins over context both for the activity given to Dialog and
        // for the screen size below.
        super(ToolUtils.getActivity(builder.realContext!=null?builder.realContext:builder.context),
                builder.realContext!=null?INVALID:builder.dialogStyle);
        // Must be assigned before setContentView below, because the overridden setContentView
        // reads builder.viewIds and onClickListener.
        this.builder = builder;
        Window window = getWindow();
        window.setGravity(builder.gravity);
        /**动画效果**/
        if (builder.animStyle == 0) {
            switch (builder.gravity) {
                case Gravity.CENTER:
                    window.setWindowAnimations(R.style.center_dialog_animation);
                    break;
                case Gravity.BOTTOM:
                    window.setWindowAnimations(R.style.bottom_dialog_animation);
                    break;
                case Gravity.TOP:
                    window.setWindowAnimations(R.style.top_dialog_animation);
                    break;
            }
        } else {
            window.setWindowAnimations(builder.animStyle);
        }
        WindowManager.LayoutParams lp = window.getAttributes();

        //消除布局之间的空隙问题
        window.getDecorView().setPadding(0, 0, 0, 0);
        Rect rect = getScreen(ToolUtils.getActivity(builder.realContext!=null?builder.realContext:builder.context));
        //设置高度
        int[] margin=builder.margin;
        // Fill height subtracts the top and bottom margins, indices 1 and 3. A 1920 px screen with
        // margin {108, 0, 108, 0} gives 1920 - 0 = 1920.
        if (builder.isFillHeight) {
            lp.height = rect.getHeight() -
                    (builder.margin != null ?margin[1]+margin[3] : 0);
        } else {
            // A height of 0 means wrap content; any other value is used as a pixel height.
            if (builder.height == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = builder.height;
            }
        }

        //设置宽度
        if (builder.isFillWidth) {
            // Fill width subtracts the left and right margins, indices 0 and 2. If dip2px turns
            // the default 30 dp into 90 px, a 1080 px screen gives 1080 - 180 = 900.
            lp.width = rect.getWidth() - (builder.margin != null ? margin[0]+margin[2] : 0);
        } else {
            if (builder.width == 0) {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.width = builder.width;
            }
        }
        getWindow().setAttributes(lp);
        onWindowAttributesChanged(lp);
        // Without a content view nothing is set here; show(View) can supply one later.
        if (builder.contentView != null) {
            setContentView(builder.contentView);
        }
        setCanceledOnTouchOutside(builder.cancelAble);
    }

    /**
     * setText, setVisiable and setBackGroud look ids up in builder.contentView, so they need a
     * content view that contains the id.
     */
    public BaseDialog setText(@IdRes int viewId, CharSequence text){
        TextView textView= builder.contentView.findViewById(viewId);
        textView.setText(text);
        return this;
    }

    public BaseDialog setVisiable(@IdRes int viewId, int visibility){
        View view= builder.contentView.findViewById(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public BaseDialog setBackGroud(@IdRes int viewId,@DrawableRes int resid){
        View view= builder.contentView.findViewById(viewId);
        view.setBackgroundResource(resid);
        return this;
    }

    /**
     * Created on first call and cached. It keeps the view it first wrapped, so a different view
     * passed later to show(View) is not seen through this holder.
     */
    public BaseViewHolder getHelper(){
        if(helper==null){
            helper= new BaseViewHolder(builder.contentView);
        }
        return helper;
    }

    public View getContentView(){
        return builder.contentView;
    }

   /**
    * Replaces the Builder's content view, wires the click ids on it through the override below,
    * then shows it under the same activity checks.
    */
   public void show(View contentView){
        builder.contentView=contentView;
        setContentView(contentView);
        show();
   }

    @Override
    public void setContentView(View view) {
        // Needs both the ids and a listener. Each listed id must exist in the given view, because
        // the result of findViewById is used directly.
        if (builder.viewIds != null && builder.onClickListener != null) {
            for (int id : builder.viewIds) {
                view.findViewById(id).setOnClickListener(this);
            }
        }
        super.setContentView(view);
    }

    @Override
    public void show() {
        //判断view的context是activity实例，且显示dialog时，判断activity是否正在活动才去调用super.show()
        if(builder!=null) {
            // Shows only when the context in use is an Activity that is not finishing; with any
            // other context the dialog is never shown.
            Context context=builder.realContext!=null?builder.realContext:builder.context;
            if (context instanceof Activity) {
                if (ToolUtils.getActivity(context).isFinishing()) {
                    //activity正在结束，不显示
                } else {
                    super.show();
                }
            }
        }
    }

    @Override
    public void dismiss() {
        //判断view的context是activity实例，且隐藏dialog时，判断内容view是否仍附着在窗口上才去调用super.dismiss()
        if(builder!=null) {
            // As in show, only an Activity context can lead to super.dismiss.
            Context context=builder.realContext!=null?builder.realContext:builder.context;
            if (context instanceof Activity) {
                // isAttachedToWindow exists from API 19. Below that, dismiss proceeds only while
                // the activity is not finishing.
                if (Build.VERSION.SDK_INT >= 19) {
                    // A null content view also lets the dismiss through; a content view no longer
                    // attached to a window skips it.
                    if(getContentView() == null || getContentView().isAttachedToWindow()) {
                        super.dismiss();
                    }
                } else if (!((Activity) context).isFinishing()) {
                    super.dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This dialog is registered on views only when a listener was set; that listener receives
        // the dialog and the clicked view.
        builder.onClickListener.onClick(this, v);
    }


    public interface OnDialogClickListener {
        void onClick(BaseDialog baseDialog, View childView);
    }

    /**
     * Collects settings for one BaseDialog. create() passes this same object, not a copy, to the
     * dialog.
     */
    public static class Builder {
        private Context context;
        private Context realContext;//设置后代替context使用
        private int gravity=Gravity.CENTER;
        private View contentView;
        private int width;
        private int height;
        private int dialogStyle=R.style.base_dialog_style;
        private int animStyle;
        /**
         * By default the width fills the screen and the height wraps its content.
         */
        private boolean isFillWidth = true;
        private boolean isFillHeight;
        private boolean cancelAble=true;

        private OnDialogClickListener onClickListener;
        /**
         * Order is left, top, right, bottom; it is read only when filling width or height.
         */
        private int[] margin;
        private int[] viewIds;//viewids

        /**
         * @param context !!!!!!!!!!! must be activity context
         */
        public Builder(@NonNull Context context) {
            this.context = context;
            // The default margin is 30 dp converted to pixels on the left and right, with none on
            // top and bottom.
            int margin= UiUtils.dip2px(context,30);
            this.margin=new int[]{margin, 0, margin, 0};
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }


        /**
         * 可设置动画
         */
        public Builder setAnimStyle(@StyleRes int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        /**
         * 可设置默认自定义
         */
        public Builder setDialogStyle(@StyleRes int dialogStyle) {
            this.dialogStyle = dialogStyle;
            return this;
        }


        public Builder setRealContext(Context realContext){
            this.realContext=realContext;
            return this;
        }

        /**
         * 使用context加载布局作为内容
         */
        public Builder setContentViewID(@LayoutRes int layoutId) {
            // Inflates with context, not realContext, at call time; a later setContentView on this
            // Builder replaces this view.
            this.contentView = View.inflate(context, layoutId, null);
            return this;
        }

        /**
         * 需还原height或者width则调用setWidth setHeight方式
         * @param isFillWidth 是否填充屏幕的宽度
         */
        public Builder setFillWidth(boolean isFillWidth) {
            this.isFillWidth = isFillWidth;
            return this;
        }

        /**
         * 需还原height或者width则调用setWidth setHeight方式
         * @param isFillHeight 是否填充屏幕的高度
         */
        public Builder setFillHeight(boolean isFillHeight) {
            this.isFillHeight = isFillHeight;
            return this;
        }

        /**
         * 自定义
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * 设置宽度，isFillWidth=false之后可以使用
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 设置高度，isFillHeight=false之后可以使用
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 设置margin
         */
        public Builder setMargin(int left, int top, int right, int bottom) {
            this.margin = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder noMargin(){
            this.margin=new int[]{0,0,0,0};
            return this;
        }

        /**
         * 设置点击事件
         */
        public Builder setOnClickListener(OnDialogClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * 设置点击的控件
         * @param viewIds 控件数组
         */
        public Builder setOnClick(int... viewIds) {
            // Stores the array as given; the ids are wired when the dialog's content view is set.
            this.viewIds = viewIds;
            return this;
        }

        public BaseDialog create() {
            return new BaseDialog(this);
        }

        public Builder setCancelAble(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }
    }

    /**
     * Plain width and height pair, used here for the screen size in pixels.
     */
    public static class Rect {
        private int width;
        private int height;

        public Rect() {
        }

        public Rect(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Reads the metrics of the activity's default display and returns its width and height in
     * pixels.
     */
    public static Rect getScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Rect(screenWidth, screenHeight);
    }
}
