/*
 * Turns a local file path into a file-scheme Uri by way of java.io.File.
 */
package com.evverio.component.utils;

import android.net.Uri;

import java.io.File;

/**
 * Uri工具
 */
public class UriUtils {

    /**
     * 本地路径转file://形式的Uri
     */
    public static Uri PathToUri(String path) {
        return Uri.fromFile(new File(path));
    }
}
