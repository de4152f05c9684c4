/*
 * Binds home banner items into full-size pages for a banner view, each page showing an image and a
 * description. The selected method marks one index as current: that page has no background, the
 * others get a black background, and every call rebinds all pages. updateData replaces the whole
 * list in place and refreshes.
 */
package com.torravia.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torravia.R;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.image.ImageLoadUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<HomePageNewBean.DataDTO.BannerItemDTO, BannerImageAdapter.ImageHolder> {

    /**
     * Starts at 0, so the first banner counts as selected before selected is ever called.
     */
    private int mPosition = 0;

    public BannerImageAdapter(List<HomePageNewBean.DataDTO.BannerItemDTO> datas) {
        super(datas);
    }

    public void selected(int position){
        mPosition = position;
        notifyDataSetChanged();
    }

    public void updateData(List<HomePageNewBean.DataDTO.BannerItemDTO> data) {
        this.mDatas.clear();
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tv_desc;
        public LinearLayout banner_item;

        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.banner_img);
            this.tv_desc = view.findViewById(R.id.tv_desc);
            this.banner_item = view.findViewById(R.id.banner_item);
        }
    }

    @Override
    public void onBindView(ImageHolder holder, HomePageNewBean.DataDTO.BannerItemDTO data, int
            position, int size) {
        String videoImgUrl = data.getImgUrl();
        String videoUrl = data.getImgUrl();
        // Both branches load the same image URL with the same arguments; only the background
        // differs. Example: with mPosition 2, page 2 is clear while pages 0, 1 and 3 are black.
        if(mPosition == position) {
            holder.banner_item.setBackground(null);
            ImageLoadUtil.loadImageHome(holder.itemView.getContext(), videoImgUrl, holder.imageView, videoUrl, 30);
        }else{
            holder.banner_item.setBackgroundResource(R.color.black);
            ImageLoadUtil.loadImageHome(holder.itemView.getContext(), videoUrl, holder.imageView, videoUrl, 30);
        }
        holder.tv_desc.setText(data.getVideoDesc());
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_banner_item, parent, false);
        // Replaces the inflated root's layout params so every page fills the banner, whatever size
        // the layout file declares.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageHolder(view);
    }
}
