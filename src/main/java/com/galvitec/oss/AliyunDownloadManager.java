/*
 * Downloads one OSS object to a local file and reports through an Await. asyncDownload picks the
 * target path and answers at once with suc if that file already exists. Otherwise it starts an
 * asynchronous GetObject with the optional x-oss-process option. On success the body is streamed
 * into the file in 2 KB chunks with progress reports. The file is then either deleted after an
 * error or kept and passed to suc, and request failures go to AwaitExceptionManager.
 */
package com.galvitec.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.galvitec.oss.await.Await;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 负责阿里云 OSS 下载管理类, 接口支持单文件下载, 可自选原图与缩略图, 以及文件保存文件夹
 */
public class AliyunDownloadManager {
    private OSS mOSS;

    public AliyunDownloadManager(OSS oss) {
        this.mOSS = oss;
    }

    // 以异步方式下载 OSS 文件
    public void asyncDownload(final Context context, String bucket, String key, String fileSavePath,
                              HashMap downloadOptions, final Await await) {
        // 保存的文件路径
        String localImgURL = fileSavePath;
        // An empty save path falls back to the external cache directory plus the object key, so
        // key "img/a.jpg" becomes "<cache dir>/img/a.jpg".
        if (localImgURL.isEmpty())
            localImgURL = context.getExternalCacheDir() + "/" + key;
        final File cacheFile = new File(localImgURL);
        // An existing file counts as a finished download, with no size or content check and no
        // request sent.
        if (cacheFile.exists()) {
            await.suc(localImgURL);
            return;
        }
        GetObjectRequest get = new GetObjectRequest(bucket, key);
        // The x-oss-process entry, such as an image resize for a thumbnail, is passed to OSS as
        // given, and an absent entry gives null. downloadOptions itself must not be null, since
        // get is called on it.
        get.setxOssProcess((String) downloadOptions.get("x-oss-process"));
        final String finalLocalImgURL = localImgURL;
        mOSS.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                Log.d("Content-Length", "" + result.getContentLength());
                InputStream inputStream = result.getObjectContent();
                long totalLength = result.getContentLength();
                byte[] buffer = new byte[2 * 1024];
                int len = 0;
                boolean failed = false;
                // Parent folders are created first so that createNewFile can succeed for keys
                // containing folders.
                if (!cacheFile.exists()) {
                    cacheFile.getParentFile().mkdirs();
                    try {
                        cacheFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        failed = true;
                        await.fail("DownloadFaile" + e.getMessage());
                    }
                }
                FileOutputStream outputStream = null;
                // Counting starts from the file's current length and the stream appends, so
                // progress includes bytes already on disk. A newly created file starts at 0.
                long currentLength = cacheFile.length();
                try {
                    outputStream = new FileOutputStream(cacheFile, true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    failed = true;
                    await.fail("DownloadFaile" + e.getMessage());
                }
                // A content length of -1 means the server sent none, and this is treated as a
                // failure before any bytes are read.
                if (totalLength == -1) {//没有length
                    failed = true;
                    await.fail("DownloadFailemessage:lengtherror");
                }
                try {
                    // Each chunk of up to 2048 bytes adds to the count and reports progress, so a
                    // 5000-byte object reports 2048, then 4096, then 5000. Setting failed stops
                    // the loop at its next check.
                    while (!failed && (len = inputStream.read(buffer)) != -1) {
                        try {
                            outputStream.write(buffer, 0, len);
                            currentLength += len;
                            await.progress(currentLength, totalLength);
                        } catch (IOException e) {
                            e.printStackTrace();
                            failed = true;
                            await.fail("DownloadFaile" + e.getMessage());
                        }

                    }
                    if (!failed) outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    failed = true;
                    await.fail("DownloadFaile" + e);
                } finally {
                    // Both streams are closed whether or not the copy worked, and a close error
                    // also marks the download as failed.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            failed = true;
                            await.fail("DownloadFaile" + e.getMessage());
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            failed = true;
                            await.fail("DownloadFaile" + e.getMessage());
                        }
                    }

                    // This runs after both streams have been closed; a failed download is
                    // removed instead of being reported as finished.
                    if (failed) {
                        cacheFile.delete();
                    } else {
                        await.suc(finalLocalImgURL);
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Client and service errors from the request itself are handed together to
                // AwaitExceptionManager to settle the Await.
                AwaitExceptionManager.resolvePromiseException(clientException, serviceException, await);
            }
        });
    }
}
