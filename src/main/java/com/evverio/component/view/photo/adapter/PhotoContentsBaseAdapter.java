/*
 * Adapter contract for PhotoContents: it creates or reuses an ImageView for each position, binds
 * data to it and reports the count. A DataSetObservable carries notifyDataChanged to every
 * registered observer so the grid refills.
 */
package com.evverio.component.view.photo.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * PhotoContents（九宫格）的适配器
 */
public abstract class PhotoContentsBaseAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    /**
     * @param recycledView 可复用的view，没有时为null
     */
    public abstract ImageView onCreateView(ImageView recycledView, ViewGroup container, int position);

    /**
     * Called after the view returned by onCreateView has been added to the grid, with the same
     * position. This is the place to set layout params that size a single image.
     */
    public abstract void onBindData(int position, ImageView convertView);

    public abstract int getCount();

    /**
     * 数据改变后调用，PhotoContents重新填充
     */
    public void notifyDataChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
