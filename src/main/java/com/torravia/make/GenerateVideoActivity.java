/*
 * Shows the source image for a video and offers SD and HD generation buttons for one template
 * item. initData reads the launch extras: the type extra picks which item class supplies the
 * button texts, visibility marks and fee marks, and the sample and recent-image flags pick where
 * the preview comes from. A click sets the watermark and face-enhancement flags. It then opens the
 * VIP screen when that option is paid and the user is not VIP, or passes all state to
 * ProcessingActivity. When the VIP screen returns code 212, generation starts with HD settings.
 */
package com.torravia.make;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.torravia.R;
import com.torravia.databinding.ActivityGenerateVideoBinding;
import com.torravia.googlead.GoogleAdHelper;
import com.torravia.main.BaseActivity;
import com.torravia.vip.VipMarkActivity;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.image.ProgressListener;
import com.selvenor.utils.Base64Util;
import com.selvenor.utils.PrefShare;

import java.util.List;

public class GenerateVideoActivity extends BaseActivity<GenerateVideoViewModel, ActivityGenerateVideoBinding> {

    /**
     * Filled from the selected item in initData: the desc values become the four button labels, a
     * button mark of "0" hides that button, and a fee mark of "1" makes that option paid.
     */
    private String hdButtonDesc1, hdButtonDesc2, sdButtonDesc1, sdButtonDesc2, sdButtonMark, hdButtonMark, sdFeeMark, hdFeeMark;

    private ActivityResultLauncher<Intent> launcherResult;
    private HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO productDetailItem;
    private HomePageNewBean.DataDTO.SampleImgItemDTO sampleImgItemDTO;
    private HomePageNewBean.DataDTO.BannerItemDTO bannerItemDTO;
    private HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO featureItemDTO;

    /**
     * Stays "" unless a sample image supplies an id.
     */
    private String ImgId = "";
    /**
     * Read from preferences once in initData; the click handlers compare against this copy.
     */
    private String vipMark;
    /**
     * "0"/"1" strings passed to ProcessingActivity; each click handler overwrites both before
     * deciding what to do.
     */
    private String watermark = "1", faceEnhancement = "1";

