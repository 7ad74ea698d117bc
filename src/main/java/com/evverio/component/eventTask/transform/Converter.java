package com.evverio.component.eventTask.transform;

/**
 * 用来切换任务执行的线程环境
 */
public interface Converter {
    /**
     *  在其他线程中执行runnable
     */
    void transform(Runnable runnable);

}
