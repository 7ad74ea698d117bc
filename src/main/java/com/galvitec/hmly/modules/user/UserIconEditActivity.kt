/*
 * Lets the signed-in user view, replace and save their avatar image. The title bar's right button
 * opens a bottom sheet: the camera and gallery choices pass a single picked image through
 * fileCallback into ossViewModel.upload, the key that then arrives on ossKeyLiveData is written
 * into the shared image field and sent through mutateDetailData, and detailLiveData's response
 * reloads the avatar through initData. The save choice downloads the current avatar URL, showing a
 * progress dialog, after asking for storage permission on API 23 and above. fileCallback is
 * assigned in initView before the menu listener that reads it is registered.
 */
package com.galvitec.hmly.modules.user

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.FileBean
import com.galvitec.hmly.helper.FileHelper
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.type.SysFileInputInput
import com.galvitec.hmly.type.SysFileType
import com.galvitec.hmly.viewModel.OSSModel
import com.galvitec.hmly.viewModel.UserViewModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.mvp.DownloadPresenter
import com.evverio.component.result.RS
import com.evverio.component.utils.AppInfoUtil
import com.evverio.component.utils.ToastUtils
import com.evverio.component.view.dialog.BaseDialog
import com.evverio.component.view.dialog.CommonBottomDialog
import com.evverio.component.view.titleBar.CommTitleBar
import com.tencent.qcloud.tim.uikit.utils.ToastUtil

import java.io.File

class UserIconEditActivity : BaseActivity() {

    /**
     * Created on the first save and reused for every later download.
     */
    private var downloadPresenter: DownloadPresenter? = null
    private lateinit var ossViewModel: OSSModel
    private lateinit var mUserViewModel: UserViewModel
    /**
     * Most recently picked file; the upload observer later writes its storage key into it before
     * building the mutation input.
     */
    private var image: FileBean? = null
    /**
     * Built once on the first save; progressBar is taken from this dialog's layout, so both are
     * reused together.
     */
    private var downloadDialog: BaseDialog? = null
    private var progressBar: ProgressBar? = null

    override fun initView(savedInstanceState: Bundle?) {
        mUserViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        ossViewModel =
            ViewModelProvider(this).get(OSSModel::class.java)
        // Must be assigned before any menu click, because reading an unassigned lateinit property
        // throws UninitializedPropertyAccessException.
        fileCallback = object : FileHelper.CallBack {
            override fun invoke(
                suc: Boolean, any: Any?
            ) {
                if (suc) {
                    // Only the first element is used, matching the count of 1 passed to pickImage.
                    val list = any as ArrayList<*>
                    if (list.isNotEmpty()) {
                        image = list[0] as FileBean
                        // When the path is empty the image field is still replaced, but no upload
                        // starts and no key will arrive.
                        if (!image?.path.isNullOrEmpty()) {
                            ossViewModel.upload(
                                this@UserIconEditActivity, listOf(image!!.path)
                            )
                        }
                    }
                } else {
                    // Failure shows a toast saying no image or video has been selected yet.
                    ToastUtil.toastShortMessage("尚未选取图片或视频")
                }

            }
        }
        findViewById<CommTitleBar>(R.id.titleBar).setTitleBarRightListener(object :
            CommTitleBar.TitleBarRightListener {
            override fun click(v: View?) {
                // Click positions follow this list's order; position 3 (cancel) matches no branch
                // below.
                CommonBottomDialog.Builder(
                    this@UserIconEditActivity, listOf(
                        "拍照",
                        "从手机相册选择",
                        "保存图片",
                        "取消"
                    )
                ).setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        if (position == 0) {
                            // Differs from the gallery branch only in the isCamera value; both
                            // share fileCallback.
                            FileHelper(this@UserIconEditActivity).pickImage(
                                hashMapOf(
                                    "isCamera" to true,
                                    "count" to 1,
                                    "selectVideo" to false
                                ),
                                fileCallback
                            )
                        } else if (position == 1) {
                            FileHelper(this@UserIconEditActivity).pickImage(
                                hashMapOf(
                                    "isCamera" to false,
                                    "count" to 1,
                                    "selectVideo" to false
                                ),
                                fileCallback
                            )
                        } else if (position == 2) {
                            // Runtime permissions begin at API 23 (M); below that the permission
                            // is granted at install, so the download starts directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                RS.stickRequestPermission(
                                    this@UserIconEditActivity,
                                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                    { isGrantAll: Boolean, permissions: Array<out String>, grantResults: IntArray ->
                                        if (isGrantAll) {
                                            download()
                                        } else {
                                            // Denial leads to a dialog that either opens app
                                            // settings or finishes this activity.
                                            showDialogTipUserGoToAppSetting()
                                        }
                                    }
                                )
                            } else {
                                download()
                            }
                        }
                    }
                }).build().show()
            }
        })

        ossViewModel.ossKeyLiveData.observe(this, Observer { result ->
            if (result.isSuc) {
                if (!result.data.isNullOrEmpty()) {
                    if (image != null) {
                        // Only the first returned key is used, matching the single path uploaded
                        // in fileCallback.
                        image?.key = result.data?.get(0)
                        // The first three arguments are null; only the fourth, the file input, is
                        // filled. A null key falls back to an empty string, and a null name falls
                        // back to a fixed error text.
                        mUserViewModel.mutateDetailData(
                            null,
                            null,
                            null,

                            SysFileInputInput.builder()
                                .key(image!!.key?:"")
                                .size(image!!.size)
                                .name(image!!.name?:"未知错误")
                                .type(SysFileType.IMAGE)
                                .build()
                        )
                    }

                }
            }
        })

        //修改资料结果
        mUserViewModel.detailLiveData.observe(this, Observer { result ->
            setResult(Activity.RESULT_OK)
            // Every emission, whether or not it succeeded, sets RESULT_OK and reloads the avatar
            // from LoginHelper.
            initData()
        })
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_user_icon_edit
    }

    override fun initData() {
        // The placeholder and error images are the same default face, so a loading or failed
        // avatar looks identical.
        Glide.with(Component.getContext()).load(LoginHelper.getAvatar())
            .placeholder(R.drawable.ic_face_default)
            .error(R.drawable.ic_face_default)
            .into(findViewById<ImageView>(R.id.ivIcon))
    }

