/*
 * Downloads a URL into a folder named after the app under external storage and reports percent
 * progress and the finished file to a View. It first queues an OkDownload task. If that task ends
 * with any cause other than completion, or building it throws, the same URL and target file go to
 * downloadCompat, which streams the URL over HttpURLConnection on a single-thread executor.
 * Callbacks to the View are only made while isUnSubscribe() is false. unSubscribe cancels the task
 * and shuts the executor down before running the base class's cleanup.
 */
package com.galvitec.hmly.presenter;

import android.os.Environment;
import android.text.TextUtils;

import com.app.react.module.AppInfoModule;
import com.evverio.component.base.ParentLifer;
import com.evverio.component.mvp.BasePresenter;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadPresenter extends BasePresenter {
    private DownloadTask task;
    private boolean checkFinish;
    /**
     * Size of the buffer for each read in downloadCompat, 10 KiB.
     */
    private static final int BUFFER_SIZE = 10 * 1024; // 10k
    private HttpURLConnection urlConnection;
    /**
     * Created on the first fallback download; with one thread, later fallback downloads queue
     * behind the current one.
     */
    private ExecutorService executorService;

    public DownloadPresenter(ParentLifer provider) {
        super(provider);
    }

    public void download(String url, View view) {
        // The file name is the text after the last slash, so "a/b/c.apk" gives "c.apk"; with no
        // slash lastIndexOf is -1 and the whole string is used.
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        String path = Environment.getExternalStorageDirectory() + "/" + AppInfoModule.getAppName(getContext());
        File f = new File(path);
        // mkdir creates only this last directory level.
        if (!f.exists()) {
            boolean mkdir = f.mkdir();
        }

        File file = new File(path + "/" + fileName);
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            file.deleteOnExit();
            // Writes into the app folder under fileName, limits progress callbacks to one per 30
            // ms, and with setPassIfAlreadyCompleted(false) downloads again even if the file was
            // completed before.
            task = new DownloadTask.Builder(url, new File(path))
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .build();
            DownloadListener1 downloadListener1 = new DownloadListener1() {
                @Override
                public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {

                }

                @Override
                public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

                }

                @Override
                public void progress(DownloadTask task, long currentOffset, long totalLength) {
                    // Integer percent, truncated: 512 of 2048 bytes gives 25; an unknown or zero
                    // total gives 0.
                    int percent = totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0;

                    if (!isUnSubscribe()) {
                        view.downloadProgress(percent);
                    }

                }

                @Override
                public void retry(DownloadTask task, ResumeFailedCause cause) {

                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
                    // Any end cause other than COMPLETED, including cancellation or error, falls
                    // back to the plain HTTP download, but only while still subscribed.
                    if (cause == EndCause.COMPLETED) {
                        if (!isUnSubscribe()) {
                            view.downloadSuc(task.getFile());
                        }
                    } else {
                        if (!isUnSubscribe()) {
                            downloadCompat(url, file, view);
                        }
                    }
                }
            };


            // Enqueue returns at once; the listener above receives the results later.
            DownloadTask.enqueue(new DownloadTask[]{task}, downloadListener1);

        } catch (Exception e) {
            // A failure while building or queueing the task also falls back to the plain HTTP
            // download.
            e.printStackTrace();
            if (!isUnSubscribe()) {
                downloadCompat(url, file, view);
            }
        }
    }

    /**
     * Streams url into file on the executor thread. downloadProgress is called from that thread,
     * while downloadSuc and downloadFail are posted through runUI and only while a context exists
     * and the presenter is subscribed.
     */
    public void downloadCompat(String url, File file, View view) {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(() -> {
            long total = 0;
            long fileSize = 0;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setRequestMethod("GET");
                // Both the connect and read timeouts are 10 seconds.
                urlConnection.setConnectTimeout(10 * 1000);
                urlConnection.setReadTimeout(10 * 1000);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.connect();
                // getContentLength gives -1 when the server sends no length; progress then stays 0
                // throughout.
                fileSize = urlConnection.getContentLength();
                bis = new BufferedInputStream(urlConnection.getInputStream());
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    file.deleteOnExit();
                }
                // A new FileOutputStream truncates an existing file, so each run starts from
                // empty.
                bos = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buf = new byte[BUFFER_SIZE];
                int len = 0;
                int strProPrevious = 0;
                while ((len = bis.read(buf)) != -1) {
                    total += len;
                    bos.write(buf, 0, len);
                    // Example: 5120 of 10240 bytes gives 50. The View is only told when the
                    // whole-number percent changes, so it receives at most about 101 updates.
                    int strProSingle = fileSize > 0 ? (int) (100L * total / fileSize) : 0;
                    if (strProSingle != strProPrevious) {
                        view.downloadProgress(strProSingle);
                        strProPrevious = strProSingle;
                    }
                    // Reading stops once the byte count reaches the advertised length, even if the
                    // stream has not yet reported end of data.
                    if (strProSingle == 100) {
                        break;
                    }
                }
                // Closing flushes the buffered bytes before success is reported; the second close
                // in finally then has nothing left to write.
                bos.close();
                if (getContext() != null && !isUnSubscribe()) {
                    runUI(() -> view.downloadSuc(file));
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (getContext() != null && !isUnSubscribe()) {
                    runUI(() -> view.downloadFail("下载文件失败"));
                }
            } finally {
                // Both streams are closed whatever happened, and errors on close are ignored.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
                try {
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {

                }
            }
        });
    }

    /**
     * Cancels the queued task and interrupts any running fallback through shutdownNow before the
     * base class marks the presenter unsubscribed.
     */
    @Override
    public void unSubscribe() {
        if (task != null) {
            task.cancel();
        }
        if(executorService!=null){
            executorService.shutdownNow();
        }
        super.unSubscribe();
    }

    /**
     * Callbacks for download results; progress is an integer from 0 to 100.
     */
    public interface View {
        void downloadFail(String msg);

        void downloadProgress(int progress);

        void downloadSuc(File file);
    }
}