    /**
     * Chooses the item variant: "1" is a banner item, "2" a feature item, and any other value,
     * null included, a product detail item.
     */
    private String type = "";
    private String imgBase64 = "";
    private String imgUrl;
    private String templateId;
    private String videoId,recentImg,operationType;
    private boolean isSample;
    /**
     * Index into the recent-image list loaded from the database; defaults to 0 when the extra is
     * absent.
     */
    private int recentPosition;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_generate_video;
    }

    /**
     * Called from initData; AndroidX requires registerForActivityResult before the activity is
     * started, and startVip launches through the stored launcher.
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only result code 212 is acted on, and only if the stored VIP mark is now
                        // "1". HD settings are used whichever button opened the VIP screen; in
                        // every other case the user stays here. The vipMark field is not
                        // refreshed.
                        if (result.getResultCode() == 212) {
                            String vipM = PrefShare.getInstance().getVipMark();
                            if (TextUtils.equals(vipM, "1")) {
                                watermark = "0";
                                faceEnhancement = "1";
                                loadGenerateVideo();

                            }

                        }
                    }
                });
    }


    /**
     * Every piece of state is passed to ProcessingActivity, but the item goes under the key that
     * matches type. For example, type "2" sends only "FeatureItem", so the receiver must use the
     * same type-to-key mapping.
     */
    private void loadGenerateVideo() {
        Bundle bundle = new Bundle();
        bundle.putString("watermark", watermark);
        bundle.putString("faceEnhancement", faceEnhancement);
        bundle.putBoolean("sample", isSample);
        bundle.putString("ImgId", ImgId);
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("recentImg", recentImg);
        bundle.putInt("recentPosition",recentPosition);
        bundle.putString("operationType",operationType);
        bundle.putString("type", type);
        if (TextUtils.equals(type, "1")){
            bundle.putSerializable("bannerItem", bannerItemDTO);
        }else  if (TextUtils.equals(type, "2")){
            bundle.putSerializable("FeatureItem", featureItemDTO);
        }else {
            bundle.putSerializable("productDetailItem", productDetailItem);
        }

        Intent intent = new Intent(this, ProcessingActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void startVip() {
        Intent intent = new Intent(this, VipMarkActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("jumpMark", "1");
        launcherResult.launch(intent);
    }


    /**
     * SD means no face enhancement and a watermark; HD means no watermark and face enhancement.
     * The flags are set before the fee check so a direct launch carries them.
     */
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_back) {
            finish();
        } else if (vId == R.id.btn_SD) {
            faceEnhancement = "0";
            watermark = "1";
            if (TextUtils.equals(sdFeeMark, "1") && !TextUtils.equals(vipMark, "1")) {
                startVip();
            } else {
                loadGenerateVideo();
            }
        } else if (vId == R.id.btn_HD) {
            watermark = "0";
            faceEnhancement = "1";
            if (TextUtils.equals(hdFeeMark, "1") && !TextUtils.equals(vipMark, "1")) {
                startVip();
            } else {
                loadGenerateVideo();
            }
        }
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    @Override
    public void initData(GenerateVideoViewModel viewModel) {
        bindingView.setViewModel(viewModel);

        isSample = getIntent().getBooleanExtra("sample", false);
        recentImg = getIntent().getStringExtra("recentImg");
        recentPosition = getIntent().getIntExtra("recentPosition",0);
        // May be null; TextUtils.equals compares null without throwing, so a missing type falls
        // into the product-detail branch.
        type = getIntent().getStringExtra("type");
        launcherResult = createActivityResultLauncher();
        operationType = getIntent().getStringExtra("operationType");

        vipMark = PrefShare.getInstance().getVipMark();

        // Each branch copies the same ten fields. If the extra is missing they stay null: the
        // labels are blank, both buttons are visible, and neither fee mark is "1", so both options
        // are free.
        if (TextUtils.equals(type, "1")) {
            bannerItemDTO = (HomePageNewBean.DataDTO.BannerItemDTO) getIntent().getSerializableExtra("bannerItem");
            if (null != bannerItemDTO) {
                templateId = bannerItemDTO.getTemplateId();
                videoId = bannerItemDTO.getVideoId();
                hdButtonDesc1 = bannerItemDTO.getHDButtonDesc1();
                hdButtonDesc2 = bannerItemDTO.getHDButtonDesc2();
                sdButtonDesc1 = bannerItemDTO.getSDButtonDesc1();
                sdButtonDesc2 = bannerItemDTO.getSDButtonDesc2();
                sdButtonMark = bannerItemDTO.getSDButtonMark();
                hdButtonMark = bannerItemDTO.getHDButtonMark();
                sdFeeMark = bannerItemDTO.getSDFeeMark();
                hdFeeMark = bannerItemDTO.getHDFeeMark();
            }
        } else if (TextUtils.equals(type, "2")){
            featureItemDTO = (HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO) getIntent().getSerializableExtra("FeatureItem");
            if (null != featureItemDTO) {
                templateId = featureItemDTO.getTemplateId();
                videoId = featureItemDTO.getVideoId();
                hdButtonDesc1 = featureItemDTO.getHDButtonDesc1();
                hdButtonDesc2 = featureItemDTO.getHDButtonDesc2();
                sdButtonDesc1 = featureItemDTO.getSDButtonDesc1();
                sdButtonDesc2 = featureItemDTO.getSDButtonDesc2();
                sdButtonMark = featureItemDTO.getSDButtonMark();
                hdButtonMark = featureItemDTO.getHDButtonMark();
                sdFeeMark = featureItemDTO.getSDFeeMark();
                hdFeeMark = featureItemDTO.getHDFeeMark();
            }
        } else {
            productDetailItem = (HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO) getIntent().getSerializableExtra("productDetailItem");
            if (null != productDetailItem) {
                templateId = productDetailItem.getTemplateId();
                videoId = productDetailItem.getVideoId();
                hdButtonDesc1 = productDetailItem.getHDButtonDesc1();
                hdButtonDesc2 = productDetailItem.getHDButtonDesc2();
                sdButtonDesc1 = productDetailItem.getSDButtonDesc1();
                sdButtonDesc2 = productDetailItem.getSDButtonDesc2();
                sdButtonMark = productDetailItem.getSDButtonMark();
                hdButtonMark = productDetailItem.getHDButtonMark();
                sdFeeMark = productDetailItem.getSDFeeMark();
                hdFeeMark = productDetailItem.getHDFeeMark();
            }
        }

        // For a sample image both fee marks are forced to "0", so neither option opens the VIP
        // screen or shows a badge. If the sample extra is missing, ImgId stays "" and imgUrl stays
        // null.
        if (isSample) {
            sampleImgItemDTO = (HomePageNewBean.DataDTO.SampleImgItemDTO) getIntent().getSerializableExtra("sampleImgDTO");
            if (null != sampleImgItemDTO) {
                ImgId = sampleImgItemDTO.getImgId();
                imgUrl = sampleImgItemDTO.getImgUrl();
                hdFeeMark = "0";
                sdFeeMark = "0";
            }

        } else {
            // For a user's own image the preview URL comes from the "pathImg" extra.
            imgUrl = getIntent().getStringExtra("pathImg");
        }

        bindingView.tvHd1.setText(hdButtonDesc1);
        bindingView.tvHd2.setText(hdButtonDesc2);
        bindingView.tvSd1.setText(sdButtonDesc1);
        bindingView.tvSd2.setText(sdButtonDesc2);

        // Any value other than "0", including null, shows the button. The shared divider hides
        // when either button hides and is never made visible again here.
        if (TextUtils.equals(sdButtonMark, "0")) {
            bindingView.btnSD.setVisibility(View.GONE);
            bindingView.viewLine.setVisibility(View.GONE);
        } else {
            bindingView.btnSD.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(hdButtonMark, "0")) {
            bindingView.btnHD.setVisibility(View.GONE);
            bindingView.viewLine.setVisibility(View.GONE);
        } else {
            bindingView.btnHD.setVisibility(View.VISIBLE);
        }


        // INVISIBLE rather than GONE keeps the badge's space, so the button layout does not shift
        // between VIP and non-VIP users.
        if (TextUtils.equals(sdFeeMark, "1") && !TextUtils.equals(vipMark, "1")) {
            bindingView.sdVipFlag.setVisibility(View.VISIBLE);
        } else {
            bindingView.sdVipFlag.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.equals(hdFeeMark, "1") && !TextUtils.equals(vipMark, "1")) {
            bindingView.hdVipFlag.setVisibility(View.VISIBLE);
        } else {
            bindingView.hdVipFlag.setVisibility(View.INVISIBLE);
        }

        // When recentImg is "1" the preview comes from the database, and recentPosition must be a
        // valid index into the returned list. Otherwise imgUrl is loaded with a progress spinner.
        if (TextUtils.equals(recentImg,"1")){
            List<GenerateVideoInfo> tempList = MySQLManager.getInstance(this).loadRecentImg();
            if (null != tempList && tempList.size() > 0) {
                GenerateVideoInfo videoInfo = tempList.get(recentPosition);
                String itemBase64 = videoInfo.getImgBase64();
                if (!TextUtils.isEmpty(itemBase64)) {
                    // Long values hold Base64 image data, short ones a file path
                    if (itemBase64.length() > 500) {
                        Bitmap bitmap = Base64Util.base64ToBitmap(itemBase64);
                        bindingView.imgGenerate.setImageBitmap(bitmap);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(itemBase64);
                        bindingView.imgGenerate.setImageBitmap(bitmap);
                    }
                }
            }
        }else {
            bindingView.progressBar.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImageProgress(this,
                    imgUrl, bindingView.imgGenerate,
                    R.mipmap.none_placeholder,new ProgressListener() {
                        @Override
                        public void onProgress(int progress) {
                            // The spinner hides only once 100 is reported, and runOnUiThread keeps
                            // the view change on the main thread whichever thread reports
                            // progress.
                            if (progress == 100){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindingView.progressBar.setVisibility(View.INVISIBLE);
                                    }
                                });

                            }
                        }
                    });
        }

        // Loads an ad only for non-VIP users with at least one free option: sd "0" and hd "1"
        // loads it, while both "1" does not.
        if (!TextUtils.equals(vipMark, "1")) {
            if (!TextUtils.equals(sdFeeMark, "1") || !TextUtils.equals(hdFeeMark, "1")) {
                GoogleAdHelper.getInstance().loadRewardedAd(this);
            }
        }
    }
}
