/*
 * Keeps a three-column grid of photo paths, with an optional trailing PHOTO_ICON marker that acts
 * as the add entry. It launches the PictureSelector gallery to add images and opens a browse
 * screen with on-screen image bounds when a photo is tapped. createAdapter builds the adapter and
 * wires the clicks, and tapping the marker calls show, which stores the listener and starts the
 * gallery with selectPicCode. onResult, called directly or through autoOnResult's lifecycle hook,
 * turns the returned LocalMedia into path strings and hands them to the stored listener and the
 * change listener. Request codes and crop settings are read both at launch and in onResult, so
 * changing them in between makes results miss or take another path.
 */
package com.galvitec.hmly.modules.photo.pick

import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.PhotoBrowseInfo
import com.galvitec.hmly.helper.FileHelper
import com.galvitec.hmly.modules.photo.PhotoBrowseActivity
import com.evverio.component.lifecycle.LifeCycleManager
import com.evverio.component.lifecycle.SimpleActivityLifecycle
import com.evverio.component.utils.ArrayUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File
import java.util.LinkedList

class PhotoPicker {

    companion object {

        /**
         * 照片Icon的标识
         */
        const val PHOTO_ICON = "-1"

        /**
         * 拍照请求码
         */
        const val TAKE_PHOTO_RESULT = 2001

        /**
         * photo请求码与picker请求码的差
         */
        const val DIFF = 10000

        /**
         * 获取列表中所有的照片View在手机上的坐标信息
         */
        fun getRecyclerViewChildRects(recyclerView: RecyclerView): List<Rect>? {
            // Returns null when no child views are attached. Only children currently laid out are
            // visited, so the list covers visible cells only. Children without img_take_photo, or
            // whose image has no drawable, are skipped, so the list can be shorter than the child
            // count.
            val count: Int = recyclerView.childCount
            if (count <= 0) {
                return null
            }

            val childRects: MutableList<Rect> = LinkedList()
            for (line in 0 until count) {
                val child: View? = recyclerView.getChildAt(line)
                if (child != null) {
                    val imgTakePhoto: ImageView? = child.findViewById(R.id.img_take_photo)
                    if (imgTakePhoto != null) {
                        val rect: Rect? = getDrawableBoundsInView(imgTakePhoto)
                        if (rect != null) {
                            childRects.add(rect)
                        }
                    }
                }
            }
            return childRects
        }

        /**
         * 获取图片在View中的位置
         */
        private fun getDrawableBoundsInView(iv: ImageView?):Rect? {
            // A null view or a missing drawable yields null, and getRecyclerViewChildRects then
            // leaves that child out.
            if (iv?.drawable== null) {
                return null
            }

            val d = iv.drawable
            val viewBounds = Rect()
            // Starts from the screen-space rectangle of the visible part of the view, so a clipped
            // view yields a clipped starting corner.
            iv.getGlobalVisibleRect(viewBounds)

            val intrinsicBounds = d.bounds
            // When the view has no matrix, the values stay all zero: the translation adds nothing
            // and the zero-scale checks below treat the scale as 1.
            val values = FloatArray(9)
            val matrix = iv.imageMatrix
            if (null != matrix) {
                matrix.getValues(values)
            }

            val w = intrinsicBounds.width()
            val h = intrinsicBounds.height()
            // Example: view left 100, MTRANS_X 12, drawable width 200, MSCALE_X 0.5 gives left 112
            // and right 112 + 100 = 212.
            viewBounds.left += values[Matrix.MTRANS_X].toInt()
            viewBounds.top += values[Matrix.MTRANS_Y].toInt()
            viewBounds.right = (viewBounds.left + w * (if (values[Matrix.MSCALE_X] == 0f) 1f else values[Matrix.MSCALE_X])).toInt()
            viewBounds.bottom = (viewBounds.top + h * (if (values[Matrix.MSCALE_Y] == 0f) 1f else values[Matrix.MSCALE_Y])).toInt()

            return viewBounds
        }
    }

    /**
     * Null until createAdapter runs. Every other method that touches it either checks for null or
     * assumes createAdapter ran first.
     */
    var photoAdapter: PhotoAdapter? = null
    private var isCanEdit: Boolean = false // 是否可编辑状态
    private var listener: OnSelectedListener? = null // 选择监听
    private var isCamera: Boolean = false // 是否显示相机入口
    private var onImgChangeListener: OnImgChangeListener? = null
    /**
     * setResultCode moves both request codes together, keeping the picker code DIFF above this
     * one.
     */
    private var resultPhotoCode: Int = TAKE_PHOTO_RESULT // 照片的请求码
    private var selectPicCode: Int = 188 // 图片选择器的请求码
    /**
     * Crop is on only while both ratios are above zero. The -1 default keeps it off.
     */
    private var aspect_ratio_x: Int = -1 // 裁剪宽比例
    private var aspect_ratio_Y: Int = -1 // 裁剪高比例

