/*
 * Downloads a file from a URL into a folder named after the app on external storage. It first
 * tries okdownload, and if that task ends any way other than completed, or cannot be built or
 * enqueued, it downloads again through a plain HttpURLConnection on one background thread. The
 * caller's View receives progress as a percentage, the finished file or an error message, and each
 * callback is skipped while isUnSubscribe is set. unSubscribe stops both paths before the base
 * class's own unsubscribe runs.
 */
package com.evverio.component.mvp;

import android.os.Environment;
import android.text.TextUtils;

import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppInfoUtil;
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

    /**
     * Callbacks that receive progress from 0 to 100, the saved file, or a failure message.
     */
    public interface View {

        void downloadProgress(int progress);

        void downloadSuc(File file);

        void downloadFail(String error);

    }

    /**
     * Created on the first fallback download and then reused, so fallback downloads run one after
     * another on a single thread.
     */
    private ExecutorService executorService;
    /**
     * Holds the connection of the latest fallback download; each run overwrites it.
     */
    private HttpURLConnection urlConnection;
    /**
     * Latest okdownload task, kept so unSubscribe can cancel it.
     */
    private DownloadTask task;
    /**
     * Bytes read per loop in the fallback download, which is 10240.
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    public DownloadPresenter(BaseActivity activity) {
        super(activity);
    }

    public void download(String url, View view) {
        download(url, null, view);
    }

    public void download(final String url, String fileName, final View view) {
        if (TextUtils.isEmpty(fileName)) {
            // Without a name, the text after the last slash is used, so a URL ending in
            // /files/app.apk saves as app.apk. A URL with no slash keeps its whole text, because
            // lastIndexOf gives -1 and the start index becomes 0.
            fileName = url.substring(url.lastIndexOf("/") + 1);
        }

        String dirPath = Environment.getExternalStorageDirectory() + "/" + AppInfoUtil.getAppName(getContext());

        File downloadDir = new File(dirPath);
        // mkdir makes only this last level, directly under the external storage root.
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }

        // Same path the okdownload task writes to, handed to the fallback so both paths write the
        // same file.
        File file = new File(dirPath + "/" + fileName);


        try {

            // An empty URL ends here quietly, with no callback, after the folder may already have
            // been made.
            if (TextUtils.isEmpty(url)) {
                return;
            }


            // Progress callbacks come at most every 30 ms, and an already completed file is
            // fetched again rather than reported straight away.
            task = new DownloadTask.Builder(url, new File(dirPath))
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .build();

            file.deleteOnExit();

            DownloadTask.enqueue(new DownloadTask[]{task}, new DownloadListener1() {
                @Override
                public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {

                }

                @Override
                public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

                }

                @Override
                public void progress(DownloadTask task, long currentOffset, long totalLength) {
                    // Percent done by integer division, so 512000 of 2048000 bytes gives 25; with
                    // an unknown or zero length it stays 0.
                    int progress = totalLength > 0 ? (int)(currentOffset * 100 / totalLength) : 0;
                    if (!isUnSubscribe) {
                        view.downloadProgress(progress);
                    }
                }

                @Override
                public void retry(DownloadTask task, ResumeFailedCause cause) {

                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
                    // Any other end cause, such as an error or a cancel, retries the same URL into
                    // the same file by the fallback path.
                    if (cause == EndCause.COMPLETED) {
                        if (!isUnSubscribe) {
                            view.downloadSuc(task.getFile());
                        }
                    } else {
                        // fall back to a plain HTTP download
                        if (!isUnSubscribe) {
                            downloadCompat(url, file, view);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or enqueuing the task also falls back.
            e.printStackTrace();
            if (!isUnSubscribe) {
                downloadCompat(url, file, view);
            }
        }

    }

    /**
     * Streams the URL into the file on the single executor thread; download also uses it as its
     * fallback.
     */
    public void downloadCompat(final String url, final File file, final View view) {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }

        executorService.execute(() -> {
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;

            try {
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                URL mUrl = new URL(url);
                urlConnection = (HttpURLConnection) mUrl.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(10 * 1000);
                urlConnection.setReadTimeout(10 * 1000);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.connect();
                // getContentLength returns -1 when the server sends no length, which keeps
                // progress at 0 and reads until the end of the stream.
                long contentLength = urlConnection.getContentLength();
                long fileLength = 0;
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

                // A FileOutputStream opened this way truncates any existing file, so writing
                // always starts from byte 0.
                bos = new BufferedOutputStream(new FileOutputStream(file));


                byte[] buf = new byte[BUFFER_SIZE];
                int len = -1;
                int lastProgress = 0;
                while ((len = bis.read(buf)) != -1) {
                    fileLength += len;
                    bos.write(buf, 0, len);

                    // Same percent calculation as the okdownload path, so 10240 of 102400 bytes
                    // gives 10.
                    int progress = contentLength > 0 ? (int)(fileLength * 100 / contentLength) : 0;

                    // Only changes are reported, and because lastProgress starts at 0, a 0 percent
                    // is never sent. These calls run on the executor thread, not through runUI.
                    if (progress != lastProgress) {
                        view.downloadProgress(progress);
                        lastProgress = progress;
                    }

                    // Once the computed percent reaches 100, the loop stops without waiting for
                    // the stream to end.
                    if (progress == 100) {
                        break;
                    }
                }

                bos.flush();
                // reached either at 100% or at the end of the stream
                if (getContext() != null && !isUnSubscribe) {
                    // Success is posted through runUI and skipped when there is no context or
                    // after unsubscribe.
                    runUI(() -> view.downloadSuc(file));
                }


            } catch (IOException e) {
                e.printStackTrace();
                if (getContext() != null && !isUnSubscribe) {
                    runUI(() -> view.downloadFail("下载文件失败"));
                }
            } finally {
                // Both streams are closed whatever happened, output first, and any error while
                // closing is ignored.
                try {
                    if (bos != null) {
                        bos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                }
            }
        });

    }

    @Override
    public void unSubscribe() {
        if (task != null) {
            task.cancel();
        }

        if (executorService != null) {
            executorService.shutdownNow();
        }
        super.unSubscribe();
    }
}
