/*
 * Mutable holder passed to onActivitySendData listeners, pairing a payload with an inActivity
 * flag.
 */
package com.evverio.component.lifecycle;

/**
 * activity传递过来的数据
 *
 * @param <T>
 */
public class RsSendData<T> {
    public T data;
    public boolean inActivity;

    public RsSendData(boolean inActivity, T data) {
        this.data = data;
        this.inActivity = inActivity;
    }
}
