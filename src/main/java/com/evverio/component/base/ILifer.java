package com.evverio.component.base;

/**
 * 生命周期接口
 */
public interface ILifer {
    /**
     * 是否取消
     */
    boolean isUnSubscribe();

    /**
     * 取消
     */
    void unSubscribe();
}
