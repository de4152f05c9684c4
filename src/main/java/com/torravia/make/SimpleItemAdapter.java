/*
 * Binds each sample image item to a list row by reading its image URL and loading it into the
 * row's image view through ImageLoadUtil, passing a placeholder resource.
 */
package com.torravia.make;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SimpleItemAdapter extends BaseQuickAdapter<HomePageNewBean.DataDTO.SampleImgItemDTO, BaseViewHolder> {


    /**
     * Every row is inflated from simple_item; rows come from setList, which TemplateActivity calls
     * with the cached sample images.
     */
    public SimpleItemAdapter() {
        super(R.layout.simple_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomePageNewBean.DataDTO.SampleImgItemDTO item) {
        String imgUrl = item.getImgUrl();
        ImageView imageView = holder.getView(R.id.img_item_simple);
        ImageLoadUtil.loadImage(getContext(), imgUrl, imageView, R.mipmap.none_placeholder, 8);
    }

}
