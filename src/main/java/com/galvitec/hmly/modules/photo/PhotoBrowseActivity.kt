/*
 * Shows a full-screen, swipeable photo viewer for the photo list passed in the launching Intent
 * under "photoinfo", with a "browseType" extra choosing network or local mode. preInitData reads
 * the extras and builds one GalleryPhotoView per photo into viewBuckets, and the inner pager
 * adapter hands those prebuilt views to the ViewPager and loads each URL with Glide. When the info
 * carries on-screen source rects, the first page plays an enter animation from its rect and finish
 * plays an exit animation back to a rect before closing; without rects, finish returns
 * scrollPagerCount as a result. In local mode the title bar's right button deletes the current
 * photo and posts a sticky PhotoDelEvent; in network mode a long press asks the presenter to save
 * or share, which reports back through saveSuc or saveFail.
 */
package com.galvitec.hmly.modules.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.PhotoBrowseInfo
import com.galvitec.hmly.event.PhotoDelEvent
import com.galvitec.hmly.view.browse.PhotoBrowerPresenter
import com.evverio.component.base.BaseActivity
import com.evverio.component.utils.ArrayUtils
import com.evverio.component.utils.FileOperator
import com.evverio.component.view.dialog.BaseDialog
import com.evverio.component.view.dialog.TextDialogLoading
import com.evverio.component.view.photo.GalleryPhotoView
import com.luck.picture.lib.photoview.OnViewTapListener

import java.util.ArrayList
import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_photo_browse.*

import org.greenrobot.eventbus.EventBus

/**
 * 相册浏览
 */
class PhotoBrowseActivity : BaseActivity(), PhotoBrowerPresenter.View {

    /**
     * The adapter indexes this list by page position up to photosCount, so it needs one entry per
     * photo; preInitData replaces it with a fresh list each time it runs.
     */
    private var viewBuckets: MutableList<GalleryPhotoView>? = null
    private var photoBrowseInfo: PhotoBrowseInfo? = null
    private var adapter: InnerPhotoViewerAdapter? = null
    /**
     * Index of the selected page, set from currentPhotoPosition at setup and from onPageSelected;
     * the delete button uses it to choose which URL to remove and which index to post.
     */
    private var mPosition: Int = 0
    /**
     * Starts at 1 for the page shown first; finish returns it with RESULT_CODE only when there are
     * no source rects.
     */
    private var scrollPagerCount: Int = 1//相册翻页次数
    /**
     * Falls back to NET_BROWSE when the Intent has no "browseType" extra; only LOCAL_BROWSE shows
     * the delete button and only NET_BROWSE reacts to a long press.
     */
    private var browseType: Int = NET_BROWSE
    private var textDialogLoading: TextDialogLoading? = null
    private var photoBrowerPresenter: PhotoBrowerPresenter? = null

