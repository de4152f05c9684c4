/*
 * Shows a swipeable gallery of template videos with a description, a strip of sample images, and
 * actions that continue to photo selection or a complaint screen. initData reads the list kind
 * ("type") and the starting index from the intent, then loads the matching list and the current
 * item's description, videoId and templateId. It then calls loadTempImg and initTempBanner, which
 * rely on those fields already being set. Page swipes update mPosition and the same ids, so later
 * navigation sends the item on screen. Lifecycle callbacks pause, resume and release the players
 * of whichever video adapter was created.
 */
package com.torravia.make;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torravia.R;
import com.torravia.databinding.ActivityTemplateBinding;
import com.torravia.main.BaseActivity;
import com.torravia.main.MainActivity;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class TemplateActivity extends BaseActivity<TemplateViewModel, ActivityTemplateBinding> {

    public String TAG = "TemplateActivity";

    private TemplateVideoAdapter mVideoAdapter;
    private TemplateBannerVideoAdapter mBannerVideoAdapter;
    private TemplateFeatureVideoAdapter mFeatureVideoAdapter;


    /**
     * Only one of the three item lists is filled, chosen by type: "1" uses bannerItemDTOS, "2"
     * uses featureItemDTOS, "3" uses listItemDTO's product details.
     */
    private List<HomePageNewBean.DataDTO.SampleImgItemDTO> sampleImgItemDTOS;
    private List<HomePageNewBean.DataDTO.BannerItemDTO> bannerItemDTOS;
    private HomePageNewBean.DataDTO.ListItemDTO listItemDTO;
    private List<HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO> featureItemDTOS;

    private SimpleItemAdapter mSimpleItemAdapter;
    /**
     * Index of the item on screen. It comes from the intent, may be corrected by the videoId match
     * in initData, and is overwritten by onPageSelected. Both initNext and the sample click use it
     * to pick the item to send on.
     */
    private int mPosition;
    //位置记录
    private int playPosition = 0;

    private String type;
    private String adStart;
    private String templateId;
    private String videoId;
    private String operationType;

    /**
     * Stays 0 unless type is "3" and the list holds more than mPosition items.
     */
    private int listSize;


    private Context mContext;

    /**
     * Sends sample=false together with the current item, under a key that depends on type, to
     * SelectPhotoActivity. For type "4" or an unknown type, no item extra is added. mPosition must
     * be a valid index into the chosen list.
     */
    private void initNext() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("sample", false);
        bundle.putString("type", type);
        bundle.putString("operationType", operationType);
        if (TextUtils.equals(type, "1")) {
            bundle.putSerializable("bannerItem", bannerItemDTOS.get(mPosition));
        } else if (TextUtils.equals(type, "2")) {
            bundle.putSerializable("FeatureItem", featureItemDTOS.get(mPosition));
        } else if (TextUtils.equals(type, "3")) {
            bundle.putSerializable("productDetailItem", listItemDTO.getProductDetailItem().get(mPosition));
        }
        Intent intent = new Intent(TemplateActivity.this, SelectPhotoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 初始化推荐视频
     */
    private void initTempBanner() {

        // With auto loop off, the page changes only when the user swipes.
        bindingView.tempBanner.isAutoLoop(false);
        // listSize is only set for type "3". For other types, and a single item, -1 is passed,
        // which is ViewPager2's default limit (0 is not allowed).
        bindingView.tempBanner.getViewPager2().setOffscreenPageLimit(listSize > 1 ? listSize - 1 : -1);

        // Exactly one adapter is created, matching type. setPlayer receives the starting index so
        // that item's video is the one prepared first. Type "4" gets no adapter.
        if (TextUtils.equals(type, "1")) {
            mBannerVideoAdapter = new TemplateBannerVideoAdapter(this, bannerItemDTOS);
            bindingView.tempBanner.setAdapter(mBannerVideoAdapter);
            mBannerVideoAdapter.setPlayer(mPosition);
        } else if (TextUtils.equals(type, "2")) {
            mFeatureVideoAdapter = new TemplateFeatureVideoAdapter(this, featureItemDTOS);
            bindingView.tempBanner.setAdapter(mFeatureVideoAdapter);
            mFeatureVideoAdapter.setPlayer(mPosition);
        } else if (TextUtils.equals(type, "3")) {
            mVideoAdapter = new TemplateVideoAdapter(this, listItemDTO.getProductDetailItem());
            bindingView.tempBanner.setAdapter(mVideoAdapter);
            mVideoAdapter.setPlayer(mPosition);
        }


        bindingView.tempBanner.setBannerGalleryEffect(30, 20)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {

                    }

                });
        // The page index passed here is one more than the item index, while onPageSelected assigns
        // its position straight to mPosition.
        bindingView.tempBanner.setCurrentItem(mPosition + 1, false);
        bindingView.tempBanner.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored first so that initNext, the sample click and the complaint button all
                // refer to the newly shown item.
                mPosition = position;
                // setPlayer runs before the size check, while the description and ids are updated
                // only when the index fits the list.
                if (TextUtils.equals(type, "1")) {
                    mBannerVideoAdapter.setPlayer(mPosition);
                    if (bannerItemDTOS != null && bannerItemDTOS.size() > mPosition) {
                        String videoDesc = bannerItemDTOS.get(mPosition).getVideoDesc();
                        bindingView.tvVideoDesc.setText(videoDesc);

                        videoId = bannerItemDTOS.get(mPosition).getVideoId();
                        templateId = bannerItemDTOS.get(mPosition).getTemplateId();
                    }
                } else if (TextUtils.equals(type, "2")) {
                    mFeatureVideoAdapter.setPlayer(mPosition);
                    if (featureItemDTOS != null && featureItemDTOS.size() > mPosition) {
                        String videoDesc = featureItemDTOS.get(position).getVideoDesc();
                        bindingView.tvVideoDesc.setText(videoDesc);

                        videoId = featureItemDTOS.get(mPosition).getVideoId();
                        templateId = featureItemDTOS.get(mPosition).getTemplateId();
                    }
                } else if (TextUtils.equals(type, "3")) {
                    mVideoAdapter.setPlayer(mPosition);
                    if (listItemDTO != null && listItemDTO.getProductDetailItem() != null && listItemDTO.getProductDetailItem().size() > mPosition) {
                        String videoDesc = listItemDTO.getProductDetailItem().get(position).getVideoDesc();
                        bindingView.tvVideoDesc.setText(videoDesc);

                        videoId = listItemDTO.getProductDetailItem().get(position).getVideoId();
                        templateId = listItemDTO.getProductDetailItem().get(position).getTemplateId();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Fills the horizontal sample strip from the home-page JSON cached in PrefShare, parsed with
     * Gson. Samples are shown only when the cache is non-empty, parses to a bean, has result "0"
     * and holds at least one sample. Every other case hides tvDemo with INVISIBLE, which keeps its
     * layout space.
     */
    private void loadTempImg() {
        bindingView.revTemp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mSimpleItemAdapter = new SimpleItemAdapter();
        bindingView.revTemp.setAdapter(mSimpleItemAdapter);

        String homeData = PrefShare.getInstance().getHomeData();

        if (!TextUtils.isEmpty(homeData)) {
            HomePageNewBean bean = new Gson().fromJson(homeData, HomePageNewBean.class);
            if (bean != null) {
                if (TextUtils.equals(bean.getResult(), "0")) {
                    sampleImgItemDTOS = bean.getData().getSampleImgItem();

                    if (sampleImgItemDTOS != null && sampleImgItemDTOS.size() > 0) {
                        mSimpleItemAdapter.setList(sampleImgItemDTOS);
                    } else {
                        bindingView.tvDemo.setVisibility(View.INVISIBLE);
                    }
                } else {
                    bindingView.tvDemo.setVisibility(View.INVISIBLE);
                }
            } else {
                bindingView.tvDemo.setVisibility(View.INVISIBLE);
            }
        } else {
            bindingView.tvDemo.setVisibility(View.INVISIBLE);
        }


        // A sample tap sends sample=true, the tapped sample and the current gallery item, with the
        // same type-dependent key as initNext, to GenerateVideoActivity. Nothing happens while no
        // samples were loaded.
        mSimpleItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                if (sampleImgItemDTOS != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("sample", true);
                    bundle.putSerializable("sampleImgDTO", sampleImgItemDTOS.get(position));
                    bundle.putString("type", type);
                    bundle.putString("operationType", operationType);
                    if (TextUtils.equals(type, "1")) {
                        bundle.putSerializable("bannerItem", bannerItemDTOS.get(mPosition));
                    } else if (TextUtils.equals(type, "2")) {
                        bundle.putSerializable("FeatureItem", featureItemDTOS.get(mPosition));
                    } else if (TextUtils.equals(type, "3")) {
                        bundle.putSerializable("productDetailItem", listItemDTO.getProductDetailItem().get(mPosition));
                    }
                    Intent intent = new Intent(TemplateActivity.this, GenerateVideoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Pauses the players of each adapter that exists and has a video map; adapters not created for
     * this type are null and skipped.
     */
    private void setVideoPause() {
        if (mVideoAdapter != null && mVideoAdapter.getVideoMaps() != null)
            mVideoAdapter.setVideoPause();
        if (mBannerVideoAdapter != null && mBannerVideoAdapter.getVideoMaps() != null)
            mBannerVideoAdapter.setVideoPause();
        if (mFeatureVideoAdapter != null && mFeatureVideoAdapter.getVideoMaps() != null)
            mFeatureVideoAdapter.setVideoPause();
    }

    /**
     * Called from onRestart, so playback resumes only after the activity was stopped and then
     * returns.
     */
    private void setVideoResume() {
        if (mVideoAdapter != null && mVideoAdapter.getVideoMaps() != null)
            mVideoAdapter.setVideoResume();
        if (mBannerVideoAdapter != null && mBannerVideoAdapter.getVideoMaps() != null)
            mBannerVideoAdapter.setVideoResume();
        if (mFeatureVideoAdapter != null && mFeatureVideoAdapter.getVideoMaps() != null)
            mFeatureVideoAdapter.setVideoResume();
    }

    /**
     * Looks through AppManager.activityStack for a MainActivity. If none is found, one is started
     * before this screen closes, so leaving here never ends on an empty stack.
     */
    public void backOnClick() {
        boolean mainTag = false;//main页面退出标志
        for (Activity activity : AppManager.activityStack) {
            if (activity instanceof MainActivity) { //首页
                mainTag = true;
            }
        }

        if (!mainTag) {
            startActivity(new Intent(TemplateActivity.this, MainActivity.class));
            finish();
        }

        finish();

    }

    /**
     * Releases the players of every created adapter, then finishes. onDestroy calls it after the
     * activity is already ending.
     */
    public void finishVideo() {
        if (mVideoAdapter != null && mVideoAdapter.getVideoMaps() != null)
            mVideoAdapter.setRelease();
        if (mBannerVideoAdapter != null && mBannerVideoAdapter.getVideoMaps() != null)
            mBannerVideoAdapter.setRelease();
        if (mFeatureVideoAdapter != null && mFeatureVideoAdapter.getVideoMaps() != null)
            mFeatureVideoAdapter.setRelease();
        finish();
    }

    /**
     * The back button pauses video before leaving. iv_back opens ComplaintActivity with the
     * templateId of the item currently shown.
     */
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_back) {
            setVideoPause();
            backOnClick();
        } else if (id == R.id.btn_select_photo) {
            initNext();
        }else if (id == R.id.iv_back) {
            Intent intent = new Intent(this, ComplaintActivity.class);
            intent.putExtra("templateId", templateId);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finishVideo();

        // The banner is destroyed only after finishVideo has released the players.
        if (bindingView.tempBanner != null)
            bindingView.tempBanner.destroy();

    }

    /**
     * The back key gets the same pause-and-leave handling as btn_back, and the event is still
     * passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setVideoPause();
            backOnClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrint.logI(TAG, "---------onPause");
        setVideoPause();
    }

    /**
     * onRestart follows onStop, so this resumes the videos paused there when the user comes back
     * to this screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        LogPrint.logI(TAG, "---------onRestart");
        setVideoResume();
    }

    /**
     * Pauses again after onStop, on top of the pause already done in onPause.
     */
    @Override
    public void onStop() {
        LogPrint.logI(TAG, "---------onStop");
        super.onStop();
        setVideoPause();
    }

    /**
     * Reads the intent extras, selects the list and current item for the given type, then builds
     * the sample strip and the banner. These steps must come after the fields are filled, because
     * both methods read type, the lists, mPosition and listSize.
     */
    @Override
    public void initData(TemplateViewModel viewModel) {
        mContext = TemplateActivity.this;

        bindingView.setViewModel(viewModel);

        // Defaults to 0 when the extra is absent.
        mPosition = getIntent().getIntExtra("mPosition", 0);

        type = getIntent().getStringExtra("type");
        operationType = getIntent().getStringExtra("operationType");
        adStart = getIntent().getStringExtra("adStart");

        // For type "1", the intent's videoId can override mPosition. The loop keeps the last
        // matching index: with items whose ids are A, B, C and videoId "C", mPosition becomes 2.
        // Without a match, mPosition stays as passed. The loop only runs when the list is longer
        // than the incoming mPosition.
        if (TextUtils.equals(type, "1")) {
            videoId = getIntent().getStringExtra("videoId");
            bannerItemDTOS = (List<HomePageNewBean.DataDTO.BannerItemDTO>) getIntent().getSerializableExtra("bannerItem");
            if (bannerItemDTOS != null && bannerItemDTOS.size() > mPosition) {

                for (int i = 0; i < bannerItemDTOS.size(); i++) {
                    // This local variable shadows the field; this.videoId still holds the intent
                    // value during the loop.
                    String videoId = bannerItemDTOS.get(i).getVideoId();
                    if (TextUtils.equals(this.videoId, videoId)) {
                        mPosition = i;
                    }
                }

                String videoDesc = bannerItemDTOS.get(mPosition).getVideoDesc();
                bindingView.tvVideoDesc.setText(videoDesc);

                // Replaces the intent's videoId with the id of the item at the resolved position.
                videoId = bannerItemDTOS.get(mPosition).getVideoId();
                templateId = bannerItemDTOS.get(mPosition).getTemplateId();
            }
        } else if (TextUtils.equals(type, "2")) {
            // Type "2" uses the passed mPosition directly, with no videoId matching.
            featureItemDTOS = (List<HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO>) getIntent().getSerializableExtra("FeatureItem");
            if (featureItemDTOS != null && featureItemDTOS.size() > mPosition) {
                String videoDesc = featureItemDTOS.get(mPosition).getVideoDesc();
                bindingView.tvVideoDesc.setText(videoDesc);

                videoId = featureItemDTOS.get(mPosition).getVideoId();
                templateId = featureItemDTOS.get(mPosition).getTemplateId();
            }
        } else if (TextUtils.equals(type, "3")) {
            // Only type "3" sets listSize and the title text, both taken from the ListItemDTO.
            listItemDTO = (HomePageNewBean.DataDTO.ListItemDTO) getIntent().getSerializableExtra("listItemDTO");
            if (listItemDTO != null && listItemDTO.getProductDetailItem() != null && listItemDTO.getProductDetailItem().size() > mPosition) {

                listSize = listItemDTO.getProductDetailItem().size();
                bindingView.tvTitle.setText(listItemDTO.getTitleDesc());

                String videoDesc = listItemDTO.getProductDetailItem().get(mPosition).getVideoDesc();
                bindingView.tvVideoDesc.setText(videoDesc);

                videoId = listItemDTO.getProductDetailItem().get(mPosition).getVideoId();
                templateId = listItemDTO.getProductDetailItem().get(mPosition).getTemplateId();

            }
        } else if (TextUtils.equals(type, "4")) {

        }

        loadTempImg();
        initTempBanner();

        //埋点
        viewModel.setDataBury(operationType, "3", "",
                videoId, templateId, "", "0");
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_template;
    }

}
