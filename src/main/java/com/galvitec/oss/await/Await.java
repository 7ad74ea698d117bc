/*
 * Callback for an async task: a failure message, progress as current of total, or the typed
 * result.
 */
package com.galvitec.oss.await;

public interface Await<T> {

    void fail(String message);

    void progress(long current, long total);

    void suc(T t);
}
