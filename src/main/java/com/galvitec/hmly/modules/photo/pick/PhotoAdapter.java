/*
 * Binds a list of image strings into a photo grid: the string "-1" draws an add tile, and any
 * other string is loaded by Glide as a URL or a local file path. One edit flag, set in the
 * constructor or by setCanEdit, decides whether photo rows show their delete button, and taps on
 * that button go to the adapter's child click listener.
 */
package com.galvitec.hmly.modules.photo.pick;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvitec.hmly.R;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean isCanEdit;
    private RequestOptions options;

    public PhotoAdapter(List<String> data, boolean isCanEdit) {
        super(R.layout.item_photo, data);
        this.isCanEdit = isCanEdit;
        // Built once and shared by every row. The default drawable covers both loading and
        // failure, and dontAnimate turns off Glide's transition.
        options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .placeholder(R.drawable.ic_img_default)
                .error(R.drawable.ic_img_default)
                .dontAnimate();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.img_take_photo);
        // Registered on every row, including the add tile, whose delete button is only made
        // INVISIBLE and so still takes up its space.
        helper.addOnClickListener(R.id.img_delete);
        if ("-1".equals(item)) {
            imageView.setImageResource(R.drawable.ic_photo_add);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            helper.getView(R.id.img_delete).setVisibility(View.INVISIBLE);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Matches both "http" and "https"; anything else, such as "/storage/a.jpg", is wrapped
            // in a File.
            if (item.startsWith("http")) {
                Glide.with(mContext)
                        .load(item)
                        .apply(options)
                        .into(imageView);
            } else {
                //Glide加载图片
                Glide.with(mContext)
                        .load(new File(item))
                        .apply(options)
                        .into(imageView);
            }
            // Rows are recycled, so both branches set visibility instead of keeping the previous
            // item's state.
            helper.getView(R.id.img_delete).setVisibility(isCanEdit ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setCanEdit(boolean isCanEdit) {
        this.isCanEdit = isCanEdit;
        // Redraws every row so photos already shown pick up the new delete-button visibility.
        notifyDataSetChanged();
    }

}
