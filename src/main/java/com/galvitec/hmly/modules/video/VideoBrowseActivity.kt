/*
 * Shows one video full screen, and can grow it out of the on-screen bounds of the view that
 * launched it and shrink it back on exit. Callers go through startActivity, which puts the URL,
 * thumbnail, local flag and, when a view is given, that view's window rectangle into the intent.
 * initView reads these values and fills photoView with a cover: a one-shot companion bitmap, the
 * thumbnail URL, or a frame requested from VideoCoverModel. It then runs the enter animation and
 * starts playback only when that animation ends. A long press on a network video opens the
 * presenter's save or share dialog, which reports back through saveSuc or saveFail.
 */
package com.galvitec.hmly.modules.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer

import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.galvitec.hmly.R
import com.galvitec.hmly.modules.photo.PhotoBrowseActivity
import com.galvitec.hmly.view.browse.PhotoBrowerPresenter
import com.galvitec.hmly.viewModel.VideoCacheModel
import com.galvitec.hmly.viewModel.VideoCoverModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.utils.FileOperator
import com.evverio.component.view.dialog.BaseDialog
import com.evverio.component.view.dialog.TextDialogLoading
import com.evverio.component.view.photo.GalleryPhotoView

import kotlinx.android.synthetic.main.activity_video_browse.*

class VideoBrowseActivity : BaseActivity(), PhotoBrowerPresenter.View {

    var videoUrl: String? = null
    var thumbUrl: String? = null
    // Window bounds of the launching view; when null, entry skips the photoView animation and exit
    // uses a plain fade.
    var rect: Rect? = null
    var title: String? = null
    // Nullable in type, but initView fills it from getBooleanExtra with a default, so the later
    // non-null assertions depend on initView having run.
    var isLocal: Boolean? = false
    private var textDialogLoading: TextDialogLoading? = null
    private var photoBrowerPresenter: PhotoBrowerPresenter? = null

    override fun setLayoutID(): Int = R.layout.activity_video_browse

    //全屏显示
    override fun isFullScreen(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        textDialogLoading = TextDialogLoading(this)
        photoBrowerPresenter = PhotoBrowerPresenter(this)
        videoUrl = intent.getStringExtra("videoUrl")
        thumbUrl = intent.getStringExtra("thumbUrl")
        rect = intent.getParcelableExtra("rect")
        title = intent.getStringExtra("title")
        isLocal = intent.getBooleanExtra("isLocal",false)
        // The cover frame and loop flag set by HLVideoCover are used once, then reset.
        val cover = coverBitmap
        coverBitmap = null
        // Read before resetting, so a caller's false applies to this launch only and the next
        // launch loops again.
        videoPlayer.isLoop = isLoop
        isLoop = true

        //是否需要动画
        if (rect != null) {
            // Kept hidden so that only the still photoView moves during the enter animation; the
            // player appears in onEnterAnimaEnd.
            videoPlayer.visibility = View.INVISIBLE

            if (cover != null) {
                Glide.with(this).load(cover).into(photoView)
                Glide.with(this).load(cover).into(videoPlayer.thumbImageView)
            } else if (!thumbUrl.isNullOrEmpty()){
                Glide.with(this).load(thumbUrl).into(photoView)
                Glide.with(this).load(thumbUrl).into(videoPlayer.thumbImageView)
            }else {
                // Used when there is neither a bitmap nor a thumbnail URL, for example the default
                // empty thumbUrl. The frame arrives later through live data scoped to this
                // activity and fills both views; videoUrl!! throws if the caller passed null.
                val model = Component.getAppViewModel(VideoCoverModel::class.java)
                model.asyncLiveData.observe(this, Observer {
                    Glide.with(this@VideoBrowseActivity).load(it.data).into(videoPlayer.thumbImageView)
                    Glide.with(this@VideoBrowseActivity).load(it.data).into(photoView)
                })
                model.asyncCover(videoUrl!!)
            }

            //进入动画结束
            photoView.playEnterAnima(
                    rect,
                    object : GalleryPhotoView.OnEnterAnimaEndListener {
                        override fun onEnterAnimaEnd() {
                            photoView.visibility = View.INVISIBLE
                            videoPlayer.visibility = View.VISIBLE
                            this@VideoBrowseActivity.startVideoView()
                        }
                    }
            )
        } else {
            photoView.visibility = View.INVISIBLE
            this@VideoBrowseActivity.startVideoView()
        }
    }

