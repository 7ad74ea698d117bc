package com.evverio.component.http;

/**
 * Read from the static JsonCallback.interceptor, and consulted only for non-null parsed results.
 */
public interface IRepInterceptor {
    /**
     * 根据业务定义的code，判断是否拦截该结果
     * @return true-拦截，按解析失败处理 false-不拦截
     */
    boolean onSucIntercept(Object e);
}
