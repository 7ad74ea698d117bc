/*
 * Asks updateModel whether a newer app version exists, offers it in a dialog, then downloads and
 * installs the package while showing progress. checkUpdate sends the request and attaches one
 * observer to each model's LiveData for the given owner. A result that needs an update opens show,
 * whose install button calls downloadInstallAPK. That method sets downloading and starts the
 * download. The download observer then moves the progress bar and, on finish, installs the file or
 * toasts the error. The download observer exists only after checkUpdate, so that call must come
 * first.
 */
package com.galvitec.hmly.helper

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.galvitec.hmly.R
import com.galvitec.hmly.bean.CheckUpdateBean
import com.galvitec.hmly.viewModel.CheckUpdateModel
import com.galvitec.hmly.viewModel.DownloadModel
import com.evverio.component.comm.LiveResult
import com.evverio.component.comm.ProgressLiveResult
import com.evverio.component.mvp.BaseViewModel
import com.evverio.component.utils.AppInfoUtil
import com.evverio.component.view.dialog.BaseDialog
import com.evverio.component.view.dialog.TextDialogLoading

import java.io.File

class CheckUpdateHelper : BaseViewModel() {

    private val updateModel: CheckUpdateModel by lazy {
        getViewModel(CheckUpdateModel::class.java)
    }

    private val downloadModel: DownloadModel by lazy {
        getViewModel(DownloadModel::class.java)
    }

    private var downloadDialog: BaseDialog? = null;
    private var progressBar: ProgressBar? = null
    /**
     * Kept so the next checkUpdate can detach them first; without that, each call would add
     * another observer and repeat every toast, dialog or install.
     */
    private var updateObserver: Observer<LiveResult<CheckUpdateBean>>? = null
    private var downloadObserver: Observer<ProgressLiveResult<File>>? = null
    /**
     * True from downloadInstallAPK until the finished result arrives. While it is false the
     * download observer ignores emissions, such as a value LiveData replays when the observer
     * attaches.
     */
    private var downloading = false

    /**
     * toast only decides whether the loading dialog and the up-to-date or error toasts appear; the
     * update dialog opens whenever needUpdate is true.
     */
    fun checkUpdate(context: Context, owner: LifecycleOwner, toast: Boolean) {
        var dialogLoading: TextDialogLoading? = null
        if (toast) {
            dialogLoading = TextDialogLoading(context, "检查更新中")
            dialogLoading.startLoading()
        }

        // The request is sent before observing. The previous observer is removed so only one stays
        // on the shared LiveData, and a result left from an earlier check is skipped.
        val staleResult = updateModel.updateLiveData.value
        updateObserver?.let { updateModel.updateLiveData.removeObserver(it) }
        updateModel.checkUpdate()
        // LiveData replays its current value to a newly active observer; that replay is the case
        // the identity check against staleResult catches.
        updateModel.updateLiveData.observe(owner, Observer<LiveResult<CheckUpdateBean>> {
            if (it === staleResult) return@Observer
            dialogLoading?.stopLoading()
            if (it.isSuc) {
                // A successful result must carry data; a null there throws at this point.
                it.data!!.let { bean ->
                    if (bean.needUpdate) {
                        show(context, bean)
                    } else {
                        if (toast) {
                            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } else {
                if (toast) {
                    Toast.makeText(context, it.errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }.also { updateObserver = it })

        downloadObserver?.let { downloadModel.downloadLiveData.removeObserver(it) }
        downloadModel.downloadLiveData.observe(owner, Observer<ProgressLiveResult<File>> {
            if (!downloading) return@Observer
            if (!it.isFinish) {
                progressBar?.progress = it.progress
            } else {
                // Cleared first so any later emission is ignored until another download is
                // started.
                downloading = false
                if (it.isSuc && it.data != null) {
                    downloadDialog?.dismiss()
                    Toast.makeText(context, "正在安装${AppInfoUtil.getAppName(context)}", Toast.LENGTH_SHORT).show()
                    updateModel.installApK(it.data!!)
                } else {
                    downloadDialog?.dismiss()
                    Toast.makeText(context, it.errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }.also { downloadObserver = it })
    }

    /**
     * The dialog is cancelable only when needForceUpdate is false, and the quit button's
     * visibility is set from the same flag. Install starts the download before dismissing this
     * dialog.
     */
    private fun show(context: Context, checkUpdateBean: CheckUpdateBean) {
        val builder = BaseDialog.Builder(context)
        builder.setGravity(Gravity.CENTER)
                .setOnClick(R.id.tv_quit, R.id.tv_install)
                .setOnClickListener(object : BaseDialog.OnDialogClickListener {
                    override fun onClick(dialog: BaseDialog, view: View) {
                        when (view.id) {
                            R.id.tv_quit -> {
                                dialog.dismiss()
                            }
                            R.id.tv_install -> {
                                downloadInstallAPK(context, checkUpdateBean.downloadUrl)
                                dialog.dismiss()
                            }
                            else -> {
                            }
                        }
                    }
                })
                .setCancelAble(!checkUpdateBean.needForceUpdate)
                .setContentViewID(R.layout.dialog_check_update)
                .create().apply {
                    getHelper()
                            .setText(R.id.tv_version_name, checkUpdateBean.versionName)
                            .setText(R.id.tv_update_content, checkUpdateBean.updateContent)
                            .setGone(R.id.tv_quit, !checkUpdateBean.needForceUpdate)
                }.show()

    }

    private fun downloadInstallAPK(context: Context, downloadLink: String) {
        // Built once and reused together with progressBar, so later calls keep the context of the
        // first call.
        if (downloadDialog == null) {
            downloadDialog = BaseDialog.Builder(context)
                    .setContentViewID(R.layout.dialog_download)
                    .create().apply {
                        // The user cannot close it; only the download observer dismisses it when
                        // the download finishes.
                        setCanceledOnTouchOutside(false)
                        setCancelable(false);
                        progressBar = getHelper()?.getView(R.id.progress_bar)
                        // ClipDrawable shows a share of its width matching its level, which
                        // ProgressBar sets from progress, giving a bar filled from the start edge.
                        val drawable = ClipDrawable(ColorDrawable(context.resources.getColor(R.color.colorPrimary)), Gravity.START, ClipDrawable.HORIZONTAL)
                        progressBar?.progressDrawable = drawable
                    }
        }
        // Reset so a reused dialog does not show the previous download's progress.
        progressBar?.progress = 0
        downloadDialog?.show()
        // Set before download so the observer already accepts the first emission, even one posted
        // at once.
        downloading = true
        downloadModel.download(downloadLink)
    }
}
