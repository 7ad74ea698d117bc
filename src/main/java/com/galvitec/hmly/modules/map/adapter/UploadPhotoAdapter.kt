/*
 * Binds a multi-type upload grid. Each MultiItemResult's itemType picks one of three row layouts
 * registered in init: an add tile, a photo tile or a video tile. Photo and video rows cast their
 * data to FileBean and load its path with Glide, center-cropped. Every row registers child click
 * ids, so what add, delete, preview and play do is decided by the item-child click listener of the
 * screen that hosts the adapter.
 */
package com.galvitec.hmly.modules.map.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.FileBean
import com.evverio.component.comm.MultiItemResult

/**
 * 照片/视频列表Adapter
 */
class UploadPhotoAdapter : BaseMultiItemQuickAdapter<MultiItemResult<*>, BaseViewHolder>(ArrayList()) {

    /**
     * Registers one layout per type constant, so the type stored in each item selects which row is
     * inflated.
     */
    init {
        addItemType(ITEM_TYPE_ADD, R.layout.item_upload_photo_add)
        addItemType(ITEM_TYPE_PHOTO_SHOW, R.layout.item_upload_photo_show)
        addItemType(ITEM_TYPE_VIDEO_SHOW, R.layout.item_upload_video_show)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemResult<*>?) {
        when (item?.itemType) {
            ITEM_TYPE_ADD -> {
                helper?.addOnClickListener(R.id.iv_photo_add)
            }
            ITEM_TYPE_PHOTO_SHOW -> {
                // The cast expects photo and video items to carry a FileBean; any other data,
                // including null, makes the cast throw.
                val fileBean = item.data as FileBean
                helper?.getView<ImageView>(R.id.iv_photo_show)?.let {
                    Glide.with(mContext).load(fileBean.path).centerCrop().into(it)
                }
                helper?.addOnClickListener(R.id.iv_photo_del)?.addOnClickListener(R.id.iv_photo_show)
            }
            ITEM_TYPE_VIDEO_SHOW -> {
                val fileBean = item.data as FileBean
                helper?.getView<ImageView>(R.id.iv_video_preview)?.let {
                    Glide.with(mContext).load(fileBean.path).centerCrop().into(it)
                }
                helper?.addOnClickListener(R.id.iv_video_play)?.addOnClickListener(R.id.iv_video_del)
            }
        }
    }

    companion object {
        const val ITEM_TYPE_ADD = 1
        const val ITEM_TYPE_PHOTO_SHOW = 2
        const val ITEM_TYPE_VIDEO_SHOW = 3
    }
}
