// Stand-in for AndroidVideoCache HttpProxyCacheServer: no local proxy. getProxyUrl returns the
// file URL of a finished local copy, else the original URL while a copy is downloaded in the
// background; at most maxCacheFilesCount copies are kept (least recently used go first).
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File dir;
    private final int maxCacheFilesCount;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> downloading = new HashSet<>();

    private HttpProxyCacheServer(Builder builder) {
        dir = new File(builder.context.getCacheDir(), "video-cache");
        maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    public String getProxyUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return url;
        final File file = new File(dir, key(url));
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        synchronized (downloading) {
            if (downloading.add(url)) executor.execute(() -> download(url, file));
        }
        return url;
    }

    private void download(String url, File file) {
        File part = new File(dir, file.getName() + ".download");
        try {
            dir.mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            if (part.renameTo(file)) trim();
        } catch (Exception e) {
            Log.w("HttpProxyCacheServer", "caching " + url + " failed", e);
            part.delete();
        } finally {
            synchronized (downloading) {
                downloading.remove(url);
            }
        }
    }

    private void trim() {
        File[] files = dir.listFiles(f -> !f.getName().endsWith(".download"));
        if (files == null || files.length <= maxCacheFilesCount) return;
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i < files.length - maxCacheFilesCount; i++) files[i].delete();
    }

    /**
     * Names each copy by the MD5 of the URL as 32 hex digits with no extension; the library's
     * Md5FileNameGenerator also appends the URL's file extension.
     */
    private static String key(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }

    public static final class Builder {
        private final Context context;
        /**
         * No limit by default here; the library's builder caps the cache at 512 MB of total size
         * unless a file count or size is set.
         */
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
