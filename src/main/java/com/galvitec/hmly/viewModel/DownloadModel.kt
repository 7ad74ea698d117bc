/*
 * Downloads a file from a URL into a folder named after the app on external storage, and reports
 * progress and the result through downloadLiveData. download hands the job to an okdownload task.
 * If that task ends in anything but completion or cancellation, or setup throws, downloadCompat
 * repeats the download on a single background thread with HttpURLConnection. Both paths post
 * ProgressLiveResult values: unfinished ones carry a percent, and finished ones carry either
 * success with the File or failure with a message. onCleared cancels the task and stops the
 * executor.
 */
package com.galvitec.hmly.viewModel

import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.evverio.component.Component
import com.evverio.component.comm.ProgressLiveResult
import com.evverio.component.mvp.BaseViewModel
import com.evverio.component.utils.AppInfoUtil
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DownloadModel : BaseViewModel() {
    /**
     * Written from listener callbacks and from the executor thread, so every update goes through
     * postValue rather than setValue.
     */
    val downloadLiveData by lazy {
        MutableLiveData<ProgressLiveResult<File>>()
    }
    /**
     * Read buffer size in bytes for downloadCompat, 10,240.
     */
    private val BUFFER_SIZE = 10 * 1024
    /**
     * Kept so onCleared can cancel the running okdownload task.
     */
    private var task:DownloadTask? = null
    /**
     * Created on the first fallback download and reused afterwards, so fallback jobs run one at a
     * time in the order they were submitted.
     */
    private var executorService: ExecutorService?=null
    /**
     * Holds the connection of the most recent fallback download.
     */
    private var urlConnection: HttpURLConnection?=null

    fun download(url: String) {
        // Takes everything after the last slash as the file name, so "a/b/c.apk" gives "c.apk".
        val fileName = url.substring(url.lastIndexOf("/")+1)
        // The target directory is the external storage root plus the app name returned by
        // AppInfoUtil.
        val dirPath = Environment.getExternalStorageDirectory().toString() + "/" + AppInfoUtil.getAppName(
            Component.getContext()
        )
        val dir = File(dirPath)
        // mkdir creates only this one level, so it relies on the storage root already existing.
        if (!dir.exists()) {
            dir.mkdir()
        }
        val destFile = File("$dirPath/$fileName")
        try {
            // An empty URL returns without posting anything, and this check runs only after the
            // directory has been created.
            if (TextUtils.isEmpty(url)) return
            destFile.deleteOnExit()
            // setPassIfAlreadyCompleted(false) makes the task download again even if the same file
            // finished before, and progress callbacks arrive at most every 30 ms.
            task = DownloadTask.Builder(url, File(dirPath)).setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build()
            task?.run {
                this@DownloadModel.task = this
                // enqueue runs the task asynchronously, so download returns at once and results
                // arrive only through this listener.
                DownloadTask.enqueue(arrayOf(this),object :DownloadListener1(){
                    override fun connected(task: DownloadTask, blockCount: Int,
                                           currentOffset: Long, totalLength: Long) {
                    }

                    override fun progress(task: DownloadTask, currentOffset: Long,totalLength:Long) {
                        // Multiplies before dividing so integer math keeps the percent: 5,000 of
                        // 20,000 bytes gives 25. An unknown or zero total reports 0.
                        val progress:Int = if (totalLength > 0) (currentOffset *100 / totalLength).toInt() else 0
                        downloadLiveData.postValue(
                            ProgressLiveResult(false, progress = progress)
                        )
                    }

                    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                    }

                    override fun taskEnd(
                        task: DownloadTask, cause: EndCause,
                        realCause: Exception?, model: Listener1Assist.Listener1Model) {
                        // Any end cause other than COMPLETED or CANCELED retries the same URL and
                        // destination through downloadCompat.
                        if (cause == EndCause.COMPLETED) {
                            // Success posts the file okdownload wrote, with progress set to 100.
                            downloadLiveData.postValue(
                                ProgressLiveResult(true,true,100, data = task.file)
                            )
                        } else if (cause != EndCause.CANCELED) {
                            downloadCompat(url,destFile)
                        }
                    }

                    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                    }

                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while building or enqueuing the task falls back to the
            // HttpURLConnection path with the same URL and destination.
            downloadCompat(url,destFile)
        }
    }

    // Fallback download over a plain HttpURLConnection on a background thread
    fun downloadCompat(serverUrl:String?,destFile:File){
       if (executorService == null){
           executorService = Executors.newSingleThreadExecutor()
       }
        executorService!!.execute {
            var inputStream: BufferedInputStream? = null
            var fileOutputStream: BufferedOutputStream? = null
            try {
                // An empty or null URL ends the job without posting anything.
                if (TextUtils.isEmpty(serverUrl))return@execute
                urlConnection = URL(serverUrl).openConnection() as HttpURLConnection
                urlConnection?.apply {
                    requestMethod = "GET"
                    connectTimeout = 10000
                    readTimeout = 10000
                    setRequestProperty("Connection", "Keep-Alive")
                    connect()
                }
                // contentLength is -1 when the server sends no length, so the percent computed
                // below stays 0.
                val fileSize: Long? = urlConnection?.contentLength?.toLong()
                var downloadSize: Long = 0
                inputStream = BufferedInputStream(urlConnection!!.inputStream)
                // An existing file is kept and opened for writing below, which truncates it. A
                // missing file gets its parent directories and an empty file first.
                if (destFile.exists()) {
                    destFile.deleteOnExit()
                } else {
                    destFile.parentFile.mkdirs()
                    try {
                        destFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                fileOutputStream = BufferedOutputStream(FileOutputStream(destFile))
                val buffer = ByteArray(BUFFER_SIZE)
                var length: Int
                var currProgress = 0
                var progress:Int
                // read returns -1 at end of stream, and each chunk is appended and counted.
                while ((inputStream.read(buffer).also { length = it }) != -1) {
                    downloadSize += length.toLong()
                    fileOutputStream.write(buffer, 0, length)
                    // For example, 30,720 of 102,400 bytes gives 30.
                    progress = if (fileSize!! > 0) (downloadSize * 100 / fileSize).toInt() else 0
                    // Posts only when the whole percent changes, so observers get at most one
                    // update per percent rather than one per 10 KB chunk.
                    if (progress != currProgress) {
                        currProgress = progress
                        downloadLiveData.postValue(
                            ProgressLiveResult(false, progress = progress)
                        )
                    }
                    // Stops reading once the count reaches 100 percent of the reported length.
                    if (progress == 100)break
                }
                fileOutputStream.flush()
                // Posted after flush, so the buffered bytes are written to destFile before
                // observers receive it.
                downloadLiveData.postValue(
                    ProgressLiveResult(true,true,100, data = destFile)
                )
            } catch (e: IOException) {
                e.printStackTrace()
                // Only IOException is caught here. A failure posts a finished, unsuccessful result
                // with the exception message or the fixed fallback text.
                downloadLiveData.postValue(
                    ProgressLiveResult(true,false, errorMessage = e.message?:"下载失败")
                )
            } finally {
                try {
                    // Closing the output stream flushes it as well, and errors from either close
                    // are ignored.
                    fileOutputStream?.close()
                    inputStream?.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the okdownload transfer. shutdownNow interrupts a running fallback job and drops
        // any queued ones.
        task?.cancel()
        executorService?.shutdownNow()
    }
}
