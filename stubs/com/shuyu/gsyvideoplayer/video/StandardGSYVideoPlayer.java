// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry
// serves: a view that plays one URL through PlayerFactory's engine onto a TextureView and reports to
// its VideoAllCallBack. Views it uses from getLayoutId() (each optional, looked up by id name):
// surface_container (ViewGroup for the picture), thumb (RelativeLayout cover), start (play button),
// loading (shown while preparing). No controller bar, full screen or small window.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import moe.codeest.enviews.ENPlayView;

public class StandardGSYVideoPlayer extends FrameLayout implements View.OnTouchListener, GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** -1 until the first setUp. */
    protected int mCurrentState = -1;

    protected ViewGroup mTextureViewGroup;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mStartButton;
    protected View mLoadingProgressBar;

    /** Set by touchSurfaceMoveFullLogic for the drag in progress: seek, volume or brightness. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mIsTouchWiget = true;

    protected String mOriginUrl;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mLooping;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPlayerManager player;
    private TextureView textureView;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;
    private boolean pauseWhenPrepared;
    private GestureDetector gestureDetector;
    private float downX;
    private float downY;
    private long downPosition;
    private int downVolume;
    private float downBrightness;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** fullFlag marks a full-screen copy in the library; this stand-in has no full screen. */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    /** Layout inflated into the player; 0 for a bare picture area. */
    public int getLayoutId() {
        // Returns 0 in this stub, so the view gets only a bare picture area unless a subclass
        // overrides this. The library's StandardGSYVideoPlayer returns its own standard layout,
        // with controls.
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
            mTextureViewGroup = findByName("surface_container");
            mThumbImageViewLayout = findByName("thumb");
            mStartButton = findByName("start");
            mLoadingProgressBar = findByName("loading");
        }
        if (mTextureViewGroup == null) {
            mTextureViewGroup = new FrameLayout(context);
            addView(mTextureViewGroup, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTextureViewGroup.setOnTouchListener(this);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(GONE);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? (T) findViewById(id) : null;
    }

    /** The manager this player plays through; only one of its players plays at a time. */
    protected GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /**
     * Always returns true here, and first releases any engine the view holds. The library's setUp
     * can refuse a call and return false.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        releasePlayer();
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void startPlayLogic() {
        if (mOriginUrl == null) {
            return;
        }
        releasePlayer();
        GSYVideoBaseManager manager = getGSYVideoManager();
        manager.setListener(this);
        mUrl = mCache ? CacheFactory.getCacheManager().getPlayUrl(getContext(), mOriginUrl) : mOriginUrl;
        pauseWhenPrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        addTextureView();
        // The view makes and owns its engine here and drives it directly. In the library, the
        // manager holds the single engine, and the view asks the manager to prepare it.
        IPlayerManager engine = PlayerFactory.getPlayManager();
        player = engine;
        if (surface != null) {
            engine.setSurface(surface);
        }
        engine.prepare(getContext(), mUrl, mLooping, manager.isRawPlay(), new IPlayerManager.Listener() {
            // Reports reach the player through the main looper, and only while this engine is its own.
            @Override
            public void onPrepared() {
                post(engine, () -> onEnginePrepared());
            }

            @Override
            public void onCompletion() {
                post(engine, () -> onEngineCompletion());
            }

            @Override
            public void onError(int what, int extra) {
                post(engine, () -> onEngineError());
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                post(engine, () -> {
                    videoWidth = width;
                    videoHeight = height;
                    applyShowType();
                });
            }
        });
    }

    private void post(IPlayerManager engine, Runnable report) {
        handler.post(() -> {
            if (player == engine) {
                report.run();
            }
        });
    }

    private void onEnginePrepared() {
        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();
        applyShowType();
        if (pauseWhenPrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    private void onEngineCompletion() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    private void onEngineError() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    /** Another player took this one's manager, or the manager was released. */
    @Override
    public void onCompletion() {
        if (player == null) {
            return;
        }
        releasePlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            pauseWhenPrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING && player != null) {
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** The engine keeps its position while paused, so there is nothing to seek back to. */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            pauseWhenPrepared = false;
        } else if (mCurrentState == CURRENT_STATE_PAUSE && player != null) {
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void release() {
        releasePlayer();
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(null);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Back to the first look (cover shown, nothing playing). */
    public void initUIState() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public int getCurrentVideoHeight() {
        return videoHeight;
    }

    private void releasePlayer() {
        if (player != null) {
            IPlayerManager engine = player;
            player = null;
            engine.release();
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(state == CURRENT_STATE_PREPAREING ? VISIBLE : GONE);
        }
        if (mThumbImageViewLayout != null) {
            boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
            mThumbImageViewLayout.setVisibility(playing ? INVISIBLE : VISIBLE);
        }
        if (mStartButton != null) {
            boolean busy = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING;
            mStartButton.setVisibility(busy ? INVISIBLE : VISIBLE);
            if (mStartButton instanceof ENPlayView) {
                if (state == CURRENT_STATE_PLAYING) {
                    ((ENPlayView) mStartButton).play();
                } else {
                    ((ENPlayView) mStartButton).pause();
                }
            }
        }
        setKeepScreenOn(state == CURRENT_STATE_PLAYING);
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else {
            startPlayLogic();
        }
    }

    private void addTextureView() {
        if (textureView != null) {
            return;
        }
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
                applyShowType();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                applyShowType();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) {
                    player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        mTextureViewGroup.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Scales the picture by GSYVideoType's show type: fit inside, or fill and crop. */
    private void applyShowType() {
        if (textureView == null || videoWidth == 0 || videoHeight == 0 || textureView.getWidth() == 0) {
            return;
        }
        float width = textureView.getWidth();
        float height = textureView.getHeight();
        // Any show type other than SCREEN_TYPE_FULL is treated as fit-inside. The library also has
        // fixed-ratio and stretch-to-fill types, which this stub does not apply.
        float fit = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL
                ? Math.max(width / videoWidth, height / videoHeight)
                : Math.min(width / videoWidth, height / videoHeight);
        // The view stretches the picture to its own size; rescale it about the centre.
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * fit / width, videoHeight * fit / height, width / 2f, height / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (!mIsTouchWiget) {
            return true;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                downPosition = player != null ? player.getCurrentPosition() : 0;
                downVolume = audio().getStreamVolume(AudioManager.STREAM_MUSIC);
                Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
                downBrightness = activity != null ? activity.getWindow().getAttributes().screenBrightness : -1f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                }
                if (mChangeVolume) {
                    int max = audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = Math.max(0, Math.min(max, downVolume + (int) (-dy / v.getHeight() * max)));
                    audio().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                } else if (mBrightness && getContext() instanceof Activity) {
                    WindowManager.LayoutParams attributes = ((Activity) getContext()).getWindow().getAttributes();
                    float start = downBrightness < 0 ? 0.5f : downBrightness;
                    attributes.screenBrightness = Math.max(0.01f, Math.min(1f, start - dy / v.getHeight()));
                    ((Activity) getContext()).getWindow().setAttributes(attributes);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && player != null && player.getDuration() > 0) {
                    long duration = player.getDuration();
                    long target = downPosition + (long) (dx / v.getWidth() * duration);
                    player.seekTo(Math.max(0, Math.min(duration, target)));
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Decides what a drag does once it passes the touch slop: sideways seeks, up/down sets volume (right half) or brightness (left half). */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The stub decides using the system touch slop and half the picture area's width. The
        // library uses its own pixel threshold and half the screen width.
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (absDeltaX < slop && absDeltaY < slop) {
            return;
        }
        if (absDeltaX >= absDeltaY) {
            mChangePosition = true;
        } else if (downX < mTextureViewGroup.getWidth() / 2f) {
            mBrightness = true;
        } else {
            mChangeVolume = true;
        }
    }

    /** A double tap pauses or resumes. */
    protected void touchDoubleUp(MotionEvent e) {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        }
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
