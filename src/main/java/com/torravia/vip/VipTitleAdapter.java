/*
 * Binds each subscribe item's description to tv_content in a vip_title_item row; VipFragment fills
 * it with the loaded subscribe items.
 */
package com.torravia.vip;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.entitys.VipBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

//adapter  of subscribe title
public class VipTitleAdapter extends BaseQuickAdapter<VipBean.DataDTO.SubScribeItemDTO, BaseViewHolder> {
    public VipTitleAdapter() {
        super(R.layout.vip_title_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, VipBean.DataDTO.SubScribeItemDTO subScribe) {
        baseViewHolder.setText(R.id.tv_content, subScribe.getContentDesc());
    }
}
