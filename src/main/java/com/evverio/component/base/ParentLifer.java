/*
 * An ILifer that can hold children and that exposes its parent chain, context and lifecycle
 * provider.
 */
package com.evverio.component.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

public interface ParentLifer extends ILifer {
    ILifer watch(ILifer iLifer);

    void setLifeParent(ParentLifer lifer);

    ParentLifer getLifeParent();

    Context getContext();

    LifecycleProvider getProvider();
}
