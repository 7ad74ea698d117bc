/*
 * One-callback form that reports success and its value in a single exec call.
 */
package com.evverio.component.eventTask.await;

public interface IAwait<T>{
    void exec(boolean suc, T rt);
}
