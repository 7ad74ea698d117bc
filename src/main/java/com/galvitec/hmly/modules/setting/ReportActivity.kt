/*
 * Lets the user file a report on the item whose id arrives in the "mtId" intent extra by picking
 * one of ten fixed categories from a three-column grid and typing a description. The adapter holds
 * the chosen category. The grid's click listener and the text watcher both read it to decide
 * whether the publish button is enabled and orange, or disabled and grey. Publishing passes the
 * id, text and category to UserViewModel.saveReportRecord. The screen closes with a toast once
 * reportLiveData delivers a successful result. initView must run before initData, because initData
 * fills the adapter that initView creates.
 */
package com.galvitec.hmly.modules.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.viewModel.UserViewModel
import com.evverio.component.base.BaseActivity
import com.evverio.component.utils.ToastUtils
import com.evverio.component.view.round.RoundTextView
import kotlinx.android.synthetic.main.activity_report.*

class ReportActivity : BaseActivity() {

    private lateinit var mUserViewModel: UserViewModel
    private lateinit var mReportAdapter: ReportAdapter
    // Id of the reported item, read once from the intent and passed with !! to the view model on
    // publish.
    private var mMtId: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        mMtId = intent.getStringExtra("mtId")
        if (mMtId.isNullOrEmpty()) finish()

        mUserViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        recyclerView?.layoutManager = GridLayoutManager(this, 3)
        mReportAdapter = ReportAdapter()
        recyclerView?.adapter = mReportAdapter

        // Tapping any cell selects it; this listener only ever turns the button on, because a
        // selection can be changed here but not cleared.
        mReportAdapter.setOnItemChildClickListener { adapter, view, position ->
            mReportAdapter.setSelected(position)
            if (etInput?.text.toString().isNotEmpty()) {
                rtvPublish?.isEnabled = true
                rtvPublish?.delegate?.backgroundColor = resources.getColor(R.color.color_ed9d4e)
            }
        }
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both a non-empty description and a chosen category are needed; for example,
                // typing before choosing keeps the button grey until the grid tap above enables
                // it.
                if (s.toString().isNotEmpty() && !mReportAdapter.getSelected().isNullOrEmpty()) {
                    rtvPublish?.isEnabled = true
                    rtvPublish?.delegate?.backgroundColor = resources.getColor(R.color.color_ed9d4e)
                } else {
                    rtvPublish?.delegate?.backgroundColor = resources.getColor(R.color.color_d0d0d0)
                    rtvPublish?.isEnabled = false
                }
                // Shows the current length against 200, so 37 typed characters display as
                // "37/200".
                tvCount?.text = "${s.toString().length}/200"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        rtvPublish.setOnClickListener {
            mUserViewModel.saveReportRecord(mMtId!!,etInput.text.toString(),mReportAdapter.getSelected()!!)
        }
        // Only a successful result is handled; on failure the screen stays open with its input
        // intact.
        mUserViewModel.reportLiveData.observe(this, Observer {
            if (it.isSuc){
                ToastUtils.showLongToast(this@ReportActivity,"提交成功，感谢您的支持！")
                finish()
            }
        })
    }

    override fun initData() {
        mReportAdapter.setNewData(
            listOf(
                "垃圾营销",
                "涉黄信息",
                "不实信息",
                "人身攻击",
                "有害信息",
                "内容抄袭",
                "违法信息",
                "违规有奖活动",
                "诈骗信息",
                "其他"
            )
        )
        // The button starts grey and disabled because nothing has been selected or typed yet.
        rtvPublish?.delegate?.backgroundColor = resources.getColor(R.color.color_d0d0d0)
        rtvPublish?.isEnabled = false
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_report
    }


    private class ReportAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_report, arrayListOf()) {

        /**
         * The selected label is matched by value rather than position, so convert highlights every
         * row equal to it; null means nothing is chosen.
         */
        private var selected: String? = null

        /**
         * The selected row gets white text on main_color and the others get text_color on light
         * grey; registering the child click on tv_content is what routes taps to the activity's
         * item-child listener.
         */
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.setText(R.id.tv_content, item)
                ?.setTextColor(
                    R.id.tv_content,
                    if (item == selected) Color.WHITE else mContext.resources.getColor(R.color.text_color)
                )
                ?.addOnClickListener(R.id.tv_content)
                ?.getView<RoundTextView>(R.id.tv_content)?.delegate?.backgroundColor =
                if (item == selected) mContext.resources.getColor(R.color.main_color) else mContext.resources.getColor(
                    R.color.color_f5f5f5
                )

        }

        fun setSelected(position: Int) {
            selected = getItem(position)
            // Rebinds every row so the previous choice loses its highlight as the new one gains
            // it.
            notifyDataSetChanged()
        }

        fun getSelected(): String? {
            return selected
        }

    }
}