    /**
     * 开始播放
     */
    private fun startVideoView() {
        val model = Component.getAppViewModel(VideoCacheModel::class.java)
        // The proxy URL is built even for local videos, so a null videoUrl fails here before the
        // local check.
        val newUrl = model.getProxyUrl(videoUrl!!)

        // Local files play their own path; network videos go through the cache proxy.
        videoPlayer.setUp(if (isLocal!!) videoUrl else newUrl, "", 0)
        videoPlayer.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                showLongClickDialog(videoUrl)
                // Returning false leaves the long click unconsumed.
                return false
            }
        })

        videoPlayer.startVideo()
    }


    // Pauses by simulating a tap on the start button, which toggles playback, so the state check
    // guards against toggling in the wrong state.
    private fun pauseVideo() {
        // 5: player state in which the start button is not clicked
        if (videoPlayer.state != 5) {
            videoPlayer.startButton.performClick()
        }
    }

    override fun onPause() {
        super.onPause()
        // The thumbnail is made visible before the players are released, so the cover image stays
        // in the player area.
        videoPlayer.thumbImageView.visibility = View.VISIBLE
        pauseVideo()
        JzvdStd.releaseAllVideos()
    }

    override fun finish() {
        // The result is RESULT_OK with an empty intent on both exit paths.
        setResult(Activity.RESULT_OK, Intent())

        if (rect == null) {
            super.finish()
            //默认动画
            this@VideoBrowseActivity.overridePendingTransition(
                    R.anim.rs_fade_in_center,
                    R.anim.rs_fade_out_center
            )
        } else {
            // Swaps back to the still image so the exit animation can run. The real finish waits
            // for the listener and calls super directly, so this override is not entered again.
            photoView.visibility = View.VISIBLE
            videoPlayer.visibility = View.INVISIBLE
            //退出动画结束
            photoView.playExitAnima(
                    rect,
                    v_background,
                    object : GalleryPhotoView.OnExitAnimaEndListener {
                        override fun onExitAnimaEnd() {
                            super@VideoBrowseActivity.finish()
                            this@VideoBrowseActivity.overridePendingTransition(
                                    0,
                                    0
                            )
                        }
                    }
            )
        }
    }


    // Called with videoUrl from the player's long-click listener.
    private fun showLongClickDialog(url:String?) {
        // Only a network video can be saved or shared.
        if (!isLocal!! && url != null)
            photoBrowerPresenter!!.showSaveDialog(url, true, textDialogLoading!!, this)
    }

    override fun saveSuc(path: String, isVideo: Boolean, isShare: Boolean) {
        textDialogLoading!!.stopLoading()
        // Saving shows a centered confirmation that closes itself after 1000 ms; sharing hands the
        // saved path to FileOperator.sendFile.
        if (!isShare) {
            //保存成功提示
            val dialog = BaseDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .setFillWidth(false)
                .setFillHeight(false)
                .setContentViewID(R.layout.dialog_save_suc).create()
            dialog.show()
            runUI({ dialog.dismiss() }, 1000)
        } else {
            FileOperator.sendFile(path, this)
        }
    }

    override fun saveFail(isVideo: Boolean, isShare: Boolean) {
        // The loading dialog is stopped first; the message then depends only on isShare.
        textDialogLoading!!.stopLoading()
        if (isShare)
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(this, "视频保存失败", Toast.LENGTH_SHORT).show()
    }

    // Companion fields are static and shared by every instance; initView reads each of them once
    // and then resets it.
    companion object {
        @JvmField
        var coverBitmap: Bitmap? = null
        @JvmField
        var isLoop = true

        @JvmStatic
        @JvmOverloads
        fun startActivity(
                activity: Activity,
                view: View?,
                videoUrl: String?,
                thumbUrl: String? = "",
                isLocal: Boolean? = false

        ) {
            val intent = Intent(activity, VideoBrowseActivity::class.java)
            view?.apply {
                // For an ImageView, the rect is the drawable's bounds from PhotoBrowseActivity's
                // helper. Any other view uses its window position plus its size: a view at (40,
                // 300) that is 200 by 100 gives Rect(40, 300, 240, 400).
                intent.putExtra(
                        "rect",
                        when (this) {
                            is ImageView -> PhotoBrowseActivity.getDrawableBoundsInView(this)
                            else -> {
                                val coords = IntArray(2)
                                this.getLocationInWindow(coords)
                                val left = coords[0]
                                val top = coords[1]
                                val right = left + this.width
                                val bottom = top + this.height
                                Rect(left, top, right, bottom)
                            }
                        }
                )
            }

            intent.putExtra("thumbUrl", thumbUrl)
            intent.putExtra("videoUrl", videoUrl)
            intent.putExtra("isLocal", isLocal)
            activity.startActivity(intent)

            // Turns off the system transition; any entry motion comes from photoView's own
            // animation.
            activity.overridePendingTransition(0, 0)

        }
    }
}
