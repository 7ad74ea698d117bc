/*
 * Keeps one process-wide manager holding an OSS client built from STS credentials, plus a download
 * manager that shares that client. initWithSecurityToken must run before any transfer; until then
 * both transfer methods fail the Await at once with a not-initialized message. Uploads report
 * progress and then the key through the Await, and failures pass through AwaitExceptionManager to
 * become one message.
 */
package com.galvitec.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvitec.oss.await.Await;
import com.galvitec.oss.utils.ConfigUtils;

import java.util.HashMap;

/**
 * 阿里云 OSS 管理类: 用 STS 临时凭证初始化客户端, 负责上传, 下载交给 AliyunDownloadManager
 */
public class AliyunOssManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AliyunOssManager instance;

    private final Context context;
    private OSS mOSS;
    private AliyunDownloadManager downloadManager;

    private AliyunOssManager(Context context) {
        // The application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so that two first calls cannot create two instances; later calls ignore the
     * context they pass.
     */
    public static synchronized AliyunOssManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunOssManager(context);
        }
        return instance;
    }

    /**
     * configMap holds the ConfigUtils keys (timeouts, concurrency, retries).
     */
    public void initWithSecurityToken(String securityToken, String accessKeyId, String accessKeySecret,
                                      String endpoint, HashMap configMap) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        mOSS = new OSSClient(context, endpoint, provider, ConfigUtils.initAuthConfig(configMap));
        // Calling init again replaces the client and the download manager together, so both use
        // the new credentials.
        downloadManager = new AliyunDownloadManager(mOSS);
    }

    /**
     * Uploads the file at uri (a file:// uri) as bucket/key; await gets the progress and then the
     * key.
     */
    public OSSAsyncTask<PutObjectResult> asyncUpload(String bucket, String key, String uri, HashMap options,
                                                     final Await<String> await) {
        if (mOSS == null) {
            await.fail("OSS not initialized");
            // Returns null here instead of a task, so callers must check the result before
            // cancelling or waiting on it.
            return null;
        }
        // The uri string is parsed as given, and the request reads the file from that Uri.
        PutObjectRequest put = new PutObjectRequest(bucket, key, Uri.parse(uri));
        // Progress goes straight to the Await, for example currentSize 512 of totalSize 2048
        // bytes.
        put.setProgressCallback((request, currentSize, totalSize) -> await.progress(currentSize, totalSize));
        return mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success reports the object key, not the SDK result.
                await.suc(key);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client error takes precedence over a service error when the single failure
                // message is built.
                AwaitExceptionManager.resolvePromiseException(clientException, serviceException, await);
            }
        });
    }

    public void asyncDownload(String bucket, String key, String fileSavePath, HashMap downloadOptions, Await<String> await) {
        if (downloadManager == null) {
            await.fail("OSS not initialized");
            return;
        }
        // The stored application context is passed on, not the caller's.
        downloadManager.asyncDownload(context, bucket, key, fileSavePath, downloadOptions, await);
    }
}
