/*
 * Callbacks for a loading indicator: start, stop, empty, failure and progress.
 */
package com.evverio.component.view.dialog;

public interface ILoading {
    void startLoading();

    void stopLoading();

    void showNoData();

    void showFailure();

    void onProgress(float progress);
}
