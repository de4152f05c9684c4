/*
 * Fills template cards for one home list page. Each row loads its static image; in state 0 it also
 * loads the preview video URL into a second image view, with the static URL passed along. The mark
 * and description labels are shown with their text or hidden when empty. setGifState switches the
 * state and redraws every row.
 */
package com.torravia.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Template cards of one list page (home_tab_list_item rows).
 */
public class HomeListItemAdapter extends BaseQuickAdapter<HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO, BaseViewHolder> {

    /**
     * 0 while the page is the selected one: the animated preview is loaded over the static
     * image. 1 on the other pages: only the static image is shown.
     */
    private int indexPos = 0;

    /**
     * The data may be null; HomeListFragment passes null and fills the list later with setList.
     */
    public HomeListItemAdapter(List<HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO> data) {
        super(R.layout.home_tab_list_item, data);
    }

    /**
     * Redraws every row so the visible cards switch at once. Any value other than 0 behaves like 1
     * in convert.
     */
    public void setGifState(int state) {
        indexPos = state;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO item) {
        String imgUrl = item.getGifDisplayImgUrl();
        String videoUrl = item.getGifDisplayVideoUrl();
        if (indexPos == 0) {
            // The static image goes into the grid view with a placeholder, and the preview below
            // goes into the gif view.
            ImageLoadUtil.loadImage(getContext(), imgUrl, holder.getView(R.id.home_img_item_grid), R.mipmap.none_placeholder, 8);
            ImageLoadUtil.loadImageHome(getContext(), videoUrl, holder.getView(R.id.home_img_item_gif), imgUrl, 8);
        } else {
            // In the other state, only the static image is loaded, into the gif view.
            ImageLoadUtil.loadImage(getContext(), imgUrl, holder.getView(R.id.home_img_item_gif), R.mipmap.none_placeholder, 8);
        }

        String productMark = item.getProductMark();
        if (!TextUtils.isEmpty(productMark)) {
            // Rows are recycled, so each branch sets visibility both ways. setGone keeps an empty
            // label from taking space.
            holder.setText(R.id.pro_tv, productMark).setVisible(R.id.pro_tv, true);
        } else {
            holder.setGone(R.id.pro_tv, true);
        }

        String videoDesc = item.getVideoDesc();
        if (!TextUtils.isEmpty(videoDesc)) {
            holder.setText(R.id.desc_tv, videoDesc).setVisible(R.id.desc_tv, true);
        } else {
            // The description label follows the same rule, hidden when the text is null or empty.
            holder.setGone(R.id.desc_tv, true);
        }
    }
}
