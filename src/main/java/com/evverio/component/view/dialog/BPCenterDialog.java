/*
 * Builds a centered tip dialog on top of BaseDialog. Builder collects texts, listeners, gravity
 * and a type constant, and build() hands them to the private constructor, which creates the
 * BaseDialog from one fixed layout and then fills or hides that layout's views for the chosen
 * type. Each type falls back to a fixed default label when a text is empty. Clicks on the left,
 * right and detail views all reach one handler, which forwards to the matching Builder listener or
 * cancels the dialog. After build(), show() or fullScreenShow() displays the dialog, and
 * getDialog() exposes the BaseDialog for further changes.
 */
package com.evverio.component.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BPCenterDialog {


    /**
     * Created once in the constructor; show, fullScreenShow and getDialog all act on this same
     * instance.
     */
    private BaseDialog baseDialog;

    public BaseDialog getDialog(){
        return baseDialog;
    }

    /**
     * Restricts the int passed to the Builder's type setters to the seven constants below. With
     * SOURCE retention only lint checks it, so any other int still compiles, matches no switch
     * case, and leaves the layout as inflated apart from the detail text and gravity.
     */
    @IntDef({DOUBLE_BTN_WITH_TITLE, SINGLE_BTN_WITH_TITLE,WARN_WITH_TITLE,SINGLE_BTN_NO_TITLE,DOUBLE_BTN_NO_TITLE,CHECK_CONFIRM,DOUBLE_BTN_WITH_TITLE_CONTENT_WRAP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
    }

    public static final int DOUBLE_BTN_WITH_TITLE = 0;
    public static final int SINGLE_BTN_WITH_TITLE = 1;
    public static final int WARN_WITH_TITLE = 2;
    public static final int SINGLE_BTN_NO_TITLE=3;
    public static final int DOUBLE_BTN_NO_TITLE=4;
    public static final int CHECK_CONFIRM=5;
    public static final int DOUBLE_BTN_WITH_TITLE_CONTENT_WRAP=6;

    private BPCenterDialog(final Builder builder) {
        // The horizontal margin is a tenth of the screen's x value from UiUtils, applied on each
        // side. With fill width the dialog spans the rest: a 1080 px wide screen gives 108 px per
        // side and a dialog 1080 - 216 = 864 px wide.
        int margin=UiUtils.getScreen(ToolUtils.getActivity(builder.context)).x/10;
        baseDialog = new BaseDialog.Builder(builder.context)
                .setGravity(Gravity.CENTER)
                .setCancelAble(builder.cancelAble)
                .setFillWidth(true)
                .setMargin(margin,0,margin,0)
                .setContentViewID(R.layout.dialog_base_tip_with_title)
                .setOnClick(R.id.tv_dialog_action_left, R.id.tv_dialog_action_right, R.id.tv_dialog_detail)
                .setOnClickListener((baseDialog, v) -> {
                    // All three ids come here. A set listener replaces the default action
                    // entirely, so the dialog stays open unless that listener closes it; without a
                    // listener, the click cancels the dialog.
                    if (v.getId() == R.id.tv_dialog_action_left) {
                        if (builder.leftClickListener != null) {
                            builder.leftClickListener.onClick(baseDialog, v);
                        } else {
                            baseDialog.cancel();
                        }
                    } else if (v.getId() == R.id.tv_dialog_action_right) {
                        if (builder.rightClickListener != null) {
                            builder.rightClickListener.onClick(baseDialog, v);
                        } else {
                            baseDialog.cancel();
                        }
                    } else if (v.getId() == R.id.tv_dialog_detail) {
                        if (builder.detailClickListener != null) {
                            builder.detailClickListener.onClick(baseDialog, v);
                        } else {
                            baseDialog.cancel();
                        }
                    }
                }).create();
        // The holder wraps the inflated layout, so the following setText, setGone and setVisible
        // calls edit the dialog's views before it is shown.
        BaseViewHolder helper = baseDialog.getHelper();

        // The detail view only gets text and is passed true to setGone when the detail text is
        // non-empty; otherwise it keeps its state from the layout.
        if(!TextUtils.isEmpty(builder.detailText)){
            helper.setText(R.id.tv_dialog_detail,builder.detailText)
                    .setGone(R.id.tv_dialog_detail,true);
        }

        // A gravity of 0 counts as unset and leaves the tip view's gravity from the layout. Any
        // positive Gravity value, such as Gravity.CENTER, is applied to the tip view only.
        if(builder.gravity>0){
            TextView tv_dialog_tip=helper.getView(R.id.tv_dialog_tip);
            tv_dialog_tip.setGravity(builder.gravity);
        }
        // Each case sets the title, tip and button labels, replacing an empty (null or
        // zero-length) text with that case's fixed default. The cases differ in which views they
        // remove and which default labels they use.
        switch (builder.dialogType){
            case DOUBLE_BTN_WITH_TITLE:
                helper.setText(R.id.tv_dialog_title,
                        TextUtils.isEmpty(builder.title)?"温馨提示":builder.title)
                        .setText(R.id.tv_dialog_tip,builder
                                .content)
                        .setText(R.id.tv_dialog_action_left,
                                TextUtils.isEmpty(builder.leftBtnText)?"取消":builder.leftBtnText)
                        .setText(R.id.tv_dialog_action_right
                                , TextUtils.isEmpty(builder.rightBtnText)?"确定":builder.rightBtnText);
                break;
            // Passing false to setGone for the right button and the divider leaves the left button
            // as the only action.
            case SINGLE_BTN_WITH_TITLE:
                helper.setText(R.id.tv_dialog_title,
                        TextUtils.isEmpty(builder.title)?"温馨提示":builder.title)
                        .setText(R.id.tv_dialog_tip,builder
                                .content)
                        .setText(R.id.tv_dialog_action_left,
                                TextUtils.isEmpty(builder.leftBtnText)?"我知道了":builder.leftBtnText)
                        .setGone(R.id.tv_dialog_action_right,false)
                        .setGone(R.id.divider,false);
                break;

            // Same two buttons as the default type, but the labels fall back to other defaults,
            // and each button gets its own fixed colour resource.
            case WARN_WITH_TITLE:
                helper.setText(R.id.tv_dialog_title,
                        TextUtils.isEmpty(builder.title)?"温馨提示":builder.title)
                        .setText(R.id.tv_dialog_tip,builder
                                .content)
                        .setText(R.id.tv_dialog_action_left,
                                TextUtils.isEmpty(builder.leftBtnText)?"警告":builder.leftBtnText)
                        .setText(R.id.tv_dialog_action_right,
                                TextUtils.isEmpty(builder.rightBtnText)?"取消":builder.rightBtnText)

                .setTextColor(R.id.tv_dialog_action_left, ContextCompat.getColor(builder.context,R.color.color_f7534f))
                .setTextColor(R.id.tv_dialog_action_right,ContextCompat.getColor(builder.context,R.color.color_333333));
                break;

            // Without a title, the content text goes into the title view and the tip view is
            // removed; empty content falls back to the default title text. The value from setTitle
            // is not read in this case.
            case SINGLE_BTN_NO_TITLE:
                helper.setText(R.id.tv_dialog_title,
                        TextUtils.isEmpty(builder.content)?"温馨提示":builder.content)
                        .setGone(R.id.tv_dialog_tip,false)
                        .setText(R.id.tv_dialog_action_left,
                                TextUtils.isEmpty(builder.leftBtnText)?"我知道了":builder.leftBtnText)
                        .setGone(R.id.tv_dialog_action_right,false)
                .setGone(R.id.divider,false);
                break;
            // Places the content in the title view as SINGLE_BTN_NO_TITLE does, but keeps both
            // buttons with the default pair of labels.
            case DOUBLE_BTN_NO_TITLE:
                helper.setText(R.id.tv_dialog_title,
                        TextUtils.isEmpty(builder.content)?"温馨提示":builder.content)
                        .setGone(R.id.tv_dialog_tip,false)
                        .setText(R.id.tv_dialog_action_left,
                                TextUtils.isEmpty(builder.leftBtnText)?"取消":builder.leftBtnText)
                        .setText(R.id.tv_dialog_action_right
                                ,TextUtils.isEmpty(builder.rightBtnText)?"确定":builder.rightBtnText);
                break;

            // Shows the check box with a single left button. The box starts checked, so the button
            // also starts enabled and in the enabled colour.
            case CHECK_CONFIRM:
                helper.setText(R.id.tv_dialog_title,
                        TextUtils.isEmpty(builder.title)?"温馨提示":builder.title)
                        .setText(R.id.tv_dialog_tip,builder
                                .content)
                        .setVisible(R.id.cb_check,true)
                        .setText(R.id.tv_dialog_action_left,
                                TextUtils.isEmpty(builder.leftBtnText)?"我知道了":builder.leftBtnText)
                        .setGone(R.id.tv_dialog_action_right,false)
                        .setGone(R.id.divider,false);
                helper.setTextColor(R.id.tv_dialog_action_left,builder.context.getResources().getColor(R.color.color_5b8ef2))
                        .getView(R.id.tv_dialog_action_left).setEnabled(true);

                CheckBox checkBox=helper.getView(R.id.cb_check);
                checkBox.setChecked(true);
                checkBox.setText(TextUtils.isEmpty(builder.checkBtnText)?"已通过":builder.checkBtnText);
                // Unchecking disables the left button and switches its text to the grey resource,
                // and checking again re-enables it. A disabled view takes no clicks, so the left
                // listener or the default cancel runs only while the box is checked.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    helper.setTextColor(R.id.tv_dialog_action_left,builder.context.getResources().getColor(isChecked?R.color.color_5b8ef2:R.color.color_666666))
                            .getView(R.id.tv_dialog_action_left).setEnabled(isChecked);
                });
                break;
            case DOUBLE_BTN_WITH_TITLE_CONTENT_WRAP:
                helper.setText(R.id.tv_dialog_title,
                        TextUtils.isEmpty(builder.title)?"温馨提示":builder.title)
                .setText(R.id.tv_dialog_tip,builder.content)
                .setText(R.id.tv_dialog_action_left,
                        TextUtils.isEmpty(builder.leftBtnText)?"取消":builder.leftBtnText)
                .setText(R.id.tv_dialog_action_right
                        , TextUtils.isEmpty(builder.rightBtnText)?"确定":builder.rightBtnText);
                // Raising max lines to 100 lets long content wrap to up to that many lines,
                // whatever limit the layout sets.
                TextView tv_dialog_tip=helper.getView(R.id.tv_dialog_tip);
                tv_dialog_tip.setMaxLines(100);
                break;
        }
    }

    /**
     * Goes through BaseDialog.show, so nothing appears when the context is not an Activity or the
     * activity is finishing.
     */
    public void show(){
        baseDialog.show();
    }

    /**
     * 先以不可获取焦点的方式显示弹窗，重置activity的系统UI可见性后再恢复焦点
     */
    public void fullScreenShow( Activity activity){
        // Window flag 8 is set with mask 8 before show and cleared only after the decor view
        // reset, so it is in place just across the show call.
        baseDialog.getWindow().setFlags(8, 8);
        baseDialog.show();
        // A null activity skips only the decor view reset; the flag is still set and cleared.
        if(activity!=null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        baseDialog.getWindow().clearFlags(8);
    }

    /**
     * Holds every option the BPCenterDialog constructor reads; nothing is applied until build(),
     * which reads the current values.
     */
    public static class Builder {


        /**
         * Handed to BaseDialog, which uses it for cancel on touch outside.
         */
        private boolean cancelAble=true;


        private int dialogType;
        private BaseDialog.OnDialogClickListener leftClickListener;
        private BaseDialog.OnDialogClickListener rightClickListener;
        private BaseDialog.OnDialogClickListener detailClickListener;

        private Context context;
        private String title;
        private String leftBtnText;
        private String rightBtnText;
        private String content;
        private String checkBtnText;
        private String detailText;
        /**
         * 0 means keep the tip view's gravity from the layout, as checked in the constructor.
         */
        private int gravity;

        /**
         * The context is passed through ToolUtils.getActivity to get the screen size, and is also
         * used to inflate the layout and resolve colours.
         */
        public Builder(Context context,@DialogType int dialogType, String content) {
            this.content = content;
            this.context = context;
            this.dialogType=dialogType;
        }

        /**
         * Same as the three-argument constructor with DOUBLE_BTN_WITH_TITLE.
         */
        public Builder(Context context,String content) {
            this.content = content;
            this.context = context;
            this.dialogType=DOUBLE_BTN_WITH_TITLE;
        }

        public Builder setDialogType(@DialogType int dialogType){
            this.dialogType=dialogType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A non-null listener takes over the click completely, including closing the dialog; the
         * right and detail setters below work the same way.
         */
        public Builder setLeftClickListener(BaseDialog.OnDialogClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setRightClickListener(BaseDialog.OnDialogClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder setDetailClickListener(BaseDialog.OnDialogClickListener detailClickListener) {
            this.detailClickListener = detailClickListener;
            return this;
        }


        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Read only by CHECK_CONFIRM, as the check box label; empty text falls back to a default.
         */
        public Builder setCheckBtnText(String checkBtnText) {
            this.checkBtnText = checkBtnText;
            return this;
        }

        /**
         * Non-empty text shows the detail view with that text; empty text leaves the view as the
         * layout defines it.
         */
        public Builder setDetailText(String detailText) {
            this.detailText = detailText;
            return this;
        }

        /**
         * Each call creates a new BPCenterDialog, and with it a new BaseDialog, from the current
         * settings.
         */
        public BPCenterDialog build() {
            return new  BPCenterDialog(this);
        }

        public BPCenterDialog.Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public BPCenterDialog.Builder setCancelAble(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }
    }
}
