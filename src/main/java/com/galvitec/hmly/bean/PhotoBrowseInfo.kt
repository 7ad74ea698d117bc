/*
 * Carries photo URLs, optional on-screen rectangles of their views, and the current and starting
 * positions for a photo browser, and can be written to and rebuilt from a Parcel. writeToParcel
 * and the Creator must keep the same field order. The companion create overloads fill an empty
 * rect list when rects are null and a start position of 0 when none is given.
 */
package com.galvitec.hmly.bean

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

/**
 * 图片浏览的信息载体
 */
data class PhotoBrowseInfo(
    val photoUrls: List<String>,//图片列表
    val viewLocalRects: List<Rect> = emptyList(),//目前view的坐标位置
    var currentPhotoPosition: Int = -1,//当前位置
    val firstStartPosition: Int //最开始的位置
) : Parcelable {

    /**
     * Writes the URLs, the rect count, each rect, then both positions; createFromParcel reads in
     * exactly this order, so any change must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(photoUrls)
        dest.writeInt(viewLocalRects.size) // 写入列表的大小
        for (rect in viewLocalRects) {
            rect.writeToParcel(dest, 0) // 写入每个Rect对象
        }
        dest.writeInt(currentPhotoPosition)
        dest.writeInt(firstStartPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PhotoBrowseInfo> {
        override fun createFromParcel(parcel: Parcel): PhotoBrowseInfo {
            val photoUrls = parcel.createStringArrayList()
            // The count comes first so the loop knows how many Rects follow; a count of 2 consumes
            // two Rect records before the positions.
            val sizeOfRects = parcel.readInt() // 读取列表的大小
            val viewLocalRects = ArrayList<Rect>(sizeOfRects)
            for (i in 0 until sizeOfRects) {
                val rect = Rect.CREATOR.createFromParcel(parcel) // 读取每个Rect对象
                viewLocalRects.add(rect)
            }
            val currentPhotoPosition = parcel.readInt()
            val firstStartPosition = parcel.readInt()
            // createStringArrayList can return null, and the !! then throws instead of building
            // with a null list.
            return PhotoBrowseInfo(
                photoUrls!!,
                viewLocalRects,
                currentPhotoPosition,
                firstStartPosition
            )
        }

        override fun newArray(size: Int): Array<PhotoBrowseInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoBrowseInfo> = Creator()

        fun create(
            photoUrls: List<String>,
            currentPhotoPosition: Int
        ): PhotoBrowseInfo {
            // Without rects, the start position defaults to 0.
            return PhotoBrowseInfo(photoUrls, emptyList(), currentPhotoPosition, 0)
        }

        fun create(
            photoUrls: List<String>,
            viewLocalRects: List<Rect>?,
            currentPhotoPosition: Int
        ): PhotoBrowseInfo {
            return PhotoBrowseInfo(
                photoUrls,
                viewLocalRects ?: emptyList(),
                currentPhotoPosition,
                0
            )
        }

        fun create(
            photoUrls: List<String>,
            viewLocalRects: List<Rect>?,
            currentPhotoPosition: Int ,  //当前位置
            firstStartPosition: Int //最开始的位置
        ): PhotoBrowseInfo {
            return PhotoBrowseInfo(
                photoUrls,
                viewLocalRects ?: emptyList(),
                currentPhotoPosition,
                firstStartPosition
            )
        }


    }

    /**
     * 获取图片数量
     */
    val photosCount: Int get() = photoUrls.size

    /**
     * 判断是否有可用的图片信息
     */
    val valid: Boolean
        get() = photoUrls.isNotEmpty() && currentPhotoPosition >= 0
}