    override fun setLayoutID(): Int {
        return R.layout.activity_photo_browse
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // preInitData reads getIntent(), so the new Intent must be stored first or the old extras
        // would be loaded again.
        setIntent(intent)
        preInitData()
        if (photoBrowseInfo == null)
            return
        // The new photos need an adapter over the views preInitData built for them.
        indicator.setParams(photoBrowseInfo!!.photosCount, photoBrowseInfo!!.currentPhotoPosition)
        num_indicator.setText((photoBrowseInfo!!.currentPhotoPosition + 1).toString() + "/" + photoBrowseInfo!!.photosCount)
        adapter = InnerPhotoViewerAdapter(this)
        photoViewpager.adapter = adapter
        // With a single photo the pager is locked so it cannot be swiped.
        photoViewpager.setLocked(photoBrowseInfo!!.photosCount == 1)
        mPosition = photoBrowseInfo!!.currentPhotoPosition
        photoViewpager.currentItem = mPosition
        //浏览类型,本地大图浏览显示数字进度条,网络大图浏览显示圆点指示器
        if (browseType == LOCAL_BROWSE) {
            indicator.visibility = View.GONE
            num_indicator.visibility = View.VISIBLE
            titleBar.setRightDrawable(R.drawable.ic_photo_delete_black)
        } else {
            indicator.visibility = View.VISIBLE
            num_indicator.visibility = View.GONE
            titleBar.setRightShow(false)
            titleBar.setTitleBarRightListener { }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The loading dialog and presenter are created before preInitData; if it finds no info it
        // has already called finish, so setup stops at the null check.
        textDialogLoading = TextDialogLoading(this)
        photoBrowerPresenter = PhotoBrowerPresenter(this)
        preInitData()
        if (photoBrowseInfo == null)
            return
        //浏览类型,本地大图浏览显示数字进度条,网络大图浏览显示圆点指示器
        if (browseType == LOCAL_BROWSE) {
            indicator.visibility = View.GONE
            num_indicator.visibility = View.VISIBLE
            titleBar.setRightDrawable(R.drawable.ic_photo_delete_black)
            titleBar.setTitleBarRightListener {
                // Removes the URL at mPosition and posts that index as a sticky event, so a
                // subscriber that registers later still receives it; the view then restarts at the
                // first photo.
                val photoUrls = photoBrowseInfo?.photoUrls as MutableList<String>
                photoUrls.removeAt(mPosition)
                EventBus.getDefault().postSticky(PhotoDelEvent(mPosition))
                // Setting a new adapter instance makes the ViewPager discard its pages and
                // instantiate them again, and the new instance starts with isFirstInitlize true.
                adapter = InnerPhotoViewerAdapter(this)
                photoViewpager.adapter = adapter
                if (photoUrls == null || photoUrls.size == 0)
                    finish()
                // For example, deleting the third photo leaves the pager on index 0 with the text
                // "1/" followed by photosCount.
                mPosition = 0
                photoBrowseInfo!!.currentPhotoPosition = 0
                this.num_indicator.setText((photoBrowseInfo!!.currentPhotoPosition + 1).toString() + "/" + photoBrowseInfo!!.photosCount)
            }
        } else {
            indicator.visibility = View.VISIBLE
            num_indicator.visibility = View.GONE
            titleBar.setRightShow(false)
            titleBar.setTitleBarRightListener { }
        }

        indicator.setParams(photoBrowseInfo!!.photosCount, photoBrowseInfo!!.currentPhotoPosition)
        // The number indicator is 1-based: currentPhotoPosition 2 with 5 photos shows "3/5".
        num_indicator.setText((photoBrowseInfo!!.currentPhotoPosition + 1).toString() + "/" + photoBrowseInfo!!.photosCount)
        adapter = InnerPhotoViewerAdapter(this)
        photoViewpager.adapter = adapter

        photoViewpager.setLocked(photoBrowseInfo!!.photosCount == 1)
        mPosition = photoBrowseInfo!!.currentPhotoPosition
        // The jump to the start page happens before the page listener is added, so it is not
        // counted in scrollPagerCount.
        photoViewpager.currentItem = mPosition


        photoViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                indicator.setCurrentPosition(photoViewpager!!.currentItem)
                num_indicator.setText((photoViewpager!!.currentItem + 1).toString() + "/" + photoBrowseInfo!!.photosCount)
                //相册翻页次数
                scrollPagerCount++
                mPosition = position
            }
        })
    }

    /**
     * Re-reads both extras from the current Intent. With no info it calls finish, which sees
     * photoBrowseInfo null and closes without an animation or result.
     */
    private fun preInitData() {
        photoBrowseInfo = intent.getParcelableExtra("photoinfo")
        browseType = intent.getIntExtra("browseType", NET_BROWSE)
        viewBuckets = LinkedList()
        if (photoBrowseInfo == null) {
            finish()
            return
        }

        for (i in 0 until photoBrowseInfo!!.photosCount) {
            val view = GalleryPhotoView(this)
            // A tap on any photo closes the viewer through the overridden finish, so the exit
            // animation or the result is still produced.
            view.setOnViewTapListener(object : OnViewTapListener {
                override fun onViewTap(view: View, x: Float, y: Float) {
                    finish()
                }
            })
            viewBuckets?.add(view)
        }
    }


    override fun onDestroy() {
        if (!ArrayUtils.isEmpty(viewBuckets)) {
            viewBuckets == null
        }
        // Clears Glide's memory cache when the viewer is destroyed, releasing bitmaps loaded for
        // its pages.
        Glide.get(this).clearMemory()
        super.onDestroy()
    }

    /**
     * Four exits: no info gives a plain finish; no rects gives a result Intent with
     * scrollPagerCount and no transition; a missing pager or empty view list gives a plain finish;
     * otherwise the current view animates back and the real finish runs when the animation ends.
     */
    override fun finish() {
        if (photoBrowseInfo == null) {
            super.finish()
            return
        }
        if (ArrayUtils.isEmpty(photoBrowseInfo!!.viewLocalRects)) {
            val intent = Intent()
            intent.putExtra("scrollPagerCount", scrollPagerCount)
            setResult(RESULT_CODE, intent)
            super.finish()
            overridePendingTransition(0, 0)
            return
        }
        if (findViewById<View>(R.id.photoViewpager) == null
            || ArrayUtils.isEmpty(viewBuckets)
        ) {
            super.finish()
            return
        }
        val galleryPhotoView = viewBuckets!![photoViewpager.currentItem]

        // The rect index is clamped to the last rect, shifted by firstStartPosition and floored at
        // 0. For example, currentItem 7 with 5 rects and firstStartPosition 2 gives 4, then 2.
        var p = photoViewpager.currentItem
        if (p >= photoBrowseInfo!!.viewLocalRects.size)
            p = photoBrowseInfo!!.viewLocalRects.size - 1
        p -= photoBrowseInfo!!.firstStartPosition
        p = Math.max(p, 0)
        galleryPhotoView.playExitAnima(photoBrowseInfo!!.viewLocalRects[p], v_background, object : GalleryPhotoView.OnExitAnimaEndListener {
            override fun onExitAnimaEnd() {
                // super@ calls the base finish directly, because calling this class's finish again
                // would start the exit animation path a second time.
                super@PhotoBrowseActivity.finish()
                overridePendingTransition(0, 0)
            }
        })
    }

    /**
     * Serves the prebuilt views from viewBuckets instead of creating new ones; instantiateItem
     * returns the view itself, so isViewFromObject compares by identity.
     */
    private inner class InnerPhotoViewerAdapter(private val context: Context) : PagerAdapter() {
        /**
         * Makes the enter animation run once per adapter instance, on the first primary item whose
         * position equals currentPhotoPosition.
         */
        private var isFirstInitlize = true
        override fun getCount(): Int {
            return photoBrowseInfo!!.photosCount
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val view = viewBuckets!![position]
            val photo = photoBrowseInfo!!.photoUrls!![position]!!

            Glide.with(context).load(photo).into(view)

            // The long press is consumed, so it reaches no other handler. Network photos offer
            // saving and sharing.
            view.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    if (browseType == NET_BROWSE)
                        photoBrowerPresenter!!.showSaveDialog(photo, false, textDialogLoading!!, this@PhotoBrowseActivity)
                    return true
                }
            })
            container.addView(view)
            return view
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // ViewPager calls setPrimaryItem repeatedly during layout and scrolling, so the flag
            // stops the animation from replaying.
            if (isFirstInitlize && `object` is GalleryPhotoView) {
                if (position == photoBrowseInfo!!.currentPhotoPosition) {
                    isFirstInitlize = false
                    if (!ArrayUtils.isEmpty(photoBrowseInfo!!.viewLocalRects)) {
                        // Same clamp and offset rule as the exit animation: a position past the
                        // rects takes the last one, rects start at firstStartPosition and a
                        // negative index becomes 0.
                        var start = Math.min(position, photoBrowseInfo!!.viewLocalRects.size - 1) - photoBrowseInfo!!.firstStartPosition
                        start = Math.max(start, 0)
                        val localRect = photoBrowseInfo!!.viewLocalRects!![start]

                        `object`.playEnterAnima(localRect, null)
                    }
                }
            }
            super.setPrimaryItem(container, position, `object`)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The view is removed from the container but kept in viewBuckets, so the same instance
            // is added again if the page is re-instantiated.
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    /**
     * Presenter callback after a save: a plain save shows a centered dialog that is dismissed
     * after 1000 ms, while a share passes the saved file path to FileOperator.sendFile.
     */
    override fun saveSuc(path: String, isVideo: Boolean, isShare: Boolean) {
        textDialogLoading!!.stopLoading()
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
        // The loading dialog is stopped first, then a share or save failure message is chosen by
        // isShare.
        textDialogLoading!!.stopLoading()
        if (isShare)
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val NET_BROWSE = 1//网络大图浏览
        const val LOCAL_BROWSE = 2//本地大图浏览
        const val RESULT_CODE = 400//ActivityForResult返回码


        /**
         * Both starters return without doing anything if the info is not valid, and neither passes
         * browseType, so the viewer opens in NET_BROWSE mode; this variant also turns off the
         * transition so only the enter animation is seen.
         */
        fun startToPhotoBrowseActivity(from: Activity, info: PhotoBrowseInfo) {
            if (!info.valid)
                return

            val intent = Intent(from, PhotoBrowseActivity::class.java)
            intent.putExtra("photoinfo", info)
            from.startActivity(intent)
            from.overridePendingTransition(0, 0)
        }

        fun startToPhotoBrowseActivity(from: Context, info: PhotoBrowseInfo) {
            if (!info.valid)
                return

            val intent = Intent(from, PhotoBrowseActivity::class.java)
            intent.putExtra("photoinfo", info)
            from.startActivity(intent)
        }

        /**
         * Builds a one-photo info whose only source rect is the drawable's on-screen bounds; the
         * rect is force-unwrapped, so the ImageView and its drawable must be non-null.
         */
        fun startPhotoActivity(context: Activity?, imageView: ImageView?, url: String?) {
            val list = ArrayList<String?>()
            val rects = ArrayList<Rect>()
            list.add(url)
            rects.add(getDrawableBoundsInView(imageView)!!)

            val mPhotoInfo = PhotoBrowseInfo.create(list as List<String>, rects, 0)
            PhotoBrowseActivity.startToPhotoBrowseActivity(context!!, mPhotoInfo)
        }

        fun startActivityForResult(
            context: Activity,
            urls: List<String>?,
            position: Int,
            requestCode: Int
        ) {
            // The empty rect list means finish returns scrollPagerCount through setResult instead
            // of animating; no browseType is passed, so the viewer opens in network mode.
            val photoBrowseInfo = PhotoBrowseInfo.create(
                urls!!, ArrayList(1),
                position
            )
            val intent = Intent(context, PhotoBrowseActivity::class.java)
            intent.putExtra("photoinfo", photoBrowseInfo)
            context.startActivityForResult(intent, requestCode)
            context.overridePendingTransition(0, 0)
        }

        /**
         * 获取imageview中drawable在屏幕上的边界
         *
         * @param iv
         * @return drawable的边界,iv或drawable为空时返回null
         */
        fun getDrawableBoundsInView(iv: ImageView?): Rect? {
            if (iv == null || iv.getDrawable() == null)
                return null

            val d = iv.getDrawable()
            val rect = Rect()
            // Starts from the view's global visible rect, shifts it by the image matrix
            // translation (f[2], f[5]) and sizes it by the drawable bounds times the matrix scale
            // (f[0], f[4]), using 1 for a zero scale. For example, left 100, translation 20, width
            // 200 and scale 1.5 give left 120 and right 420.
            iv.getGlobalVisibleRect(rect)

            val border = d.getBounds()//图片资源的边界
            val m = iv.getImageMatrix()
            val f = FloatArray(9)
            m?.getValues(f)

            rect.left += f[2].toInt()
            rect.top += f[5].toInt()
            rect.right = (rect.left + border.width() * if (f[0] == 0f) 1f else f[0]).toInt()
            rect.bottom = (rect.top + border.height() * if (f[4] == 0f) 1f else f[4]).toInt()
            return rect
        }
    }

}
