/*
 * Handles taps in the share dialog. Positions 0 and 1 each share a live-share link built from the
 * share host prefix and the activity's mId, passing type 3 or 2 to JGHelper.share. Any other
 * position does nothing.
 */
package com.galvitec.hmly.modules.meet

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.helper.JGHelper
import com.galvitec.hmly.http.HttpConstant

@SuppressWarnings("WeakerAccess")
internal class ShareItemClickListener(val parent: ShareButtonClickListener): BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // Positions follow the dialog's list order, so 0 is the first share entry and 1 the
        // second; 2, the cancel entry, matches no branch.
        when (position) {
            0 -> JGHelper.share(3, url = HttpConstant.SHARE_IP + "app/marriage/liveShare/?id="+parent.activity.mId)
            1 -> JGHelper.share(2, url = HttpConstant.SHARE_IP + "app/marriage/liveShare/?id="+parent.activity.mId)
        }
    }
}
