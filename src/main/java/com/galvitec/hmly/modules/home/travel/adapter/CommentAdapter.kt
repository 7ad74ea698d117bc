/*
 * Binds top-level comments to item_travel_comment rows: name, content, time, a reply-count label,
 * and the avatar loaded with Glide. Taps on reply, on the more-replies row and on the avatar are
 * registered as child clicks, so whoever owns the adapter handles them through its child click
 * listener.
 */
package com.galvitec.hmly.modules.home.travel.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.CommentBean
import com.evverio.component.view.portrait.CircleImageView

class CommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_travel_comment){


    override fun convert(helper: BaseViewHolder?, item: CommentBean?) {
        val cvPortrait = helper?.setText(R.id.tvName, item?.user?.userName)
            ?.setText(R.id.tvContent, item?.content)
            ?.setText(R.id.tvTime, item?.time)
            ?.setText(R.id.tvMore, "查看${item?.childCommentCount}条评论")
            ?.setGone(R.id.rflMore,item?.childCommentCount?:0>0)
            ?.addOnClickListener(R.id.tvReply)
            ?.addOnClickListener(R.id.rflMore)
            ?.addOnClickListener(R.id.cvPortrait)
            ?.getView<CircleImageView>(R.id.cvPortrait)

        Glide.with(mContext).load(item?.user?.avatar).into(cvPortrait!!)
    }
}
