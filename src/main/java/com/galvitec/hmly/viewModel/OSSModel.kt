/*
 * Uploads a list of local files through OssUtils and publishes progress and the outcome as
 * ProgressLiveResult values. upload feeds each non-empty path in turn to uploadSingle on the IO
 * dispatcher. uploadSingle turns the callback-style upload into a suspending call with a
 * CompletableDeferred. progressMap is shared between upload and the progress callbacks and holds a
 * percentage for each path; these are averaged into ossFileLiveData, from which ossKeyLiveData
 * derives the uploaded keys.
 */
package com.galvitec.hmly.viewModel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galvitec.hmly.bean.FileBean
import com.galvitec.hmly.utils.OssUtils
import com.galvitec.oss.await.Await
import com.evverio.component.Component
import com.evverio.component.comm.ProgressLiveResult
import com.evverio.component.mvp.BaseViewModel
import com.evverio.component.utils.FileOperator
import com.evverio.component.utils.UriUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import java.io.File
import java.util.concurrent.CancellationException

class OSSModel : BaseViewModel() {

    /**
     * Keyed by path, so a path given twice has one entry and counts once in the average.
     */
    private val progressMap = HashMap<String, Int>()

    val ossFileLiveData = MutableLiveData<ProgressLiveResult<List<FileBean>>>()
    val ossKeyLiveData: LiveData<ProgressLiveResult<List<String>>> =
        Transformations.map(ossFileLiveData) {
            // Only a finished, successful result carries keys; a null key becomes an empty string
            // and null data becomes an empty list.
            if (it.isFinish && it.isSuc) {
                ProgressLiveResult(true, true, data = it.data?.map { bean -> bean.key ?: "" } ?: emptyList())
            } else {
                // Every other state passes through without data.
                ProgressLiveResult(it.isFinish, it.isSuc, it.progress, it.errorMessage)
            }
        }


    /**
     * 文件上传
     */
    fun upload(
        context: Context = Component.getContext(),
        paths: List<String?>?
    ) {
        // Null or empty input posts a finished result at once and starts no upload.
        if (paths.isNullOrEmpty()) {
            ossFileLiveData.postValue(ProgressLiveResult(true))
            return
        }
        // Cleared before each batch so the average covers only the current paths.
        progressMap.clear()
        paths.forEach { if (!it.isNullOrEmpty()) progressMap[it] = 0 }
        launch {
            val list = ArrayList<FileBean>()
            // Uploads run one after another, because each emit waits for uploadSingle to return.
            flow {
                paths.forEach { path ->
                    if (!path.isNullOrEmpty()) {
                        emit(uploadSingle(context, path))
                    }
                }
            }.flowOn(Dispatchers.IO).onCompletion {
                // A null cause means every upload completed; otherwise the first failure ends the
                // flow, its message is posted, and files already uploaded are left out of the
                // result.
                if (it == null) {
                    ossFileLiveData.postValue(ProgressLiveResult(true, true, data = list))
                } else {
                    ossFileLiveData.postValue(
                        ProgressLiveResult(
                            true,
                            false,
                            errorMessage = it.message ?: "无法上传文件"
                        )
                    )
                }
            }.collect { fileBean ->
                list.add(fileBean)
            }
        }
    }

    private suspend fun uploadSingle(context: Context, path: String): FileBean {
        val deferred = CompletableDeferred<FileBean>()
        val task = OssUtils.upload(
            context,
            path,
            object : Await<String> {
                override fun suc(t: String) {
                    val uri = UriUtils.PathToUri(path)
                    val file = File(path)
                    val size = FileOperator.getFileOrFilesSize(path, 2).toInt()
                    deferred.complete(
                        FileBean(
                            size,
                            uri.toString(),
                            file.name,
                            if (FileOperator.isImgType(FileOperator.getMIMEType(file))) {
                                "IMAGE"
                            } else {
                                "VIDEO"
                            },
                            path,
                            t
                        )
                    )
                }

                override fun progress(currentSize: Long, totalSize: Long) {
                    progressMap[path] = (currentSize * 100 / totalSize).toInt()
                    // sum of the progress of every file in the upload
                    var total = 0
                    // mapValues is used only to add up the values: two files at 25 and 75 give
                    // 100, so the average is 50.
                    progressMap.mapValues { total += it.value }
                    ossFileLiveData.postValue(
                        ProgressLiveResult(
                            false,
                            progress = total / progressMap.size,
                        )
                    )
                }

                override fun fail(message: String) {
                    // Makes await throw, which ends the flow in upload.
                    deferred.completeExceptionally(CancellationException(message))
                }
            })
        // A deferred completed with a CancellationException, as fail does, counts as cancelled, so
        // a failed upload also cancels its task.
        deferred.invokeOnCompletion {
            if (deferred.isCancelled) {
                task?.cancel()
            }
        }
        // Suspends until suc or fail completes the deferred.
        return deferred.await()
    }


}
