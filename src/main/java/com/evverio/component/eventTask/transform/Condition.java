/*
 * Callback that tests a value of type R and answers true or false.
 */
package com.evverio.component.eventTask.transform;

/**
 * 一些简单条件判断的快捷封装
 */
public interface Condition<R> {
    boolean condition(R r);
}
