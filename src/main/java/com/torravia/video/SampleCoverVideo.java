/*
 * A video player built on StandardGSYVideoPlayer that shows a cover image loaded with Glide and
 * can switch between pause and resume on a tap. init looks up the cover and the start_play overlay
 * and shows the thumbnail layer only in the initial, normal or error states. loadCoverImage stores
 * the cover URL and the fallback resource and then starts the load. When setTouchPlay has enabled
 * it, onTouch pauses or resumes on each touch-down and toggles the overlay to match. The
 * full-screen move handler turns off gesture seeking, volume and brightness.
 */
package com.torravia.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torravia.R;
import com.selvenor.utils.LogPrint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import moe.codeest.enviews.ENPlayView;

/**
 * 用于显示封面的播放器
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public ImageView mCoverImage;//封面

    public String mCoverOriginUrl;//用于保存封面的地址

    public int mDefaultRes;
    public String TAG = "SampleCoverVideo";

    public ENPlayView start;
    private RelativeLayout start_play;

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    public int mCoverOriginId = 0;

    /**
     * The views must be found here, because onTouch uses start_play without a null check.
     */
    public void init(Context context) {
        super.init(context);
        mCoverImage = findViewById(R.id.thumbImage);
        start_play = findViewById(R.id.start_play);
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    public boolean touchPlay = false;

    /**
     * 可操作
     * @param touchPlay
     */
    public void setTouchPlay(boolean touchPlay){
        this.touchPlay  = touchPlay;
    }

    /**
     * 设置封面
     */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        // Glide's frame option takes microseconds, so 1000000 takes the frame at one second, and
        // res serves as both placeholder and error image.
        Glide.with(getContext().getApplicationContext()).setDefaultRequestOptions(
                new RequestOptions()
                        .frame(1000000)
                        .centerCrop()
                        .error(res)
                        .placeholder(res))
                .load(url)
                .into(mCoverImage);

    }

    /**
     * full和进到window的逻辑
     *
     * @param x
     * @param y
     */
    @Override
    public void touchSurfaceMoveFullLogic(float x, float y) {
        // The base handler runs first and may set these flags, so clearing them afterwards
        // overrides its decision for this move.
        super.touchSurfaceMoveFullLogic(x, y);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    //双击回调方法
    @Override
    public void touchDoubleUp(MotionEvent e) {
        LogPrint.logD(TAG, "-------touchDoubleUp");
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the touch-down is handled, so one tap gives one toggle, and every event still
        // reaches super so the base gestures keep working.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            LogPrint.logD(TAG, "-------onTouch");
            if (touchPlay) {
                // Only the pause state resumes and hides the overlay; any other state, including
                // normal or error, pauses and shows it.
                if (this.mCurrentState == CURRENT_STATE_PAUSE) {
                    onVideoResume(false);
                    start_play.setVisibility(GONE);
                } else {
                    onVideoPause();
                    start_play.setVisibility(VISIBLE);
                }
            }
        }
        return super.onTouch(v, event);
    }
    public void setonVideoPause(){
        this.onVideoPause();
    }

    public void setonVideoResume(){
        this.onVideoResume(false);
    }
}
