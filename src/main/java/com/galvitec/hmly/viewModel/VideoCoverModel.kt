/*
 * Pulls a cover frame from a video URL, turns it to match the video's rotation metadata and keeps
 * it in an LRU cache keyed by URL. getCover is synchronized because every call shares one
 * retriever; asyncCover runs it on the IO dispatcher and posts the bitmap to asyncLiveData.
 * onCleared empties the cache and releases the retriever.
 */
package com.galvitec.hmly.viewModel

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache

import androidx.lifecycle.MutableLiveData

import com.galvitec.hmly.R
import com.evverio.component.Component
import com.evverio.component.comm.LiveResult
import com.evverio.component.mvp.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import wseemann.media.FFmpegMediaMetadataRetriever

class VideoCoverModel : BaseViewModel() {
    val asyncLiveData: MutableLiveData<LiveResult<Bitmap>> by lazy { MutableLiveData() }

    /**
     * Without a sizeOf override each bitmap counts as one entry, so this holds 50 covers whatever
     * their pixel size.
     */
    private val cache = LruCache<String, Bitmap>(50)
    private val defaultBitmap by lazy {
        val context = Component.getContext()
        val drawable = context.resources.getDrawable(R.drawable.ic_logo)
        (drawable as BitmapDrawable).bitmap
    }
    private val retriever by lazy {
        FFmpegMediaMetadataRetriever()
    }

    @Synchronized
    fun getCover(url: String): Bitmap {
        if (cache.get(url) != null) {
            return cache.get(url)
        }
        try {
            retriever.setDataSource(url)
            // A missing rotation value counts as 0; a non-numeric one throws and falls back to the default bitmap.
            val rotation = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
            // The time is in microseconds, so this takes the sync frame closest to 0.1 seconds
            // into the video.
            var bitmap = retriever.getFrameAtTime(100000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            if (rotation != 0) {
                bitmap = rotateBitmap(bitmap, rotation)
            }
            cache.put(url, bitmap)
            return bitmap
        } catch (e: Exception) {
            // The logo is not put in the cache, so a failing URL is tried again on the next call.
            return defaultBitmap
        }
    }

    fun asyncCover(url: String) {
        launch(Dispatchers.IO) {
            val cover = getCover(url)
            this@VideoCoverModel.asyncLiveData.postValue(LiveResult(data = cover))
        }
    }

    private fun rotateBitmap(input: Bitmap, showRatio: Int): Bitmap{
//        Rotate the frame by the video's rotation in degrees
        val matrix = Matrix()
        matrix.postRotate(showRatio*1.toFloat())
        // For a rotation of 90, a 1920x1080 frame comes back as 1080x1920.
        val bitmap = Bitmap.createBitmap(input, 0, 0, input.width, input.height, matrix, true)
        return bitmap
    }

    override fun onCleared() {
        cache.evictAll()
        retriever.release()
        super.onCleared()
    }

}
