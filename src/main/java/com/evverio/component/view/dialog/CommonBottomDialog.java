/*
 * Shows a bottom sheet listing text actions, each optionally with a left icon taken from drawables
 * at the same index. The builder's strings become RSMap rows for a private adapter. A click first
 * forwards position and view to the caller's listener, if any, then cancels the dialog.
 */
package com.evverio.component.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.http.RSMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonBottomDialog {
    private BaseDialog baseDialog;

    public BaseDialog getDialog() {
        return baseDialog;
    }

    private CommonBottomDialog(Builder builder) {
        baseDialog = new BaseDialog.Builder(builder.context).setGravity(Gravity.BOTTOM).
                setFillWidth(true).noMargin().setContentViewID(R.layout.dialog_base_action_with_button).create();

        BaseViewHolder helper = baseDialog.getHelper();
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        helper.itemView.setBackgroundColor(builder.context.getResources().getColor(com.evverio.component.R.color.white));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(builder.context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(builder.context.getResources().getDrawable(R.drawable.bottom_dialog_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(builder.context, LinearLayoutManager.VERTICAL, false));

        // Rows are built from the action strings; if drawables is shorter than the items, the
        // extra items get no icon: three items and two drawables leave the third bare.
        List<RSMap> actions = new ArrayList<>();
        if (builder.actionItems != null) {
            for (int i = 0; i < builder.actionItems.size(); i++) {
                RSMap bean = new RSMap();
                bean.put("text", builder.actionItems.get(i));
                if ((builder.drawables != null) && i < builder.drawables.size()) {
                    bean.put("icon", builder.drawables.get(i));
                }
                actions.add(bean);
            }
        }

        ActionAdapter adapter = new ActionAdapter(actions);
        // The caller's listener runs before the dialog is cancelled, so it still sees the dialog
        // in place.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (builder.onItemClickListener != null) {
                builder.onItemClickListener.onItemClick(adapter1, view, position);
            }
            baseDialog.cancel();
        });
        recyclerView.setAdapter(adapter);

    }

    public void show() {
        baseDialog.show();
    }

    public static class Builder {
        private Context context;
        private BaseQuickAdapter.OnItemClickListener onItemClickListener;
        private List<String> actionItems;
        private List<Integer> drawables;

        public Builder(Context context, List<String> items) {
            this.context = context;
            this.actionItems = items;
        }

        public Builder(Context context, String... items) {
            this.context = context;
            // Arrays.asList gives a fixed-size list backed by the varargs array.
            this.actionItems = Arrays.asList(items);
        }

        public CommonBottomDialog build() {
            return new CommonBottomDialog(this);
        }

        public Builder setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setDrawables(List<Integer> drawables) {
            this.drawables = drawables;
            return this;
        }
    }

    private static class ActionAdapter extends BaseQuickAdapter<RSMap, BaseViewHolder> {
        public ActionAdapter(List<RSMap> actions) {
            super(R.layout.item_dialog_list, actions);
        }

        @Override
        protected void convert(BaseViewHolder helper, RSMap item) {
            TextView textView = helper.setText(R.id.tv_content, item.with().getString("text")).getView(R.id.tv_content);
            // An icon id of 0 takes the else branch, clearing drawables a recycled row may still
            // carry from an earlier item.
            if (item.with().getInt("icon") != 0) {
                Drawable top = mContext.getResources().getDrawable(item.with().getInt("icon"));
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first or the icon has no size.
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                textView.setCompoundDrawables(top, null, null, null);
            } else {
                textView.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
