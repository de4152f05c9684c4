/*
 * Holds the views of one list row: the BannerCoverVideo player, its thumbnail and a container
 * layout, all found by id in the constructor. Each holder also gets its own GSYVideoOptionBuilder.
 */
package com.torravia.make;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import com.torravia.R;
import com.torravia.video.BannerCoverVideo;

/**
 * 列表模式的ViewHolder
 */
public class RecyclerNormalHolder extends RecyclerItemBaseHolder {

    public static final String TAG = "RecyclerItemNormalHolder";

    public BannerCoverVideo gsyVideoPlayer;

    public ImageView thumbImage;

    public Context context;

    public LinearLayout temp_linear;

    public GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public RecyclerNormalHolder(Context context, View v) {
        super(v);
        this.context = context;
        gsyVideoPlayer = v.findViewById(R.id.video_player);
        thumbImage = v.findViewById(R.id.thumbImage);
        temp_linear = v.findViewById(R.id.temp_linear);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Tagging the row view with its holder lets code that has only the View get the holder
        // back through getTag.
        v.setTag(this);
    }

    public BannerCoverVideo getPlayer() {
        return gsyVideoPlayer;
    }
}
