/*
 * Binds each banner page to a BannerCoverVideo player that shows a cover image, but configures and
 * starts playback only for the page whose index matches mPosition, which the activity updates
 * through setPlayer on every page change. Each started player is stored in videoMaps under its
 * position, and pause, resume and release act on the entry for mPosition. When the playing video
 * ends, or six seconds after a play error, the listener is told to advance the banner.
 */
package com.torravia.startpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.torravia.make.RecyclerItemBaseHolder;
import com.torravia.video.BannerCoverVideo;
import com.selvenor.entitys.InitBean;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class AdBannerVideoAdapter extends BannerAdapter<InitBean.DataDTO.IssueItemDTO.ProductDisplayItemDTO, AdBannerVideoAdapter.RecyclerItemNormalHolder> {
    private Context context;
    public String TAG = "AdBannerVideoAdapter";
    /**
     * Index of the page that should play; starts at the first page.
     */
    private int mPosition = 0;
    private onStatusListener listener;
    //记录所有播放器的集合
    public LinkedHashMap<Integer, BannerCoverVideo> videoMaps = new LinkedHashMap<Integer, BannerCoverVideo>();

    public AdBannerVideoAdapter(Context context, List<InitBean.DataDTO.IssueItemDTO.ProductDisplayItemDTO> datas, onStatusListener listener) {
        super(datas);
        this.context = context;
        this.listener = listener;
    }

    public LinkedHashMap<Integer, BannerCoverVideo> getVideoMaps() {
        return videoMaps;
    }

    /**
     * notifyDataSetChanged rebinds the visible pages, which is what makes onBindView build and
     * start the player for the newly selected page.
     */
    public void setPlayer(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    public void setRelease() {
        // Only the player stored for mPosition is released; players stored under other positions
        // are left alone.
        if (null != videoMaps && videoMaps.get(mPosition) != null) {
            videoMaps.get(mPosition).release();
        }
    }

    //暂停播放视频
    public void setVideoPause() {
        if (null != videoMaps && videoMaps.get(mPosition) != null) {
            videoMaps.get(mPosition).setonVideoPause();
        }
    }

    //恢复播放视频
    public void setVideoResume() {
        if (null != videoMaps && videoMaps.get(mPosition) != null) {
            videoMaps.get(mPosition).setonVideoResume();
        }
    }

    /**
     * Every bind shows the cover from the default URL. The loading bar appears only for mp4 URLs
     * with no stored player yet and is hidden again on pages that are not selected.
     * transitionPageUrl must be non-null because it is lowercased.
     */
    @Override
    public void onBindView(AdBannerVideoAdapter.RecyclerItemNormalHolder holder, InitBean.DataDTO.IssueItemDTO.ProductDisplayItemDTO videoBean, int position, int size) {
        String transitionPageUrl = videoBean.getTransitionPageUrl();
        String transitionPageDefaultUrl = videoBean.getTransitionPageDefaultUrl();
        holder.gsyVideoPlayer.mCoverImage.setVisibility(View.VISIBLE);
        holder.gsyVideoPlayer.loadCoverImage(transitionPageDefaultUrl, R.mipmap.none_placeholder);

        if (videoMaps.get(position) == null && transitionPageUrl.toLowerCase().endsWith(".mp4")) {//没有播放过的开始加载动画
            holder.gsyVideoPlayer.load_bar.setVisibility(View.VISIBLE);
        }
        if (mPosition == position) {//选中的view
            // The full-screen show type is a global GSY setting, applied again each time the
            // selected page binds.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            holder.gsyVideoPlayer.initUIState();

            // Configures playback with caching while playing, no looping and touch disabled, tags
            // it with this adapter's TAG and page position, then starts it.
            holder.gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(transitionPageUrl)
                    .setLooping(false)
                    .setVideoTitle("")
                    .setCacheWithPlay(true) //开启边播边缓存
                    .setRotateViewAuto(false)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setPlayPosition(position)
                    .build(holder.gsyVideoPlayer);
            holder.gsyVideoPlayer.startPlayLogic();
            holder.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    if (holder.gsyVideoPlayer != null) {
                        // The cover is hidden 400 ms after preparation, while the loading bar is
                        // hidden at once.
                        holder.gsyVideoPlayer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.gsyVideoPlayer.mCoverImage.setVisibility(View.INVISIBLE);
                            }
                        }, 400);
                    }
                    //准备完成
                    holder.gsyVideoPlayer.load_bar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                    super.onPlayError(url, objects);
                    // After an error it waits six seconds, then reports mPosition as it is at that
                    // moment, which may no longer be this page if the user swiped in between.
                    holder.gsyVideoPlayer.mCoverImage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onNextVideo(mPosition);
                            }
                        }
                    }, 6000);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    // The cover is shown again when the video ends, so the finished page displays
                    // its image while the banner moves on.
                    holder.gsyVideoPlayer.mCoverImage.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onNextVideo(mPosition);
                    }
                }
            });
            // Stored on every bind of the selected page, replacing any earlier player kept for
            // that position.
            videoMaps.put(position, holder.gsyVideoPlayer);
        } else {
            holder.gsyVideoPlayer.load_bar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public AdBannerVideoAdapter.RecyclerItemNormalHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new AdBannerVideoAdapter.RecyclerItemNormalHolder(parent.getContext(), BannerUtils.getView(parent, R.layout.ad_banner_video));
    }

    /**
     * Holds one page's player view and an option builder that is reused each time the holder is
     * bound.
     */
    public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {
        public static final String TAG = "RecyclerItemNormalHolder";
        public BannerCoverVideo gsyVideoPlayer;
        public GSYVideoOptionBuilder gsyVideoOptionBuilder;
        public ImageView imageView;
        public Context context;
        public LinkedHashMap<Integer, BannerCoverVideo> maps = new LinkedHashMap<>();

        public RecyclerItemNormalHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            gsyVideoPlayer = itemView.findViewById(R.id.banner_player);
            imageView = new ImageView(context);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

            // Sets the holder as the item view's tag.
            itemView.setTag(this);
        }
    }

    public interface onStatusListener {
        void onNextVideo(int position);
    }
}
