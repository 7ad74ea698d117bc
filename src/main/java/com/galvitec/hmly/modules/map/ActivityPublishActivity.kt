/*
 * Lets the user write text, choose a destination and attach up to eight photos or one video, then
 * publishes the result as a post. Picked files collect in imageResultResult and are pushed into
 * uploadPhotoAdapter, whose grid ends with a plus cell while there is room for more photos. A text
 * watcher, the picker callback and the delete path each enable or grey out the publish button. On
 * publish, local paths go to ossViewModel first, and its ossKeyLiveData observer calls
 * activityPublishModel.activityPublish with the uploaded keys; mutateLiveData then reports success
 * or failure. Both observers share textDialogLoading, which is created on each publish click.
 */
package com.galvitec.hmly.modules.map

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.FileBean
import com.evverio.component.comm.MultiItemResult
import com.galvitec.hmly.bean.PhotoBrowseInfo
import com.galvitec.hmly.event.PhotoDelEvent
import com.galvitec.hmly.helper.FileHelper
import com.galvitec.hmly.modules.map.adapter.UploadPhotoAdapter
import com.galvitec.hmly.modules.photo.PhotoBrowseActivity
import com.galvitec.hmly.modules.photo.PhotoPreviewActivity
import com.galvitec.hmly.modules.video.VideoBrowseActivity
import com.galvitec.hmly.type.MomentTrendsFileType
import com.galvitec.hmly.viewModel.ActivityPublishModel
import com.galvitec.hmly.viewModel.OSSModel
import com.evverio.component.base.BaseActivity
import com.evverio.component.result.RS
import com.evverio.component.utils.AppInfoUtil
import com.evverio.component.utils.ToastUtils
import com.evverio.component.utils.ToolUtils
import com.evverio.component.view.dialog.TextDialogLoading
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_publish.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 活动发布界面
 */
class ActivityPublishActivity : BaseActivity() {
    /**
     * Values held in uploadContentType; they choose the loading tip, the upload failure toast and
     * the MomentTrendsFileType sent with the post.
     */
    val UPLOAD_IMAGE = 1//图片
    val UPLOAD_VIDEO = 2//视频
    /**
     * Set by the picker callback from the type of the first picked file, so it reflects the most
     * recent non-empty pick.
     */
    var uploadContentType = UPLOAD_IMAGE
    /**
     * Filled from the launching intent in initData and replaced by DestSelectActivity; a null id
     * or name is sent as an empty string when publishing.
     */
    var selectDestId: String? = null
    var selectDestName: String? = null
    /**
     * Replaced on each publish click; the result observers stop whichever instance is current at
     * that moment.
     */
    var textDialogLoading: TextDialogLoading? = null

    lateinit var activityPublishModel: ActivityPublishModel
    lateinit var ossViewModel: OSSModel

