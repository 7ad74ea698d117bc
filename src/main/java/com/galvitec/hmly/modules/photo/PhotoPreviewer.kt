/*
 * Binds a list of photo URLs to a PhotoContents grid and opens the photo browser when a cell is
 * tapped. The grid's existing PhotoGridAdapter is reused when present. The click handler captures
 * photosUrl and context, so at click time photosUrl must be non-null and context must be an
 * Activity.
 */
package com.galvitec.hmly.modules.photo

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.galvitec.hmly.bean.PhotoBrowseInfo
import com.evverio.component.view.photo.PhotoContents
import com.evverio.component.view.photo.PhotoGridAdapter

// 图片预览器
object PhotoPreviewer {
    fun create(context: Context?, photoContents : PhotoContents, photosUrl: List<String>?, photoType : Int) {
        photoContents.elementType = photoType
        // Builds the adapter only on the first call. Later calls refresh its data, which assumes
        // any existing adapter is a PhotoGridAdapter.
        if (null == photoContents.adapter) {
            photoContents.adapter = PhotoGridAdapter(photoContents.context, photosUrl,photoType)
        } else {
            (photoContents.adapter as PhotoGridAdapter).updateData(photosUrl,photoType)
        }

        photoContents.setmOnItemClickListener(object : PhotoContents.OnItemClickListener {
            override fun onItemClick(itemView: ImageView, position: Int) {
                // Bundles the URLs, the grid's current drawable rectangles and the tapped position
                // into the info handed to the browse activity.
                val photoBrowseInfo = PhotoBrowseInfo.create(photosUrl!!, photoContents.contentViewsDrawableRects, position)
                PhotoBrowseActivity.startToPhotoBrowseActivity(context as Activity, photoBrowseInfo)
            }
        })
    }
}
