/*
 * No-argument Condition; the Void overload ignores its argument and calls condition().
 */
package com.evverio.component.eventTask.transform;

/**
 * 一些简单条件判断的快捷封装
 */
public interface VoidCondition extends Condition<Void>{
    boolean condition();

    default boolean condition(Void unused) {
        return condition();
    }
}
