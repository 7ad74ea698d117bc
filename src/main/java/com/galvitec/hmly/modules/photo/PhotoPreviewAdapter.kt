/*
 * Supplies ViewPager pages for a list of FileBean items. It creates one ImageView per position and
 * loads the item's path into it through Glide with centre cropping. The page count equals the list
 * size. The ImageView itself is returned as the page key, and isViewFromObject and destroyItem
 * both rely on that.
 */
package com.galvitec.hmly.modules.photo

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.galvitec.hmly.bean.FileBean

/**
 * 照片预览页面适配器
 */
class PhotoPreviewAdapter(
        private val myInfoLists: List<FileBean>,
        private val context: Context
) : PagerAdapter() {

    override fun getCount(): Int {
        return myInfoLists.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // An identity check is enough here because instantiateItem returns the view itself as its
        // key.
        return view === any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        val fileBean = myInfoLists[position]
        val requestBuilder : RequestBuilder<Drawable> = Glide.with(context)
                .load(fileBean.path)
                .centerCrop()
        // Glide fills the view asynchronously, so the view is added to the container before its
        // image has loaded.
        requestBuilder.into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // Remove the view
        container.removeView(any as View)
    }
}
