/*
 * Adapter that shows VIP product options as buttons and highlights exactly one of them. Selected
 * stores the chosen index and redraws every row. convert binds each row's unit text and optional
 * description, then applies selected or unselected colours by comparing the holder's layout
 * position with mPosition.
 */
package com.torravia.vip;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.entitys.VipBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VipBtnAdapter extends BaseQuickAdapter<VipBean.DataDTO.ProductItemDTO,BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted before Selected is called; the value is not
     * checked against the item count.
     */
    public int mPosition = 0;

    public VipBtnAdapter() {
        super(R.layout.vip_btn_item);

    }
    public void Selected(int position){
        mPosition = position;
        // A full refresh is needed so that the previously selected row loses its highlight as
        // well.
        notifyDataSetChanged();

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, VipBean.DataDTO.ProductItemDTO productItemDTO) {
        int position = baseViewHolder.getLayoutPosition();
        baseViewHolder.setText(R.id.product_info_tv,productItemDTO.getProductUnit());
        // TextUtils.isEmpty treats null as empty, and both branches set visibility because
        // recycled holders keep the previous row's state.
        if (!TextUtils.isEmpty(productItemDTO.getProductDesc())) {
            baseViewHolder.setText(R.id.product_desc_tv,productItemDTO.getProductDesc());
            baseViewHolder.setVisible(R.id.product_desc_tv,true);
        }else {
            baseViewHolder.setGone(R.id.product_desc_tv,true);
        }
        // Both text colours are set in both branches, so a recycled holder never keeps the colours
        // of its earlier row.
        if (mPosition == position) {
            baseViewHolder.setBackgroundResource(R.id.item_liner,R.drawable.btn__temp_bg);
            baseViewHolder.setTextColor(R.id.product_info_tv,getContext().getResources().getColor(R.color.black)) ;
            baseViewHolder.setTextColor(R.id.product_desc_tv,getContext().getResources().getColor(R.color.black));
        }else {
            baseViewHolder.setBackgroundResource(R.id.item_liner,R.drawable.vip_btn_none_bg_frame);
            baseViewHolder.setTextColor(R.id.product_info_tv,getContext().getResources().getColor(R.color.white)) ;
            baseViewHolder.setTextColor(R.id.product_desc_tv,getContext().getResources().getColor(R.color.white));
        }
    }
}
