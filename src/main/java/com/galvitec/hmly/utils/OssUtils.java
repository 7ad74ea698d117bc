/*
 * Uploads a local file to Alibaba Cloud OSS without blocking. The bucket name is read from
 * ParamConfig. The object key is an MD5 of the path plus the current time plus an extension.
 * AliyunOssManager does the upload and reports through await, and the returned task lets the
 * caller track it.
 */
package com.galvitec.hmly.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvitec.oss.AliyunOssManager;
import com.galvitec.oss.await.Await;
import com.galvitec.oss.utils.MD5Utils;
import com.evverio.component.base.ParamConfig;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OssUtils {

    public static OSSAsyncTask<PutObjectResult> upload(Context context, String filePath, Await<String> await) {
        String bucketName = ParamConfig.getInstance().getString("OssToken_bucketName");
        String[] str = filePath.split("/");
        String[] fileType = filePath.split("\\.");

        List<String> fileTypeList = Arrays.asList("mpv", "mp4", "mov", "3gp", "jpg", "png");
        String end = "";
        if (fileType.length > 0) {
            end = fileType[fileType.length - 1];
        }
        String fileName;
        // Example: "/sdcard/a.mp4" splits into ["/sdcard/a", "mp4"], so end is "mp4" and fileName
        // becomes "/sdcard/a.mp4" + millis + ".mp4". A path with no dot, or an extension not in
        // the list (the match is case-sensitive, so "JPG" misses), gets a bare trailing ".".
        if (fileType.length > 1 && fileTypeList.contains(end)) {
            fileName = filePath + new Date().getTime() + "." + end;
        } else {
            fileName = filePath + new Date().getTime() + ".";
        }
        // Adding the timestamp gives a new key for each upload of the same path made in a
        // different millisecond; the key itself carries no extension.
        String objectKey = MD5Utils.getMD5String(fileName);

        return AliyunOssManager.getInstance(context).asyncUpload(bucketName, objectKey,
                "file://" + filePath, new HashMap<>(), await);
    }

}
