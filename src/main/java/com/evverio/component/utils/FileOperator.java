/*
 * Measures files or folders in a chosen unit, maps a file extension to a MIME type, and shares a
 * file through the system chooser. sendFile uses getMIMEType for the intent type and exposes the
 * file through a FileProvider whose authority is the package name plus ".fileprovider". A missing
 * file and a chooser that fails to start are each reported with a toast.
 */
package com.evverio.component.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 文件操作：大小、类型、分享
 */
public class FileOperator {
    /**
     * Units for getFileOrFilesSize; any value other than KB, MB or GB returns plain bytes.
     */
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Common media types, checked before MimeTypeMap, whose table may be empty.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("bmp", "image/bmp");
        MIME_TYPES.put("heic", "image/heic");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("mov", "video/quicktime");
        MIME_TYPES.put("mkv", "video/x-matroska");
        MIME_TYPES.put("avi", "video/x-msvideo");
    }

    /**
     * 文件或文件夹大小
     *
     * @param sizeType SIZETYPE_B / KB / MB / GB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A path that does not exist gives 0 in every unit.
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                // Each divisor is a power of 1024, e.g. 1,572,864 bytes with SIZETYPE_MB gives
                // 1.5.
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null for a folder it cannot read; such a folder adds nothing, and
        // subfolders are summed recursively.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += getSize(f);
        }
        return size;
    }

    /**
     * 按扩展名取MIME类型，未知时返回通配类型
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A name with no dot, or ending in a dot like "photo.", has no extension. For "a.tar.gz"
        // only the part after the last dot, "gz", is used.
        if (dot < 0 || dot == name.length() - 1) return "*/*";
        // Locale.ROOT makes lowercasing independent of the device language, so "IMG.JPG" always
        // becomes "jpg".
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MIME_TYPES.get(ext);
        if (type == null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    public static boolean isImgType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    /**
     * 用系统分享发送文件
     */
    public static void sendFile(String path, Context context) {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMIMEType(file));
        // The file is passed as a content URI from the FileProvider, and the read grant below lets
        // the receiving app open it.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享");
        // Starting an activity from a non-Activity context, such as the application context
        // FileModule falls back to, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A failure here, e.g. ActivityNotFoundException, is caught below and shown as a
            // toast.
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            // The chooser could not be started.
            e.printStackTrace();
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