//下载图片
    fun download() {
        // An empty avatar URL skips the download and shows a toast that there is no image to save.
        if (LoginHelper.getAvatar().isNotEmpty()) {
            if (downloadPresenter == null) {
                downloadPresenter = DownloadPresenter(this)
            }
            if (downloadDialog == null) {
                downloadDialog = BaseDialog.Builder(this)
                    .setContentViewID(R.layout.dialog_download).create()
                downloadDialog?.setCanceledOnTouchOutside(false);
                downloadDialog?.setCancelable(false);
                downloadDialog?.helper?.getView<TextView>(R.id.tv_dialog_title)?.text = "图片下载中..."
                progressBar = downloadDialog?.helper?.getView(R.id.progress_bar)
                // A horizontal ClipDrawable anchored at START reveals the colour from the left in
                // proportion to progress; with a maximum of 100, a progress of 50 fills the left
                // half.
                val drawable = ClipDrawable(
                    ColorDrawable(resources.getColor(R.color.colorPrimary)),
                    Gravity.START, ClipDrawable.HORIZONTAL
                )
                progressBar?.progressDrawable = drawable
            }

            // Reset on every save because the bar and dialog survive from earlier downloads.
            progressBar?.progress = 0
            downloadDialog?.show()
            // The callbacks below update the reused bar and dismiss the dialog; a null file makes
            // the success toast end in "null".
            downloadPresenter?.download(
                LoginHelper.getAvatar(),
                LoginHelper.getAvatarName(),
                object : DownloadPresenter.View {

                    override fun downloadSuc(file: File?) {
                        downloadDialog?.dismiss()
                        ToastUtils.showLongToast(
                            this@UserIconEditActivity,
                            "图片已保存至：" + file?.path
                        )
                    }

                    override fun downloadProgress(progress: Int) {
                        // The value is passed to the bar unchanged, so it is read against the
                        // bar's maximum.
                        progressBar?.setProgress(progress)
                    }

                    override fun downloadFail(errorMessage: String?) {
                        downloadDialog?.dismiss()
                        ToastUtils.showLongToast(
                            this@UserIconEditActivity,
                            "保存失败"
                        )
                    }

                })
        } else {
            ToastUtils.showLongToast(
                this,
                "没有图片可以保存"
            )
        }
    }

    /**
     * 权限拒绝，跳转到设置
     */
    fun showDialogTipUserGoToAppSetting() {
        // Skipping the dialog while the activity is finishing avoids showing a window on an
        // activity that is going away.
        if (!isFinishing) {
            val builder = AlertDialog.Builder(this)
            // The dialog is not cancelable, so the user must choose: the positive button opens
            // settings, and the negative button finishes this activity.
            builder.setTitle("存储权限不可用")
                .setMessage(
                    "请在-应用设置-权限-中，允许" + AppInfoUtil.getAppName(
                        this
                    )
                        .toString() + "使用存储权限，正常保存用户数据"
                )
                .setPositiveButton("立即开启") { _: DialogInterface?, _: Int -> goToAppSetting() }
                .setNegativeButton(
                    "取消"
                ) { _: DialogInterface?, _: Int -> finish() }
                .setCancelable(false).show()
        }
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private fun goToAppSetting() {
        val intent = Intent()
        // The settings screen is started in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" scheme URI naming this app's package selects its page under
        // ACTION_APPLICATION_DETAILS_SETTINGS.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Declared here but assigned at the start of initView.
     */
    private lateinit var fileCallback: FileHelper.CallBack
}
