package com.app.react.module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.evverio.component.comm.ProgressLiveResult;
import com.evverio.component.utils.FileOperator;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.galvitec.hmly.viewModel.DownloadModel;

import java.io.File;

/**
 * Module exposed to JS as "RSFile": downloads a file into the app's folder on external storage
 * (DownloadModel) and hands a file to the system share sheet (FileOperator).
 */
public class FileModule extends ReactContextBaseJavaModule {

    public FileModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSFile";
    }

    /**
     * Calls back once: (true, path) when the file is saved, or (false, message). Each call has its
     * own DownloadModel, so parallel downloads do not mix their results.
     */
    @ReactMethod
    public void download(final String url, final Callback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.invoke(false, "下载失败");
            return;
        }
        final DownloadModel model = new DownloadModel();
        UiThreadUtil.runOnUiThread(() -> {
            model.getDownloadLiveData().observeForever(new Observer<ProgressLiveResult<File>>() {
                @Override
                public void onChanged(ProgressLiveResult<File> result) {
                    if (!result.isFinish()) {
                        return;
                    }
                    model.getDownloadLiveData().removeObserver(this);
                    if (result.isSuc() && result.getData() != null) {
                        callback.invoke(true, result.getData().getPath());
                    } else {
                        callback.invoke(false, result.getErrorMessage());
                    }
                }
            });
            model.download(url);
        });
    }

    /**
     * Opens the share sheet for a local file; a missing file only shows a toast.
     */
    @ReactMethod
    public void sendFile(final String path) {
        Activity activity = getCurrentActivity();
        final Context context = activity != null ? activity : getReactApplicationContext();
        UiThreadUtil.runOnUiThread(() -> FileOperator.sendFile(path, context));
    }
}
