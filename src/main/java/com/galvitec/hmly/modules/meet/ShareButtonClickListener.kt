/*
 * On click, builds and shows a bottom dialog listing two share entries and a cancel entry, with
 * two icons. Item taps go to a ShareItemClickListener that holds this listener, and through it the
 * activity.
 */
package com.galvitec.hmly.modules.meet

import android.view.View
import com.galvitec.hmly.R
import com.evverio.component.view.dialog.CommonBottomDialog
import kotlin.collections.listOf

@SuppressWarnings("WeakerAccess")
internal class ShareButtonClickListener(val activity: MeetMainActivity): View.OnClickListener {
    override fun onClick(p0: View?) {
        CommonBottomDialog.Builder(
            activity,
            listOf("分享朋友圈","分享微信","取消")
        )
            .setDrawables(listOf(R.drawable.ic_friend_circle, R.drawable.ic_wechat))
            .setOnItemClickListener(ShareItemClickListener(this))
            .build()
            .show()
    }
}
