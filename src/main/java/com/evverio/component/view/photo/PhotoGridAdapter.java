/*
 * Supplies ImageViews and Glide image loads for a grid of photo URLs, kept in a private list
 * copied from the caller. Views are created once with center-crop scaling and then reused. Each
 * bind first clears any pending single-image load recorded for that view. It then either loads the
 * URL with the shared options or, when the type is 9 and there is exactly one item, sizes the view
 * to the bitmap's aspect ratio. updateData replaces the list contents and then calls
 * notifyDataChanged.
 */
package com.evverio.component.view.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evverio.component.R;
import com.evverio.component.view.photo.adapter.PhotoContentsBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 九宫格适配器
 */

public class PhotoGridAdapter extends PhotoContentsBaseAdapter {
    private List<String> datas;
    private int elementType;
    private RequestOptions options;
    private Context context;
    /**
     * Tracks the bitmap target of each view's pending single-image load so a later bind can clear
     * it; weak keys let views that are no longer referenced elsewhere drop out.
     */
    private final Map<ImageView, SimpleTarget> singleTargets = new WeakHashMap<>();

    public PhotoGridAdapter(Context context, List<String> datas, int type) {
        this.context = context;
        // Copies the list so later changes to the caller's list don't reach the adapter; a null
        // list gives an empty grid.
        this.datas = new ArrayList<>();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        this.elementType = type;
        options = createRequestOptions();
    }

    @Override
    public ImageView onCreateView(ImageView recycledView, ViewGroup container, int position) {
        if (recycledView == null) {
            recycledView = new ImageView(context);
            recycledView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return recycledView;
    }

    @Override
    public void onBindData(int position, ImageView convertView) {
        String url = datas.get(position);
        // Removing and clearing the old target stops a late single-image result from resizing or
        // filling a view that now shows another URL.
        SimpleTarget previous = singleTargets.remove(convertView);
        if (previous != null) {
            Glide.with(context).clear(previous);
        }
        // Only type 9 with a single item takes the aspect-ratio path; every other case uses the
        // cropped load with the shared options.
        if (elementType == 9 && getCount() == 1) {
            setSingleImageView(convertView, url);
        } else {
            Glide.with(context).load(url).apply(options).into(convertView);
        }
    }

    /**
     * 如果该内容中只有一张图片的情况下，按图片宽高比设置view的宽高
     */
    private void setSingleImageView(final ImageView imageView, String url) {
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.ic_img_default);
        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Pins the shorter side to the view's minimum size and scales the longer side to
                // match, e.g. a 400x800 bitmap with minimum width 200 gives 200x400.
                if (height > width) {
                    params.width = (imageView.getMinimumWidth());
                    params.height = (params.width * height / width);
                } else {
                    params.height = (imageView.getMinimumHeight());
                    params.width = (params.height * width / height);
                }
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(bitmap);
            }
        };

        singleTargets.put(imageView, target);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(createRequestOptions())
                .into(target);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public void updateData(List<String> files, int type) {
        // Clearing and refilling keeps the same list object, so a list obtained earlier from
        // getDatas sees the new items.
        this.elementType = type;
        this.datas.clear();
        this.datas.addAll(files);
        notifyDataChanged();
    }

    public List<String> getDatas() {
        return datas;
    }

    public static RequestOptions createRequestOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.ic_img_default)
                .centerCrop()
                .error(R.drawable.ic_img_default)
                .priority(Priority.HIGH);
    }
}
