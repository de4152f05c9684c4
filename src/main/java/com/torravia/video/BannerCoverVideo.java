package com.torravia.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torravia.R;

/**
 * Cover player for banners and templates: SampleCoverVideo plus a loading indicator (load_bar)
 * that callers show until the video is prepared.
 */
public class BannerCoverVideo extends SampleCoverVideo {

    // Set in init(), which the super constructor calls; an initializer would reset it afterwards
    public View load_bar;

    public BannerCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerCoverVideo(Context context) {
        super(context);
    }

    public BannerCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_banner_cover;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        load_bar = findViewById(R.id.load_bar);
    }
}
