/*
 * Binds product cards in a feature row: a still image, a preview loaded over it while indexPos is
 * 0, and an optional mark label.
 */
package com.torravia.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FeatureItemAdapter extends BaseQuickAdapter<HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO, BaseViewHolder> {

    /**
     * Private and only read in convert; at its value of 0, the first branch is taken.
     */
    private int indexPos = 0;

    public FeatureItemAdapter() {
        super(R.layout.home_featured_item_list, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder vh, HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO item) {

        String imgUrl = item.getFirstImgUrl();
        String videoUrl = item.getGifDisplayVideoUrl();
        if(indexPos == 0) {
            // Loads the first image into the grid view with a placeholder, then the preview video
            // URL into the gif view, passing the image URL as an extra argument.
            ImageLoadUtil.loadImage(getContext(),imgUrl,vh.getView(R.id.home_img_item_grid),R.mipmap.none_placeholder, 8);
            ImageLoadUtil.loadImageHome(getContext(),videoUrl,vh.getView(R.id.home_img_item_gif), imgUrl,  8);
        }else{
            ImageLoadUtil.loadImage(getContext(),imgUrl,vh.getView(R.id.home_img_item_gif),R.mipmap.none_placeholder, 8);
        }

        String productMark = item.getProductMark();
        // A null or empty mark hides the label with GONE so it takes no space. The visible branch
        // resets the visibility because recycled views keep the state set by earlier items.
        if (!TextUtils.isEmpty(productMark)) {
            vh.setText(R.id.pro_tv, productMark);
            vh.setVisible(R.id.pro_tv,true);
        } else {
            vh.setGone(R.id.pro_tv,true);
        }
    }
}
