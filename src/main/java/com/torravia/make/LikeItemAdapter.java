/*
 * Binds each product detail item into a grid row: a still image and an animated preview loaded
 * from the item's URLs, an always-hidden pro_tv label, and a description shown only when the item
 * has one.
 */
package com.torravia.make;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LikeItemAdapter extends BaseQuickAdapter<HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO, BaseViewHolder> {
    public static final String TAG = "AllItemAdapter";

    public LikeItemAdapter() {
        super(R.layout.home_tab_list_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO item) {
        String frontImgUrl = item.getGifDisplayImgUrl();
        String frontVideoUrl = item.getGifDisplayVideoUrl();
        ImageLoadUtil.loadImage(getContext(), frontImgUrl, holder.getView(R.id.home_img_item_grid), R.mipmap.none_placeholder, 8);
        // The animated view also receives the still image URL alongside the video URL.
        ImageLoadUtil.loadImageHome(getContext(), frontVideoUrl, holder.getView(R.id.home_img_item_gif), frontImgUrl, 8);

        // Hidden on every row regardless of the item.
        holder.setGone(R.id.pro_tv, true);

        String videoDesc = item.getVideoDesc();
        // Both branches set visibility explicitly because row views are reused, so an item without
        // a description never shows an earlier item's text.
        if (!TextUtils.isEmpty(videoDesc)) {
            holder.setText(R.id.desc_tv, videoDesc).setVisible(R.id.desc_tv, true);
        } else {
            holder.setGone(R.id.desc_tv, true);
        }

    }


}
