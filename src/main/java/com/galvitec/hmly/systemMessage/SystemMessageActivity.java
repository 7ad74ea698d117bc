/*
 * Shows a paged list of system notices with pull-to-refresh and load-more. initView wires up the
 * RecyclerView, adapter and refresh listeners. initData creates the presenter and the View
 * callback, then loads the first page. Every request goes through getSystemMessage with no
 * filters. A refresh replaces the adapter data or shows a text in place of the list, while
 * load-more appends records or shows an error toast.
 */
package com.galvitec.hmly.systemMessage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvitec.hmly.R;
import com.galvitec.hmly.bean.SystemMessageBean;
import com.galvitec.hmly.presenter.SystemMessagePresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titleBar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {

    private CommTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Despite its prefix this is a TextView; it shows either the empty-list text or the load-error
     * text.
     */
    private TextView ivEmpty;
    private SystemMessagePresenter systemMessagePresenter;
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Created once in initData and passed to the presenter on each request.
     */
    private SystemMessagePresenter.View view;

    @Override
    public int setLayoutID() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar = (CommTitleBar) findViewById(R.id.title_bar);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ivEmpty = (TextView) findViewById(R.id.iv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        systemMessageAdapter = new SystemMessageAdapter(new ArrayList<>());
        recyclerView.setAdapter(systemMessageAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getSystemMessage(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getSystemMessage(false);
        });
    }

    @Override
    public void initData() {
        systemMessagePresenter = new SystemMessagePresenter(this);

        view = new SystemMessagePresenter.View() {
            @Override
            public void getMessageSuc(boolean isRefresh, List<SystemMessageBean> list) {
                // On refresh, an empty page hides the list and shows the empty text. A non-empty
                // page shows the list again and replaces all adapter data.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    if (list.size() == 0) {
                        ivEmpty.setText("暂无系统消息");
                        ivEmpty.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        ivEmpty.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        systemMessageAdapter.setNewData(list);
                    }
                } else {
                    // For load-more, the records are appended only when the page is non-empty; the
                    // loading indicator is finished either way.
                    if (list.size() != 0) {
                        systemMessageAdapter.addData(list);
                        refreshLayout.finishLoadMore();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void getMessageFail(boolean isRefresh, String errerMsg) {
                // A failed refresh replaces the list with an error text, while a failed load-more
                // keeps the list and shows only a toast.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    ivEmpty.setText("获取数据异常,请稍后重试");
                    ivEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtil.toastShortMessage("获取更多数据异常");
                }
            }
        };

        getSystemMessage(true);
    }

    private void getSystemMessage(boolean isRefresh) {
        // Empty strings and 0 make the presenter leave out every filter, so every notice type is
        // requested.
        systemMessagePresenter.getSystemMessage(isRefresh, "", "", "", "", 0, view);
    }

    /**
     * Maps the three known notice type codes to display labels; any other code gives an empty
     * label.
     */
    private String getMessageType(String noticeType) {
        switch (noticeType) {
            case "CERTIFICATION":
                return "认证审核";
            case "INFORMATION":
                return "资料审核";
            case "NOTPASSAUDIT":
                return "不合规通知";
        }
        return "";
    }

    /**
     * Binds each notice row to its type label, content and creation time, and loads the same local
     * logo into each row, cropped to a circle.
     */
    class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

        public SystemMessageAdapter(List<SystemMessageBean> data) {
            super(R.layout.item_system_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemMessageBean item) {
            helper.setText(R.id.tv_message_type,getMessageType(item.getNoticeType()))
                    .setText(R.id.tv_message_content, item.getContent())
                    .setText(R.id.tv_message_time, item.getCreatAt());
            ImageView logo = helper.getView(R.id.iv_logo);
            Glide.with(SystemMessageActivity.this.getContext())
                    .load(R.drawable.ic_logo)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(logo);
        }
    }
}