    interface OnSelectedListener {
        fun onSelected(pathList: List<String>)
    }

    interface OnImgChangeListener{
        fun OnImgAdd(paths: ArrayList<String>)
        fun OnImgDelete(path: String)
    }

    /**
     * Forwards results only for the activity passed here to onResult, and returns this for
     * chaining.
     */
    fun autoOnResult(activity: Activity): PhotoPicker {
        LifeCycleManager.getInstance().register(object : SimpleActivityLifecycle(activity) {
            override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
                if (isCurrentActivity(activity)) {
                    onResult(requestCode, resultCode, data)
                }
            }
        })
        return this
    }

    fun setCamera(camera: Boolean) {
        this.isCamera = camera
    }

    /**
     * 创建照片列表的adapter
     * @param isEdit：是否可编辑
     * @param oldUrls：已有照片列表，可编辑且少于9张时在末尾添加加号入口
     */
    @JvmOverloads
    fun createAdapter(context: Activity?, recyclerView: RecyclerView,
                      oldUrls: List<String>?=null, isEdit: Boolean = true) {
        this.isCanEdit = isEdit
        val layoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = layoutManager
        val data = mutableListOf<String>()
        if (!ArrayUtils.isEmpty(oldUrls)) {
            data.addAll(oldUrls!!)
        }
        // The marker is added when editing and fewer than nine URLs are given, so nine is the
        // photo limit. A null list counts as zero.
        if (isCanEdit && (oldUrls == null || oldUrls.size < 9)) {
            data.add(PHOTO_ICON)
        }
        photoAdapter = PhotoAdapter(data, isCanEdit)
        // The change listener gets the path before the removal. Then the marker is re-appended
        // unless the list already ends with it. Example: nine photos with no marker, delete one,
        // and eight photos plus a marker remain.
        photoAdapter!!.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener { // 照片的X事件
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.img_delete) {
                    onImgChangeListener?.OnImgDelete(photoAdapter!!.data[position])
                    adapter.remove(position)
                    if (adapter.data.size != 0 && PHOTO_ICON == adapter.data[adapter.data.size-1]) {
                        return
                    }
                    if (isCanEdit) {
                        photoAdapter!!.addData(PHOTO_ICON)
                    }
                }
            }
        }
        recyclerView.adapter = photoAdapter
        photoAdapter!!.setOnItemClickListener { adapter, _, position ->
            if (PHOTO_ICON == adapter.data[position]) { // 加号icon入口
                // The size includes the marker, so 3 photos plus the marker allows 10 - 4 = 6
                // more, capping the total at nine.
                show(context, 10 - adapter.data.size, object : OnSelectedListener {
                    override fun onSelected(pathList: List<String>) {
                        // New paths go in front, so the marker stays last. Example: 3 photos plus
                        // the marker, pick 6, gives 10 items, and the marker at index 9 is
                        // dropped.
                        photoAdapter!!.data.addAll(0, pathList)
                        if (photoAdapter!!.data.size == 10) {
                            photoAdapter!!.data.removeAt(9)
                        }
                        photoAdapter!!.notifyDataSetChanged()
                    }
                })
            } else {
                // The browse list copies the adapter data without the trailing marker. The tapped
                // adapter position and the first visible position are passed along with the rects
                // of visible children only.
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val urlList = ArrayList<String>()
                urlList.addAll(photoAdapter!!.data)
                if (PHOTO_ICON == urlList[urlList.size - 1]) {
                    urlList.removeAt(urlList.size - 1)
                }
                val photoBrowseInfo = PhotoBrowseInfo.create(urlList
                    , getRecyclerViewChildRects(recyclerView)
                    , position, firstVisibleItem)
                PhotoBrowseActivity.startToPhotoBrowseActivity(context!!, photoBrowseInfo)
            }
        }
    }

    /**
     * Stores the mode even before an adapter exists, so a later createAdapter call overrides it
     * with its own isEdit.
     */
    fun setEditMode(isEdit: Boolean) {
        this.isCanEdit = isEdit
        if (null == photoAdapter) {
            return
        }
        val size = photoAdapter!!.data.size
        if (isEdit) {
            // Example: 5 photos gets a marker appended, while exactly 9 items or a list already
            // ending in the marker is left alone.
            if (size != 9 && (size == 0 || PHOTO_ICON != photoAdapter!!.data[size - 1])) {
                photoAdapter!!.addData(PHOTO_ICON)
            }
        } else if (size > 0 && PHOTO_ICON == photoAdapter!!.data[size - 1]) {
            photoAdapter!!.remove(size - 1)
        }
        // The adapter's own mode is updated after the marker change.
        photoAdapter!!.setCanEdit(isCanEdit)
    }

    fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored, and the listeners are not called.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val selectList = ArrayList<String>()
        if (requestCode == selectPicCode) { // 图片选择器回调
            // With crop on, every item contributes its cutPath. Otherwise later assignments win,
            // so compressPath beats androidQToPath, which beats path.
            val path = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
            for (item in path) {
                if (aspect_ratio_x > 0 && aspect_ratio_Y > 0){
                    selectList.add(item.cutPath)
                    continue
                }
                var url = item.path
                if (item.androidQToPath!=null) url = item.androidQToPath
                if (item.compressPath!=null) url = item.compressPath
                selectList.add(url)
                Log.w("PhotoPicker", "exit" + File(url).exists())
            }
            listener?.onSelected(selectList)
            onImgChangeListener?.OnImgAdd(selectList)
        } else if (requestCode == resultPhotoCode) { // 单独选择照片回调
            if (data != null) {
                val result: List<LocalMedia>? = data.getParcelableArrayListExtra("images")
                if (result != null) {
                    result.forEach {
                        val url: String = if (TextUtils.isEmpty(it.compressPath)) it.path else it.compressPath
                        if (Build.VERSION.SDK_INT > 28) { // 数据源在Android10及以上安卓系统上不能直接加载path路径
                            selectList.add(it.androidQToPath)
                        }else{
                            selectList.add(url)
                        }
                    }
                    listener?.onSelected(selectList)
                    onImgChangeListener?.OnImgAdd(selectList)
                }
            }
        }
    }

    /**
     * Returns a fresh list of every entry except the marker. It is empty when no adapter has been
     * created.
     */
    fun getPhotoDatas(): MutableList<String> {
        val dataList = mutableListOf<String>()
        photoAdapter?.let {
            val data = it.data
            for (i in 0 until data.size){
                if(PHOTO_ICON != data[i]){
                    dataList.add(data[i])
                }
            }
        }
        return dataList;
    }

    /**
     * A null activity does nothing and leaves the stored listener unchanged. Each call replaces
     * the listener, so only the latest caller receives the next gallery result.
     */
    fun show(activity: Activity?, count: Int, listener: OnSelectedListener?) {
        if (null != activity) {
            this.listener = listener
            // Allows up to count images and enables crop only when both ratios are positive. The
            // result returns to the activity's onActivityResult under selectPicCode, which
            // onResult matches.
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(FileHelper.GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(count)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)
                .previewVideo(true)// 是否可预览视频 true or false
                .isCamera(isCamera)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(aspect_ratio_x > 0 && aspect_ratio_Y > 0)// 是否开启裁剪
                .withAspectRatio(1, 1) // 图片裁剪格式系数
                .withAspectRatio(aspect_ratio_x, aspect_ratio_Y) // 图片裁剪格式系数
                .hideBottomControls(true)// 是否隐藏底部工具栏
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false) // 是否圆形裁剪 true or false
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .cutOutQuality(90) // 裁剪输出质量
                .isCompress(true)// 是否压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .compress(true)// 是否压缩
                .isGif(true)// 是否显示gif图片
                .openClickSound(true)// 是否开启点击声音  true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(selectPicCode)
        }
    }

    /**
     * 设置请求码, 照片的自定义请求码
     */
    fun setResultCode(resultCode: Int) {
        // Example: resultCode 2001 gives 2001 for the photo code and 12001 for the picker code.
        // Before this call the defaults are 2001 and 188, which are not DIFF apart.
        resultPhotoCode = resultCode
        selectPicCode = resultCode + DIFF
    }

    fun setOnImgChangeListener(onImgChangeListener: OnImgChangeListener?) {
        this.onImgChangeListener = onImgChangeListener
    }

    /**
     * Both values above zero enable cropping in show and make onResult use cutPath. Zero or a
     * negative value for either turns crop off.
     */
    fun openCrop(aspect_ratio_x: Int, aspect_ratio_y: Int) {
        this.aspect_ratio_x = aspect_ratio_x
        this.aspect_ratio_Y = aspect_ratio_y
    }
}
