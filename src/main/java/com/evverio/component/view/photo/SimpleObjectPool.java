/*
 * Holds up to a fixed number of objects in an array used as a stack, with curPointer marking the
 * top slot or -1 when empty; get and put are synchronized so threads can share one pool.
 */
package com.evverio.component.view.photo;

/**
 * 简易对象池
 */

public class SimpleObjectPool<T> {

    private int size;
    private int curPointer = -1;
    private T[] objsPool;

    public SimpleObjectPool(int size) {
        this.size = size;
        objsPool = (T[]) new Object[size];
    }

    public synchronized T get() {
        if (curPointer != -1 && curPointer <= objsPool.length) {
            T obj = objsPool[curPointer];
            // Nulls the slot so the pool keeps no reference to an object it has handed out.
            objsPool[curPointer] = null;
            curPointer--;
            return obj;
        }
        return null;
    }

    public synchronized boolean put(T obj) {
        if (curPointer != -1 && curPointer >= objsPool.length - 1) {
            return false;
        }
        objsPool[++curPointer] = obj;
        return true;
    }

    public void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            objsPool[i] = null;
        }
        curPointer = -1;
    }
}
