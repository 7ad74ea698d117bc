/*
 * Shows a bottom dialog where the user picks an address one level at a time, with one tab per
 * level and a list holding the children of the previous level's choice. Selecting a tab posts a
 * parent id to the configured url and loads the reply into the adapter. Clicking an item drops any
 * later tabs and stores the item on the current tab. It then either opens a new tab or, once the
 * tab count reaches the builder's level, dismisses the dialog and hands the listener each tab's
 * tag in order. The field currentTab is shared by the tab listener, the row highlighting and the
 * click handling, so all three see the same level.
 */
package com.evverio.component.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.http.Gsoner;
import com.evverio.component.http.JsonCallback;
import com.evverio.component.http.RSMap;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ArrayUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BpAddressChooseDialog {
    private ChooseAddressListener chooseAddressListener;
    /**
     * Index of the selected tab, kept in step by onTabSelected and addTab; the click handler
     * treats every tab after it as stale.
     */
    private int currentTab;
    private BasePresenter addressPresenter;
    private BaseQuickAdapter<RSMap, BaseViewHolder> adapter;
    private BaseDialog baseDialog;
    private final DachshundTabLayout tabStrip;
    private final RecyclerView recyclerView;
    /**
     * Id prefix taken from the builder; when set, a freshly loaded list scrolls towards the first
     * entry whose id starts with it.
     */
    private String defalutCode;
    private String url;

    public void setChooseAddressListener(ChooseAddressListener chooseAddressListener) {
        this.chooseAddressListener = chooseAddressListener;
    }

    public BaseDialog getDialog() {
        return baseDialog;
    }

    /**
     * The listener is registered inside initRecyclerView before addTab runs, so adding the root
     * tab already triggers the first load; reversing these steps would leave the list empty.
     */
    private BpAddressChooseDialog(Builder builder) {
        defalutCode = builder.defaultCode;
        url = builder.url;
        baseDialog = new BaseDialog.Builder(builder.context).setGravity(Gravity.BOTTOM).setFillWidth(true).setMargin(0, 0, 0, 0)
                .setContentViewID(R.layout.dialog_address_choose).setOnClick(R.id.iv_close).setOnClickListener((dialog, v) -> {
                    if (v.getId() == R.id.iv_close) {
                        dialog.cancel();
                    }
                }).create();
        View view = baseDialog.getContentView();
        tabStrip = view.findViewById(R.id.tabStrip);
        recyclerView = view.findViewById(R.id.recyclerView);
        addressPresenter = new BasePresenter(builder.context);
        initRecyclerView(builder);

        // Root placeholder tag; the first tab always loads with parent id "0" no matter what this
        // tag holds.
        RSMap addressBean = new RSMap();
        addressBean.put("fatherid", "0");
        addressBean.put("id", "0");
        addTab(addressBean);
    }

    private void initRecyclerView(Builder builder) {
        adapter = new BaseQuickAdapter<RSMap, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(BaseViewHolder holder, RSMap item) {
                // Rows are coloured against the tag of the current tab, so an earlier tab
                // revisited highlights the item picked there, while a fresh tab, tagged with its
                // parent, highlights none of its children.
                TabLayout.Tab tabAt = tabStrip.getTabAt(currentTab);
                if (tabAt != null) {
                    RSMap addressBean = (RSMap) tabAt.getTag();
                    holder.setTextColor(R.id.tv_area_name, item.with().getString("id").equals(addressBean.with().getString("id")) ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.title));
                    holder.setText(R.id.tv_area_name, item.with().getString("name"));
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view12, position) -> {
            // Going back to an earlier tab and picking again discards every deeper tab, so the
            // chain never mixes old and new choices.
            for (int i = tabStrip.getTabCount() - 1; i > currentTab; i--) {
                tabStrip.removeTabAt(i);
            }
            RSMap item = (RSMap) adapter1.getData().get(position);

            // Tabs now number currentTab + 1, so with the default level of 5 a pick on the fifth
            // tab finishes, and with level 3 a pick on the third tab returns three tags.
            if (tabStrip.getTabCount() >= builder.chooseLevel) {
                TabLayout.Tab tabAt = tabStrip.getTabAt(tabStrip.getTabCount() - 1);
                tabAt.setTag(item);
                tabAt.setText(item.with().getString("name"));
                // Without a listener the last tab is still updated, but the dialog stays open.
                if (chooseAddressListener != null) {
                    baseDialog.dismiss();
                    List<RSMap> beans = new LinkedList<>();
                    for (int i = 0; i < tabStrip.getTabCount(); i++) {
                        beans.add((RSMap) tabStrip.getTabAt(i).getTag());
                    }
                    chooseAddressListener.finish(beans);
                }
            } else {
                // The item is stored on the current tab, and addTab then opens a new tab tagged
                // with that same item, whose id becomes the parent for the next load.
                final TabLayout.Tab tabAt = tabStrip.getTabAt(tabStrip.getTabCount() - 1);
                if (tabAt != null) {
                    tabAt.setText(item.with().getString("name"));
                    tabAt.setTag(item);
                }
                addTab(item);
            }
            // Redraws rows so the highlight colour follows the new selection.
            adapter.notifyDataSetChanged();
        });

        tabStrip.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                tabStrip.onPageScrolled(position, 0, 0);
                // Tab 0 lists top-level entries under "0"; any other tab lists the children of the
                // item stored on the tab before it.
                if (position == 0) {
                    getAreaListData(builder.context, "0");
                } else {
                    RSMap addressBean = (RSMap) tabStrip.getTabAt(position - 1).getTag();
                    getAreaListData(builder.context, addressBean.with().getString("id"));
                }

                currentTab = position;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getAreaListData(Context context, String areaid) {
        // With no context the request is skipped and the current list stays as it is.
        if (addressPresenter.getContext() == null) {
            return;
        }
        addressPresenter.getContext().getLifecycle();

        Map<String, Object> params = new HashMap<>();
        params.put("fatherId", areaid);

        addressPresenter.postJSON().url(url).content(BasePresenter.createBody(params)).build()
                .execute(new JsonCallback<String>(addressPresenter.getContext().getLifecycle()) {
                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastUtils.showShortToast(context, message);
                    }

                    @Override
                    public void onGetDataSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean status;
                            // The flag may arrive as "status" or "STATUS"; if it is missing or
                            // false, or "result" is absent or empty, nothing changes on screen.
                            if (jsonObject.has("status")) {
                                status = jsonObject.getBoolean("status");
                            } else if (jsonObject.has("STATUS")) {
                                status = jsonObject.getBoolean("STATUS");
                            } else {
                                status = false;
                            }
                            if (status) {
                                if (jsonObject.has("result") && !TextUtils.isEmpty(jsonObject.get("result").toString())) {
                                    List<RSMap> addressBeans = Gsoner.create().fromJson(jsonObject.get("result").toString(), new TypeToken<List<RSMap>>() {
                                    }.getType());
                                    if (addressBeans != null && !addressBeans.isEmpty()) {
                                        if (!TextUtils.isEmpty(defalutCode)) {
                                            int find = ArrayUtils.find(addressBeans, (addressBean, position) -> addressBean.with().getString("id").startsWith(defalutCode));
                                            adapter.setNewData(addressBeans);
                                            // Scrolling goes three rows past the match when the
                                            // list is long enough, so the match sits inside the
                                            // view: with find 10 of 20 rows it goes to 13, with
                                            // find 18 of 20 it stays at 18. The 30 ms delay runs
                                            // it after setNewData.
                                            if (find > 0) {
                                                recyclerView.postDelayed(() -> recyclerView.scrollToPosition(find + 3 < addressBeans.size() ? find + 3 : find), 30);
                                            }
                                        } else {
                                            adapter.setNewData(addressBeans);
                                        }
                                    } else {
                                        // no lower level left: finish with the tabs chosen so far
                                        if (chooseAddressListener != null) {
                                            baseDialog.dismiss();
                                            List<RSMap> beans = new LinkedList<>();
                                            for (int i = 0; i < tabStrip.getTabCount() - 1; i++) {
                                                beans.add((RSMap) tabStrip.getTabAt(i).getTag());
                                            }
                                            chooseAddressListener.finish(beans);
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Selecting the new tab fires onTabSelected, which loads its list; currentTab is then set
     * again to the last index.
     */
    private void addTab(RSMap addressBean) {
        TabLayout.Tab newTab = tabStrip.newTab().setText("请选择");
        newTab.setTag(addressBean);
        tabStrip.addTab(newTab);
        tabStrip.selectTab(tabStrip.getTabCount() - 1);
        tabStrip.onPageScrolled(tabStrip.getTabCount() - 1, 0, 0);
        currentTab = tabStrip.getTabCount() - 1;
    }

    public void show() {
        baseDialog.show();
    }

    public static class Builder {
        private BaseActivity context;
        /**
         * Number of levels after which a pick ends the choice; defaults to 5.
         */
        private int chooseLevel = 5;
        private String defaultCode;
        private String url;

        public Builder(BaseActivity context, String url) {
            this.context = context;
            this.url = url;
        }

        public Builder setLevel(int chooseLevel) {
            this.chooseLevel = chooseLevel;
            return this;
        }

        public Builder setDefaultCode(String defaultCode) {
            this.defaultCode = defaultCode;
            return this;
        }

        /**
         * Replaces the url given to the constructor.
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public BpAddressChooseDialog build() {
            return new BpAddressChooseDialog(this);
        }
    }

    public interface ChooseAddressListener {
        void finish(List<RSMap> addrBeans);
    }
}
