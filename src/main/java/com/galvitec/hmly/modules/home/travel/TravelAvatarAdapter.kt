/*
 * Binds each LikeBean row by having Glide load the bean's user avatar into the row's civPortrait
 * CircleImageView, using the adapter's own mContext for the request.
 */
package com.galvitec.hmly.modules.home.travel

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.LikeBean
import com.evverio.component.view.portrait.CircleImageView

class TravelAvatarAdapter(layoutResId: Int) : BaseQuickAdapter<LikeBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: LikeBean?) {
        Glide.with(mContext).load(item?.user?.avatar).into(helper?.getView<CircleImageView>(R.id.civPortrait)!!)
    }
}
