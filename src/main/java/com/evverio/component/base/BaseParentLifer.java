/*
 * Keeps a tree of ILifer objects so that cancelling a parent cancels its children too. watch adds
 * a child to a copy-on-write list, created on first use, until unSubscribe has run; after that it
 * returns null. unSubscribe sets the cancelled flag, cancels each child not yet cancelled, and
 * then empties the list. getContext, getLifeParent and getProvider work up the parent chain when
 * this node has no answer of its own.
 */
package com.evverio.component.base;

import android.content.Context;

import com.evverio.component.utils.ArrayUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseParentLifer implements ParentLifer {
    private ParentLifer parent;
    private List<ILifer> observers;
    private boolean isCancel = false;
    private Context context;

    /**
     * The parent must be non-null here, because its context is read at once.
     */
    public BaseParentLifer(ParentLifer parent) {
        this.parent = parent;
        this.context = parent.getContext();
    }

    @Override
    public ILifer watch(ILifer iLifer) {
        if (!isCancel) {
            if (observers == null)
                observers = new CopyOnWriteArrayList<>();
            observers.add(iLifer);
            return iLifer;
        }
        return null;
    }

    @Override
    public void setLifeParent(ParentLifer parentLifer) {
        parent = parentLifer;
        if (context == null)
            context = parent.getContext();
    }

    @Override
    public ParentLifer getLifeParent() {
        if (parent != null)
            return parent;
        // When no parent is set, a context that itself implements ParentLifer acts as the parent.
        if (context instanceof ParentLifer)
            return (ParentLifer) context;
        return null;
    }

    @Override
    public Context getContext() {
        return context == null ? parent.getContext() : context;
    }

    @Override
    public LifecycleProvider getProvider() {
        // Returns the nearest ancestor that is a LifecycleProvider by asking each parent in turn;
        // returns null if the chain ends before one is found.
        ParentLifer lifeParent = getLifeParent();
        if (lifeParent != null) {
            if (lifeParent instanceof LifecycleProvider)
                return (LifecycleProvider) lifeParent;
            return lifeParent.getProvider();
        }
        return null;
    }

    @Override
    public boolean isUnSubscribe() {
        return isCancel;
    }

    @Override
    public void unSubscribe() {
        // The flag is set before the children are cancelled, so a watch call made from a child's
        // unSubscribe returns null instead of adding to a list that is about to be cleared.
        isCancel = true;
        if (!ArrayUtils.isEmpty(observers)) {
            for (ILifer iLifer : observers) {
                if (iLifer != null) {
                    // Children that are already cancelled are skipped, so no child's unSubscribe
                    // runs a second time from here.
                    if (!iLifer.isUnSubscribe())
                        iLifer.unSubscribe();
                }
            }
            observers.clear();
        }
    }
}
