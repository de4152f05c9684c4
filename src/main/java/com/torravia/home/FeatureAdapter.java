/*
 * Lists home feature sections, each a title above a horizontal row of product cards bound by
 * FeatureItemAdapter. Tapping a card opens TemplateActivity with the whole row's list and the
 * tapped index in the extras. Scroll state changes in any row are posted on the default EventBus
 * as EVENT_115.
 */
package com.torravia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.torravia.R;
import com.torravia.make.TemplateActivity;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class FeatureAdapter extends BaseQuickAdapter<HomePageNewBean.DataDTO.FeatureItemDTO, BaseViewHolder> {

    public FeatureAdapter() {
        super(R.layout.home_featured_item, null);
    }

    public void initTemplate(List<HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO> featureItemDTOS, int position) {
        Bundle bundle = new Bundle();
        // The cast requires the list object itself to be Serializable, such as an ArrayList; any
        // other list type throws ClassCastException here.
        bundle.putSerializable("FeatureItem", (Serializable) featureItemDTOS);
        bundle.putInt("mPosition", position);
        bundle.putString("type", "2");
        bundle.putString("operationType", "2");
        Intent intent = new Intent(getContext(), TemplateActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void convert(@NonNull BaseViewHolder vh, HomePageNewBean.DataDTO.FeatureItemDTO item) {
        vh.setText(R.id.tv_featured_title, item.getTitleDesc());
        List<HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO> featureItemDTOS = item.getProductDetailItem();
        RecyclerView rv_featured_item = vh.getView(R.id.rv_featured_item);
        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // shows the previous section's cards.
        rv_featured_item.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        FeatureItemAdapter featureItemAdapter = new FeatureItemAdapter();
        rv_featured_item.setAdapter(featureItemAdapter);
        featureItemAdapter.setList(featureItemDTOS);
        featureItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Example: tapping the third card sends index 2 together with all the cards in
                // that row.
                initTemplate(featureItemAdapter.getData(), position);
            }
        });

        // Recycled views keep their scroll listeners, so without this clear each rebind would add
        // one more and post the event several times per state change.
        rv_featured_item.clearOnScrollListeners();
        rv_featured_item.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // newState is RecyclerView's scroll state constant for idle, dragging or settling.
                EventBus.getDefault().post(new EventBroadcast(Constants.EVENT_115, newState));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
