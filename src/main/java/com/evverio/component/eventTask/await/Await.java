/*
 * Callback taking a typed success value or failure details; the string overload wraps the message
 * in FailData.
 */
package com.evverio.component.eventTask.await;

public interface Await<T> {

    void suc(T t);

    void fail(FailData failData);

    default void fail(String message){
        fail(FailData.create(message));
    }
}
