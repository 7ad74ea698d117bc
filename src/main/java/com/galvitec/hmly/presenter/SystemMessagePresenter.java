/*
 * Requests one page of system notices by posting JSON to the user/notice/page endpoint. It hands
 * the page's records, or an error text, back to a View together with the isRefresh flag, so the
 * caller can decide whether to replace or append.
 */
package com.galvitec.hmly.presenter;

import android.text.TextUtils;

import com.galvitec.hmly.bean.PageResult;
import com.galvitec.hmly.bean.Result;
import com.galvitec.hmly.bean.SystemMessageBean;
import com.galvitec.hmly.http.CustomCallBack;
import com.galvitec.hmly.http.HttpConstant;
import com.evverio.component.base.ParentLifer;
import com.evverio.component.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessagePresenter extends BasePresenter {
    public SystemMessagePresenter(ParentLifer provider) {
        super(provider);
    }

    public void getSystemMessage(boolean isRefresh, String formAt, String toAt, String noticeType, String delete, int noticeId, View view) {
        // The page number comes from getPage in the base presenter, chosen by isRefresh.
        int page = getPage(isRefresh);
        Map params = new HashMap<>();
        params.put("page", page + "");
        // Each page asks for a fixed 20 records; values go in as strings.
        params.put("pageSize", 20 + "");
        //发起时间
        if (!TextUtils.isEmpty(formAt)) {
            params.put("formAt", formAt);
        }
        //截止时间
        if (!TextUtils.isEmpty(toAt)) {
            params.put("toAt", toAt);
        }
        //通知类型
        if (!TextUtils.isEmpty(noticeType)) {
            params.put("noticeType", noticeType);
        }
        //是否删除
        if (!TextUtils.isEmpty(delete)) {
            params.put("delete", delete);
        }
        //通知 id
        if (noticeId != 0) {
            params.put("noticeId", noticeId);
        }
        postJSON()
                .url(HttpConstant.IP + "user/notice/page")
                .content(createBody(params))
                .build()
                .execute(new CustomCallBack<PageResult<SystemMessageBean>>(getProvider()) {
                    @Override
                    public void onFailure(int info, String errerMsg) {
                        // The server's message is passed through unchanged, together with the same
                        // isRefresh flag.
                        view.getMessageFail(isRefresh, errerMsg);
                    }

                    @Override
                    public void onGetDataSuccess(Result<PageResult<SystemMessageBean>> result) {
                        // A success response without a result body is still reported as a failure,
                        // with a fixed message.
                        if (result.getResult() != null) {
                            List<SystemMessageBean> list = result.getResult().getRecords();
                            view.getMessageSuc(isRefresh, list);
                        } else {
                            view.getMessageFail(isRefresh, "获取系统消息错误");
                        }

                    }
                });
    }

    public interface View {
        void getMessageSuc(boolean isRefresh, List<SystemMessageBean> list);

        void getMessageFail(boolean isRefresh, String errerMsg);
    }
}
