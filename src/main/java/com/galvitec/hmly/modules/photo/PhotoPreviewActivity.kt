/*
 * Shows the files passed in the "files" extra as swipeable pages through PhotoPreviewAdapter, then
 * selects which page to show first.
 */
package com.galvitec.hmly.modules.photo

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.galvitec.hmly.R
import com.galvitec.hmly.bean.FileBean
import com.evverio.component.base.BaseActivity

// 图片预览
class PhotoPreviewActivity : BaseActivity() {
    override fun setLayoutID(): Int {
        return R.layout.activity_photo_preview
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 接收参数
        val imageList = intent.getParcelableArrayListExtra<FileBean>("files")
        val viewPager = findViewById<ViewPager>(R.id.vp_preview)
        // Keeps one page alive on each side of the current one.
        viewPager.offscreenPageLimit = 1
        // Separates neighbouring pages by the horizontal activity margin.
        viewPager.pageMargin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        viewPager.adapter = PhotoPreviewAdapter(imageList, this)

        // 需要显示的图片
        viewPager.currentItem = 2000
    }
}
