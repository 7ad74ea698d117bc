/*
 * checkUpdate fetches the update info on the IO dispatcher and posts a LiveResult to
 * updateLiveData. On success it posts the bean, with needUpdate set by comparing its version with
 * the installed one; otherwise it posts a failure message. installApK hands a downloaded APK to
 * the system installer through an ACTION_VIEW intent.
 */
package com.galvitec.hmly.viewModel

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.evverio.component.Component
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.KtJsonCallback
import com.evverio.component.mvp.BaseViewModel
import com.evverio.component.utils.AppInfoUtil
import com.galvitec.hmly.bean.CheckUpdateBean
import com.galvitec.hmly.bean.Result
import com.galvitec.hmly.http.HttpConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import java.io.File

/**
 * Asks the server for the latest version and installs a downloaded APK.
 */
class CheckUpdateModel : BaseViewModel() {

    /**
     * Created on first access; each checkUpdate call posts one LiveResult to it.
     */
    val updateLiveData: MutableLiveData<LiveResult<CheckUpdateBean>> by lazy { MutableLiveData() }

    fun checkUpdate() {
        launch(Dispatchers.IO) {
            get(HttpConstant.IP + HttpConstant.CHECK_UPDATE).build()
                .execute(object : KtJsonCallback<Result<CheckUpdateBean>>(this@CheckUpdateModel) {
                    override fun onGetDataSuccess(data: Result<CheckUpdateBean>) {
                        val bean = data.result
                        // Only a true status with a non-null result counts as success; otherwise
                        // the server's msg, or a fixed fallback text, is posted.
                        if (data.status && bean != null) {
                            bean.needUpdate = isNewer(bean.versionName, AppInfoUtil.getVersionName(Component.getContext()))
                            // postValue works from any thread, so the result can be posted from
                            // the IO work.
                            updateLiveData.postValue(LiveResult(true, data = bean))
                        } else {
                            updateLiveData.postValue(LiveResult(false, data.msg ?: "检查更新失败"))
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        updateLiveData.postValue(LiveResult(false, e.message ?: "检查更新失败"))
                        // The failure is posted first, and then the base callback handles the
                        // error as well.
                        super.onError(call, e, id)
                    }
                })
        }
    }

    /**
     * Compares dotted version names number by number, so "1.10.0" is newer than "1.9.3".
     */
    private fun isNewer(latest: String, current: String): Boolean {
        // Parts that are not numbers count as 0, so "2.0-beta" becomes [2, 0].
        val a = latest.split(".").map { it.toIntOrNull() ?: 0 }
        val b = current.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            // Missing parts count as 0: "1.10" against "1.9.3" compares 1-1, then 10-9 = 1 > 0, so
            // it is newer, while "1.2" against "1.2.0" never differs.
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        // Equal versions are not newer, so needUpdate stays false.
        return false
    }

    fun installApK(file: File) {
        val context = Component.getContext()
        // From Android 7 on, the installer gets the file through the app's FileProvider; before
        // that it reads only file Uris.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file) else Uri.fromFile(file)
        // NEW_TASK lets the installer start from a context that is not an Activity, and the read
        // grant lets it open the content Uri.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
