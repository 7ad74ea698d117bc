package com.galvitec.hmly.helper

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.galvitec.hmly.bean.FileBean
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import java.io.File

/**
 * Picks photos (or one video) with PictureSelector and hands them to a CallBack as an
 * ArrayList<FileBean> of local files.
 */
class FileHelper(private val activity: Activity) {

    interface CallBack {
        fun invoke(suc: Boolean, any: Any?)
    }

    /**
     * params: isCamera (take a photo instead of choosing), count (most files to choose),
     * selectVideo (a video may be chosen instead of photos, one at most).
     */
    fun pickImage(params: HashMap<String, Any>, callBack: CallBack) {
        val selector = PictureSelector.create(activity)
        val model = if (params["isCamera"] == true) selector.openCamera(PictureMimeType.ofImage())
        else selector.openGallery(if (params["selectVideo"] == true) PictureMimeType.ofAll() else PictureMimeType.ofImage())
        model.imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(params["count"] as? Int ?: 1)
            .maxVideoSelectNum(1)
            .isCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    callBack.invoke(true, ArrayList(result.map { toFileBean(it) }))
                }

                override fun onCancel() {
                    callBack.invoke(false, null)
                }
            })
    }

    private fun toFileBean(media: LocalMedia): FileBean {
        val path = listOf(media.compressPath, media.realPath, media.path).first { !it.isNullOrEmpty() }!!
        return FileBean((media.size / 1024).toInt(), Uri.fromFile(File(path)).toString(), File(path).name,
            if (PictureMimeType.isHasVideo(media.mimeType)) "VIDEO" else "IMAGE", path, null)
    }

    /**
     * Loads PictureSelector's lists and previews with Glide.
     */
    object GlideEngine : ImageEngine {
        fun createGlideEngine(): ImageEngine = this

        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, url: String, imageView: ImageView,
                               longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
            Glide.with(context).load(url).into(imageView)
            callback?.onHideLoading()
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }
    }
}
