/*
 * Measures and deletes the app's internal cache directory and, when external storage is mounted,
 * its external cache directory, both taken from Component.getContext(). getTotalSize adds the
 * recursive sizes from getFolderSize and turns the byte count into text with getFormatSize. clear
 * removes both trees with deleteDir and then shows a toast.
 */
package com.galvitec.hmly.helper

import android.content.Context
import android.os.Environment
import android.widget.Toast

import com.evverio.component.Component

import java.io.File
import java.math.BigDecimal

/**
 * 提供缓存的计算以及清除
 */
class CleanCacheHelper {

    companion object {

        /**
         * 获取缓存的大小，只计算了内部缓存与外部缓存的大小
         */
        fun getTotalSize(): String {
            // If anything throws, the size summed so far is still formatted and returned.
            var cacheSize: Long = 0
            try {
                cacheSize += getFolderSize(Component.getContext().cacheDir)

                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    cacheSize += getFolderSize(Component.getContext().externalCacheDir)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return getFormatSize(cacheSize.toDouble())
        }

        /**
         * 清除内部缓存与外部缓存
         */
        fun clear() {
            deleteDir(Component.getContext().cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                deleteDir(Component.getContext().externalCacheDir)
            }
            Toast.makeText(Component.getContext(), "清除缓存成功", Toast.LENGTH_SHORT).show()
        }

        /**
         * Deletes depth first: the children, then the directory itself. The first child that fails
         * stops the walk and returns false, leaving the rest in place. A plain file skips the loop
         * and is deleted directly.
         */
        private fun deleteDir(dir: File?): Boolean {
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                if (children != null) {
                    for (i in children.indices) {
                        val success = deleteDir(File(dir, children[i]))
                        if (!success) {
                            return false
                        }
                    }
                }
            }
            // A null dir deletes nothing and returns false.
            return dir?.delete() ?: false
        }

        /**
         * 获取指定文件夹大小
         */
        @Throws(Exception::class)
        fun getFolderSize(f: File?): Long {
            // Sums file lengths recursively. A null or unlistable folder adds 0, and errors are
            // caught here, so the partial sum is returned and nothing is thrown out of this
            // method.
            var size: Long = 0
            try {
                if (f == null) return size
                val flist = f.listFiles()
                if (flist != null) {
                    for (i in flist.indices) {
                        if (flist[i].isDirectory) {
                            size += getFolderSize(flist[i])
                        } else {
                            size += flist[i].length()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return size
        }

        /**
         * 转换文件大小
         */
        private fun getFormatSize(size: Double): String {
            // Divides by 1024 per step and stops at the first unit whose value is at least 1,
            // rounding half up to two places. For example, 1536 bytes gives 1.5 K, shown as
            // "1.50K". Anything under 1024 bytes is "0K".
            val kiloByte = size / 1024
            if (kiloByte < 1) {
                return "0K"
            }
            val megaByte = kiloByte / 1024
            if (megaByte < 1) {
                val result1 = BigDecimal(kiloByte.toString())
                return result1
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K"
            }
            val gigaByte = megaByte / 1024
            if (gigaByte < 1) {
                val result2 = BigDecimal(megaByte.toString())
                return result2
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M"
            }
            val teraBytes = gigaByte / 1024
            if (teraBytes < 1) {
                val result3 = BigDecimal(gigaByte.toString())
                return result3
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
            }
            // From 1024 GB upward the value is given in TB; this BigDecimal is built from the
            // double itself rather than from its string form.
            val result4 = BigDecimal(teraBytes)
            return (result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "TB")
        }

    }
}
