/*
 * Binds product detail list items into a video banner in which only the slide at the stored
 * position plays. setPlayer changes that position and rebinds everything. onBindView shows covers
 * for all slides but builds, starts and records a looping player only for the matching one. The
 * three control methods then resolve the player through videoMaps using the same position, so
 * setPlayer and a bind of that slide must come first for them to have an effect.
 */
package com.torravia.make;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torravia.R;
import com.torravia.video.BannerCoverVideo;
import com.selvenor.entitys.HomePageNewBean;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class TemplateVideoAdapter extends BannerAdapter<HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO, RecyclerNormalHolder> {
    private final Context context;
    public String TAG = TemplateVideoAdapter.class.getSimpleName();

    public LinkedHashMap<Integer, BannerCoverVideo> getVideoMaps() {
        return videoMaps;
    }

    /**
     * One entry per position that has been bound as the playing slide, pointing at the player view
     * bound there. Entries persist in this class, and getVideoMaps exposes this exact map rather
     * than a copy.
     */
    public LinkedHashMap<Integer,BannerCoverVideo> videoMaps = new LinkedHashMap<>();

    public TemplateVideoAdapter(Context context, List<HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO> datas) {
        super(datas);
        this.context = context;
    }

    /**
     * With the default of 0, the slide at position 0 is treated as playing before any call to
     * setPlayer.
     */
    private int mPosition = 0;

    public void setPlayer(int position) {
        mPosition = position;
        // Every slide rebinds, so the previously playing slide reverts to a black frame and the
        // new one starts; e.g. setPlayer(1) rebinds position 1 with playback and leaves the others
        // idle.
        notifyDataSetChanged();
    }


    /**
     * Acts only once mPosition has been bound as the playing item.
     */
    public void setRelease() {
        if (videoMaps!=null&&videoMaps.get(mPosition)!=null){
            // Releases only the player at the stored position; players recorded under other
            // positions stay in the map untouched.
            videoMaps.get(mPosition).release();
        }

    }

    public void setVideoPause() {
        if (videoMaps!=null&&videoMaps.get(mPosition)!=null){
            videoMaps.get(mPosition).setonVideoPause();
        }
    }

    public void setVideoResume() {
        if (videoMaps!=null&&videoMaps.get(mPosition)!=null){
            videoMaps.get(mPosition).setonVideoResume();
        }
    }
    @Override
    public void onBindView(final RecyclerNormalHolder holder, final HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO data, final int position, int size) {
        String videoUrl = data.getVideoUrl();
        // Here the cover is made visible before its image is loaded from the video URL. It is
        // reset on each bind because the prepared callback hides it.
        holder.gsyVideoPlayer.mCoverImage.setVisibility(View.VISIBLE);
        holder.gsyVideoPlayer.loadCoverImage(videoUrl, R.mipmap.none_placeholder);
        // Slides with a recorded player skip showing the loading bar on rebind; only positions
        // never played show it.
        if (videoMaps.get(position) == null)
            holder.gsyVideoPlayer.load_bar.setVisibility(View.VISIBLE);

        if (mPosition == position) {
            // A static GSYVideoType setting, so this scaling mode carries over to any player, not
            // just this holder's.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            holder.gsyVideoPlayer.initUIState();
            // Looping, caching while playing, and the play tag and position are set on this
            // holder's player; touch, auto-rotation and full-screen animation are disabled.
            holder.gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(videoUrl)
                    .setLooping(true)
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setPlayPosition(position)
                    .build(holder.gsyVideoPlayer);


            holder.gsyVideoPlayer.startPlayLogic();
            // Hide the loading bar once prepared, then the cover image shortly after
            holder.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    if (holder.gsyVideoPlayer != null) {

                        holder.gsyVideoPlayer.load_bar.setVisibility(View.INVISIBLE);
                        holder.gsyVideoPlayer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.gsyVideoPlayer.mCoverImage.setVisibility(View.INVISIBLE);
                            }
                        }, 400);
                    }
                }

                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);
                }
            });
            holder.temp_linear.setBackgroundResource(R.drawable.bg_video_frame);
            // Stored after the frame background is set. The entry lets pause, resume and release
            // reach this view through the stored position, even though the holder may later be
            // recycled.
            videoMaps.put(position, holder.gsyVideoPlayer);
        }else {
            // Idle slides get no player setup, only their cover and a black frame.
            holder.temp_linear.setBackgroundResource(R.color.black);
        }

    }

    @Override
    public RecyclerNormalHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new RecyclerNormalHolder(parent.getContext(), BannerUtils.getView(parent, R.layout.template_banner_video));
    }

}
