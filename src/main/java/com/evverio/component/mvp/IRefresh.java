/*
 * Receives paged list results or failures, each flagged by whether the request was a refresh.
 */
package com.evverio.component.mvp;

import java.util.List;

public interface IRefresh<T> {

    void setData(boolean isRefresh, List<T> newData, boolean hasMore);

    void onFail(boolean isRefresh, String error);
}