    override fun setLayoutID(): Int {
        return R.layout.activity_publish
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_cancel.setOnClickListener {
            finish()
        }
        //新增一个禁用不可点击，
        rtv_publish.isEnabled = false

        activityPublishModel =
            ViewModelProvider(this).get(ActivityPublishModel::class.java)
        ossViewModel =
            ViewModelProvider(this).get(OSSModel::class.java)

        //自动获取选择的活动目的地id和名称
        rcl_select_dest.setOnClickListener {
            // Passes the current id so the destination screen can start from the existing choice.
            val intent = Intent(this, DestSelectActivity::class.java)
                .putExtra("selectId", selectDestId)
            RS.stickActivityResult(this, intent) { code, data ->
                if (code == -1) {
                    selectDestId = data?.getStringExtra("selectId")
                    selectDestName = data?.getStringExtra("selectName")
                    tv_destination.text = selectDestName
                }
            }
        }

        // Four columns with 8dp spacing between cells; the false argument leaves no spacing on the
        // outer edges.
        rcv_upload_photo.layoutManager = GridLayoutManager(this, numPerLine, GridLayoutManager.VERTICAL, false)
        rcv_upload_photo.addItemDecoration(
            GridSpacingItemDecoration(
                numPerLine,
                ScreenUtil.getPxByDp(8F),
                false
            )
        )
        rcv_upload_photo.adapter = uploadPhotoAdapter
        // The grid starts with only the plus placeholder, which opens the picker when tapped.
        uploadPhotoAdapter.addData(addItemResult)

        // Position indexes adapter data, which includes the plus cell, so it is passed straight to
        // the helpers that read or remove adapter items.
        uploadPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.getId()) {
                R.id.iv_photo_add -> {
                    //加号
                    selectPhotoOrVideo(
                        addItemResult,
                        uploadPhotoAdapter
                    )
                }
                R.id.iv_photo_del -> {
                    deletePhotoOrVideo(
                        uploadPhotoAdapter,
                        position,
                        addItemResult
                    )
                }
                R.id.iv_photo_show -> {
                    previewPhoto(position, uploadPhotoAdapter)
                }
                R.id.iv_video_play -> {
                    // Storage read permission is only requested at runtime from API 23; below that
                    // the video opens at once, and a refusal leads to the dialog that offers the
                    // app settings.
                    if (Build.VERSION.SDK_INT >= 23) {
                        val permissions = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        RS.stickRequestPermission(this, permissions) { isGrantAll, permissions, grantResults ->
                            if (isGrantAll) {
                                ToastUtil.toastLongMessage("已授权")
                                previewVideo(
                                    position,
                                    view,
                                    uploadPhotoAdapter
                                )
                            } else {
                                showDialogTipUserGoToAppSetting()
                            }
                        }
                    } else {
                        previewVideo(
                            position,
                            view,
                            uploadPhotoAdapter
                        )
                    }
                }
                R.id.iv_video_del -> {
                    //视频删除，直接跟图片删除一样，跳过判断，执行删除数据，重新添加加号View
                    deletePhotoOrVideo(
                        uploadPhotoAdapter,
                        position,
                        addItemResult
                    )
                }
            }
        }

        // 添加输入监听器
        val editText = findViewById<EditText>(R.id.et_publish_content)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 在文字变化之前的回调函数，这里可以不做任何操作
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 文字变化时的回调函数，这里可以不做任何操作
            }

            // Publish is allowed when the text is non-empty or the grid holds at least one photo
            // or video cell; the plus cell does not count. For example, clearing the text with one
            // photo attached keeps the button enabled.
            override fun afterTextChanged(s: Editable?) {
                // 文字变化之后的回调函数
                val text = rtv_publish
                // 判断是否已有照片视频
               val onlyPhoto = uploadPhotoAdapter.data.filter { it?.itemType == UploadPhotoAdapter.ITEM_TYPE_PHOTO_SHOW || it?.itemType == UploadPhotoAdapter.ITEM_TYPE_VIDEO_SHOW }
                if(onlyPhoto.isEmpty()){
                    if (s.toString().isEmpty()){
                        text.delegate.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
                        rtv_publish.isEnabled =false
                    }else{
                        rtv_publish.isEnabled =true
                        text.delegate.setBackgroundColor(resources.getColor(R.color.color_ed9d4e))
                    }
                }else{
                    rtv_publish.isEnabled =true
                    text.delegate.setBackgroundColor(resources.getColor(R.color.color_ed9d4e))
                }
            }
        })

        //动态发布结果监听
        activityPublishModel.mutateLiveData.observe(this, Observer { liveResult ->
            textDialogLoading?.stopLoading()
            if (liveResult.isSuc) {
                ToastUtil.toastShortMessage("动态发布成功")
                finish()
            } else {
                ToastUtil.toastShortMessage("动态发布失败")
            }
        })

        //OSS上传监听
        ossViewModel.ossKeyLiveData.observe(this, Observer { liveResult ->
            if (liveResult.isFinish) {
                if (liveResult.isSuc) {
                    activityPublishModel.activityPublish(
                        content = findViewById<EditText>(R.id.et_publish_content).text.toString(),
                        scId = selectDestId ?: "",
                        scName = selectDestName ?: "",
                        fileContent = liveResult.data ?: listOf(),
                        fileType = if (uploadContentType == UPLOAD_IMAGE) MomentTrendsFileType.PICTURE else MomentTrendsFileType.VIDEO
                    )
                    textDialogLoading?.setLoadingTip("动态发布中...")
                } else {
                    ToastUtil.toastShortMessage(if (uploadContentType == UPLOAD_IMAGE) "图片上传失败" else "视频上传失败")
                    textDialogLoading?.stopLoading()
                }
            }
        })
        //动态发布点击事件
        rtv_publish.setOnClickListener {
            // The plus cell is filtered out, and each remaining file contributes its local path,
            // with a null path turned into an empty string.
            val onlyPhoto = uploadPhotoAdapter.data.filter { it?.itemType == UploadPhotoAdapter.ITEM_TYPE_PHOTO_SHOW || it?.itemType == UploadPhotoAdapter.ITEM_TYPE_VIDEO_SHOW }
            val listPath = onlyPhoto.map {
                (it?.data as FileBean).path ?: ""
            }
            textDialogLoading = TextDialogLoading(this)
            val loadingTip = if (uploadContentType == UPLOAD_IMAGE) "图片上传中..." else "视频上传中..."
            // With no attachments the upload step is skipped and a text-only post is sent with an
            // empty file list and the picture type.
            if (listPath.isNotEmpty()) {
                ossViewModel.upload(paths = listPath)
                textDialogLoading?.setLoadingTip(loadingTip)
            } else {
                //无上传动态数据，直接进行动态发布
                activityPublishModel.activityPublish(
                    content = findViewById<EditText>(R.id.et_publish_content).text.toString(),
                    scId = selectDestId ?: "",
                    scName = selectDestName ?: "",
                    fileContent = listOf(),
                    fileType = MomentTrendsFileType.PICTURE
                )
                textDialogLoading?.setLoadingTip("动态发布中...")
            }
            // Started after the request is fired; one of the two observers above stops it.
            textDialogLoading?.startLoading()
        }
    }

    /**
     * 提示用户前往应用设置开启存储权限
     */
    private fun showDialogTipUserGoToAppSetting() {
        // The isFinishing check keeps the dialog off a screen that is closing. The dialog cannot
        // be dismissed by back or outside taps, and choosing cancel closes the whole screen.
        if (!isFinishing) {
            AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许${AppInfoUtil.getAppName(this)}使用存储权限，正常保存用户数据")
                .setPositiveButton("立即开启") { dialog, id ->
                    goToAppSetting()
                }
                .setNegativeButton("取消") { d, i ->
                    finish()
                }
                .setCancelable(false).show()
        }
    }

    /**
     * 跳转应用详情界面
     */
    private fun goToAppSetting() {
        val intent = Intent()
        // NEW_TASK lets the settings page open as its own task; the package uri points it at this
        // app's details page, where storage permission can be granted.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun previewVideo(position: Int, view: View?, uploadPhotoAdapter: UploadPhotoAdapter) {
        // Position must point at a video cell, since its data is cast to FileBean and its path is
        // opened as a local file.
        val file = uploadPhotoAdapter.data[position]?.data as FileBean
        Environment.getExternalStorageDirectory().absolutePath
        val activity = ToolUtils.getActivity(this)
        VideoBrowseActivity.startActivity(
            activity,
            view!!,
            file.path,
            isLocal = true
        )
    }

    private fun previewPhoto(position: Int, uploadPhotoAdapter: UploadPhotoAdapter) {
        val urls = mutableListOf<String>()
        // The start position is the adapter position; the plus cell is kept last, so photo
        // positions match their indices in this filtered list.
        val onlyPhoto = uploadPhotoAdapter.data.filter { it?.itemType == UploadPhotoAdapter.ITEM_TYPE_PHOTO_SHOW }
        for (bean in onlyPhoto) {
            urls.add((bean?.data as FileBean).path)
        }
        // No source rectangles are supplied for the browse screen.
        val videos: List<Rect> = ArrayList(1)
        //本地浏览进行新增逻辑，先构建预览数据请求列表
        val photoInfo = PhotoBrowseInfo.create(urls, videos, position)
        val intent = Intent(this, PhotoBrowseActivity::class.java)
        intent.putExtra("photoinfo", photoInfo)
        intent.putExtra("browseType", 2)
        startActivity(intent)
    }

    /**
     * Sends every photo cell's FileBean to PhotoPreviewActivity as a parcelable list under
     * "files".
     */
    private fun showPhoto(uploadPhotoAdapter: UploadPhotoAdapter) {
        val onlyPhoto = uploadPhotoAdapter.data.filter { it?.itemType == UploadPhotoAdapter.ITEM_TYPE_PHOTO_SHOW }
        val files = ArrayList<FileBean>()
        for (bean in onlyPhoto) {
            files.add(bean?.data as FileBean)
        }
        val intent = Intent(this, PhotoPreviewActivity::class.java)
        intent.putParcelableArrayListExtra("files", files)
        startActivity(intent)
    }

    /**
     * The cap counts photo cells in imageResultResult and cells in the adapter after a delete; the
     * plus cell is added only while below it.
     */
    val maxPhotoNum = 8//最多添加8张
    val numPerLine = 4 //一行四个
    var uploadPhotoAdapter: UploadPhotoAdapter = UploadPhotoAdapter()
    /**
     * One placeholder instance is reused; code checks for ITEM_TYPE_ADD at the end of the list
     * before adding it, so the grid never shows two plus cells.
     */
    val addItemResult = MultiItemResult<FileBean>(UploadPhotoAdapter.ITEM_TYPE_ADD, FileBean())//新增占位条目数据

    private fun deletePhotoOrVideo(
        uploadPhotoAdapter: UploadPhotoAdapter,
        position: Int,
        addItemResult: MultiItemResult<FileBean>
    ) {
        // Example: eight photos and no plus; removing one leaves count 7 with a photo last, so the
        // plus is appended and the grid again shows eight cells.
        uploadPhotoAdapter.remove(position)
        val count = uploadPhotoAdapter.itemCount
        val lastItem = uploadPhotoAdapter.getItem(count - 1)
        //判断最后一个条目是否是加号，如果是则不插入"加号"
        val isLastAdd = lastItem?.itemType == UploadPhotoAdapter.ITEM_TYPE_ADD
        if (count < maxPhotoNum && !isLastAdd) {
            //如果新数据总数小于最大数量，则插入一个“+”
            uploadPhotoAdapter.addData(addItemResult)
        }
        // This path only disables the button; enabling again is left to the text watcher and the
        // picker callback.
        val hasFile = uploadPhotoAdapter.data.any { it?.itemType == UploadPhotoAdapter.ITEM_TYPE_PHOTO_SHOW || it?.itemType == UploadPhotoAdapter.ITEM_TYPE_VIDEO_SHOW }
        if (!hasFile && findViewById<EditText>(R.id.et_publish_content).text.toString().isEmpty()) {
            rtv_publish.isEnabled = false
            rtv_publish.delegate.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
        }
    }

    /**
     * The picker's working list and the source for setNewData; it persists across picks, so photos
     * from a later pick are appended to earlier ones.
     */
    var imageResultResult = arrayListOf<MultiItemResult<FileBean>>()
    private fun selectPhotoOrVideo(
        addItemResult: MultiItemResult<FileBean>,
        uploadPhotoAdapter: UploadPhotoAdapter
    ) {
        var helper = FileHelper(this@ActivityPublishActivity)
        //动态逻辑，如果已有图片后“+”占位
        val count =
            maxPhotoNum - if (imageResultResult.isEmpty()) 0 else imageResultResult.size - 1
        helper.pickImage(
            hashMapOf("isCamera" to false, "count" to count, "selectVideo" to (imageResultResult.isEmpty() || imageResultResult.size == 1)),
            object : FileHelper.CallBack {
                override fun invoke(suc: Boolean, any: Any?) {
                    if (suc) {
                        Log.i("pickPhoto", any.toString())
                        //判断输入框是否区有照片视频
                        val sequenceValue = findViewById<EditText>(R.id.et_publish_content).text.toString()
                        // The helper's result is cast to a list of FileBean; an empty list
                        // disables publishing unless the text box has content.
                        val list = any as java.util.ArrayList<FileBean>
                        if(sequenceValue.isEmpty()){
                            val text = rtv_publish
                            if(list.isEmpty()){
                                rtv_publish.isEnabled =false
                                text.delegate.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
                            }else{
                                rtv_publish.isEnabled =true
                                text.delegate.setBackgroundColor(resources.getColor(R.color.color_ed9d4e))
                            }
                        }else{
                            val text = rtv_publish
                            rtv_publish.isEnabled =true
                            text.delegate.setBackgroundColor(resources.getColor(R.color.color_ed9d4e))
                        }
                        if (list.isNotEmpty()) {
                            // The trailing plus is removed before new files are appended, so it
                            // can be re-added at the end below.
                            if (imageResultResult.isNotEmpty()) {
                                if (imageResultResult[imageResultResult.size - 1].itemType == UploadPhotoAdapter.ITEM_TYPE_ADD) {
                                    imageResultResult.removeAt(imageResultResult.size - 1)
                                }
                            }
                            // A video replaces everything held so far, and only the first picked
                            // file is kept; the toast tells the user when more than one came back.
                            if (list[0].type.equals("VIDEO")) {
                                uploadContentType = UPLOAD_VIDEO
                                imageResultResult.clear()
                                imageResultResult.add(MultiItemResult(UploadPhotoAdapter.ITEM_TYPE_VIDEO_SHOW, list[0]))
                                if (list.size > 1) {
                                    ToastUtils.showShortCenterToast(
                                        this@ActivityPublishActivity,
                                        "视屏只能上传一个"
                                    )
                                }
                            } else {
                                uploadContentType = UPLOAD_IMAGE
                                for (itemData in list) {
                                    imageResultResult.add(MultiItemResult(UploadPhotoAdapter.ITEM_TYPE_PHOTO_SHOW, itemData))
                                }
                            }
                        }
                        // The plus is re-added only for photos below the cap; example: three new
                        // photos give size 3, the plus makes 4, while eight photos leave no plus.
                        if(uploadContentType == UPLOAD_IMAGE && imageResultResult.size < maxPhotoNum && imageResultResult.lastOrNull()?.itemType != UploadPhotoAdapter.ITEM_TYPE_ADD){
                            imageResultResult.add(addItemResult)
                        }
                        // The adapter's whole data set is replaced by the working list, including
                        // the trailing plus when present.
                        uploadPhotoAdapter.setNewData(imageResultResult as List<MultiItemResult<*>>)
                    } else {
                        // When the helper reports no success, the grid and button are left
                        // unchanged.
                        ToastUtil.toastShortMessage("尚未选取图片或视频")
                    }
                }
            })
    }

    override fun initData() {
        // The screen can open with a destination already chosen, passed under the same extra keys
        // DestSelectActivity returns.
        selectDestId = intent?.getStringExtra("selectId")
        selectDestName = intent?.getStringExtra("selectName")
        tv_destination.text = selectDestName
    }

    /**
     * Delete events from EventBus are handled on the main thread; event.index is used directly as
     * an adapter position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoDelEvent(event: PhotoDelEvent) {
        deletePhotoOrVideo(
            uploadPhotoAdapter,
            event.index,
            addItemResult
        )
    }

    /**
     * Returning true is what makes onPhotoDelEvent receive events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
