/*
 * Downloads a photo or video from a URL into a folder on external storage and corrects an image's
 * extension from its decoded MIME type. It then broadcasts the file to the media scanner and
 * reports the saved path, or a failure, to a View callback. showSaveDialog lets the user pick save
 * or share and then calls save. save keeps its DownloadTask in a field so that unSubscribe can
 * cancel it. Static helpers fetch a bitmap over HTTP, write a bitmap as a JPEG into the same
 * folder, and register an existing file with the media store.
 */
package com.galvitec.hmly.view.browse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.app.react.module.AppInfoModule;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.view.dialog.CommonBottomDialog;
import com.evverio.component.view.dialog.ILoading;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhotoBrowerPresenter extends BasePresenter {

    /**
     * Name of the folder under the external storage root, shared by save and saveImageToGallery.
     * It is public, static and not final, so changing it changes where later saves go.
     */
    public static String PATH = "dangjian";

    public PhotoBrowerPresenter(BaseActivity parent) {
        super(parent);
    }

    /**
     * Holds only the most recent download: each save call replaces it, so unSubscribe cancels only
     * the last task that was started.
     */
    DownloadTask task;

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        if (task != null)
            task.cancel();
    }

    public void save(String url, final boolean isVideo, final boolean isShare, final View view) {
        final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PATH;
        final File appDir = new File(filePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the app name, then the millisecond time, then an extension; an app named
        // "App" at time 12345 gives "App12345.jpg". Images always start as .jpg and may be renamed
        // once the download completes.
        final String filename = AppInfoModule.getAppName(getContext()) + System.currentTimeMillis() + (isVideo ? ".mp4" : ".jpg");
        // Progress callbacks come at most every 30 ms. setPassIfAlreadyCompleted(false) makes the
        // download run again even when an identical completed file already exists.
        task = new DownloadTask.Builder(url, appDir).setFilename(filename).setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false).build();
        task.enqueue(new DownloadListener3() {
            @Override
            protected void started(DownloadTask task) {
            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {

            }

            @Override
            protected void completed(DownloadTask task) {
                // With no context nothing happens, and the view gets no callback at all.
                if (context != null) {
                    File videoFile = new File(appDir + "/" + filename);
                    if (!isVideo) {
                        BitmapFactory.Options op = new BitmapFactory.Options();
                        // inJustDecodeBounds reads only the header, which fills outMimeType
                        // without decoding pixels.
                        op.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(videoFile.getPath(), op);
                        String type = op.outMimeType;
                        // A PNG or GIF saved as .jpg is renamed to match its type; any other type,
                        // including a file that cannot be decoded, keeps .jpg.
                        if ("image/png".equals(type)) {
                            videoFile = rename(videoFile, "png");
                        } else if ("image/gif".equals(type)) {
                            videoFile = rename(videoFile, "gif");
                        }
                    }
                    // The broadcast uses the final path, which may have been renamed, so the
                    // gallery indexes the file under its real name.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(videoFile));
                    context.sendBroadcast(intent);
                    if (view != null) {
                        view.saveSuc(videoFile.getPath(), isVideo, isShare);
                    }
                }
            }

            @Override
            protected void canceled(DownloadTask task) {
                // Cancellation and error both end in saveFail with the same flags, so the view
                // cannot tell them apart.
                if (view != null) {
                    view.saveFail(isVideo, isShare);
                }
            }

            @Override
            protected void error(DownloadTask task, Exception e) {
                if (view != null) {
                    view.saveFail(isVideo, isShare);
                }
            }

            @Override
            protected void warn(DownloadTask task) {
            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {

            }
        });
    }

    /**
     * Offers saving or sharing the file at url in a bottom list; the pick starts the loading dialog
     * and saves, sharing the saved file when the second item is chosen.
     */
    public void showSaveDialog(final String url, final boolean isVideo, final ILoading loading, final View view) {
        // Position 0 is save and position 1 is share, so position == 1 becomes isShare. The
        // loading started here is never stopped by save itself; only the View callbacks follow it.
        new CommonBottomDialog.Builder(context, "保存", "分享").setOnItemClickListener((adapter, item, position) -> {
            loading.startLoading();
            save(url, isVideo, position == 1, view);
        }).build().show();
    }

    private File rename(File file, String type) {
        // Everything after the last dot is replaced: "/x/App12345.jpg" with "png" becomes
        // "/x/App12345.png". If renameTo fails, the original file is returned, so callers still
        // get a path that exists.
        File newFile = new File(file.getPath().substring(0, file.getPath().lastIndexOf(".") + 1) + type);
        return file.renameTo(newFile) ? newFile : file;
    }

    public interface View {
        void saveSuc(String fileName, boolean isVideo, boolean isShare);

        void saveFail(boolean isVideo, boolean isShare);
    }

    /**
     * 获取网落图片资源
     */
    public static Bitmap downloadImg(String url) {
        // Returns null when the URL is malformed, the connection fails or the stream is not a
        // decodable image, because every exception is caught and printed. It blocks on network
        // I/O, so on Android it cannot run on the main thread.
        Bitmap bitmap = null;
        try {
            URL picUrl = new URL(url);
            // 获得连接
            HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
            try {
                // The 6000 ms limit covers only the connect step; no read timeout is set for the
                // body.
                conn.setConnectTimeout(6000);//设置超时
                conn.setDoInput(true);
                conn.setUseCaches(false);//不缓存
                try (InputStream is = conn.getInputStream()) {//关闭流
                    bitmap = BitmapFactory.decodeStream(is);
                }
            } finally {
                // disconnect is in finally, so the connection is released even when opening the
                // stream or decoding throws.
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存到本地相册
     *
     * @param context 上下文
     * @param bitmap  图片
     * @return 返回是否成功
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PATH;
        File appDir = new File(filePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is only the millisecond time, without the app-name prefix that save uses.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try {

            FileOutputStream out = new FileOutputStream(file);
            // 100 is the highest JPEG quality. compress returns false when encoding fails, and the
            // method then returns false without a scan broadcast.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (isSuccess) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    public static void notifyMedia(Context context, String title, File file) {
        try {
            // A copy is inserted into the MediaStore images with this title and no description.
            // The original path is then both broadcast and passed to
            // MediaScannerConnection.scanFile, whose callback result is discarded. A missing file
            // raises FileNotFoundException, which is caught here.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), title, null);
            Uri fileUri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    fileUri));
            MediaScannerConnection
                    .scanFile(context, new String[]{file.getPath()},
                            null,
                            (path, uri) -> new File(path).exists());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
