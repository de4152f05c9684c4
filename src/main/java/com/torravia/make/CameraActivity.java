/*
 * Takes a photo with the device camera or picks one from the system gallery, then passes the image
 * path to one of three follow-ups chosen by the launching intent. initData reads the mode and its
 * payload, then initCamera opens the preview; the proxy that the preview yields is what the shoot
 * and switch buttons act on. A shot goes through mPictureCallback to setProcessPhotos, where
 * CameraViewModel rotates, saves and compresses it; the result then either starts a crop or goes
 * straight to initGenerate. Gallery picks and crop results also end in initGenerate, which reads
 * pathImg, so pathImg must be set before it runs.
 */
package com.torravia.make;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.torravia.R;
import com.torravia.databinding.ActivityCameraBinding;
import com.torravia.image.ImageFileCompressEngine;
import com.torravia.image.ImageFileCropEngine;
import com.torravia.image.MeSandboxFileEngine;
import com.torravia.main.BaseActivity;
import com.torravia.startpage.AdProcessActivity;
import com.selvenor.camera.CameraProxy;
import com.selvenor.camera.CameraXListener;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.entitys.InitBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.ClickEnableTime;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.selvenor.utils.VibratorUtils;
import com.selvenor.utils.Constants;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

public class CameraActivity extends BaseActivity<CameraViewModel, ActivityCameraBinding> {

    public String TAG = "CameraActivity";
    /**
     * Null until the preview reports onCameraOpened; every use checks for null, so switch and
     * shoot taps before then do nothing.
     */
    private CameraProxy mCameraProxy;
    /**
     * The preview starts on the front-facing camera; the reverse button switches it later through
     * the proxy.
     */
    private Integer rgbCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Blocks a second takePicture while a photo is still in progress; set on shoot and cleared
     * once the processed result arrives or the callback runs without it.
     */
    private boolean takingPicture = false;
    /**
     * Mode flags from the intent: a non-empty adStart takes precedence over ivHead, and type picks
     * which home-page item is carried when neither is set.
     */
    private String type, adStart, ivHead;
    /**
     * Image path read by initGenerate; each capture, gallery pick or crop result overwrites it.
     */
    private String pathImg = "";
    /**
     * initData fills at most one of these three items, chosen by type, and initGenerate forwards
     * the matching one.
     */
    private HomePageNewBean.DataDTO.BannerItemDTO bannerItemDTO;
    private HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO featureItemDTO;
    private HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO productDetailItem;

    private String operationType;
    /**
     * Filled only in ad mode, together with mPosition; both come from the intent and go out
     * unchanged to AdProcessActivity.
     */
    private InitBean.DataDTO.IssueItemDTO issueItemDTO;
    private int mPosition;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_camera;

    }

    /**
     * mCameraProxy is fetched inside the listener, so it stays null until the camera reports that
     * it is open.
     */
    private void initCamera() {
        bindingView.cameraTexturePreview.init(CameraActivity.this, rgbCameraId, new CameraXListener() {
            @Override
            public void onCameraOpened() {
                LogPrint.logE(TAG, "----onCameraOpened");
                mCameraProxy = bindingView.cameraTexturePreview.getCameraProxy();
            }
        });

    }

    /**
     * Routes pathImg with the same precedence as initData: ad mode launches AdProcessActivity,
     * head-image mode returns the path with RESULT_211 and finishes, and otherwise
     * GenerateVideoActivity gets the item that matches type. For example, type "2" puts
     * featureItemDTO under "FeatureItem", while any other type, including null, sends
     * productDetailItem. The extra keys mirror those read in initData, and operationType is added
     * on the ad and video routes.
     */
    private void initGenerate() {
        Bundle bundle = new Bundle();
        bundle.putString("operationType", operationType);
        if (!TextUtils.isEmpty(adStart)) {
            Intent intent = new Intent(this, AdProcessActivity.class);
            bundle.putString("pathImg", pathImg);
            bundle.putSerializable("issueItemDTO", issueItemDTO);
            bundle.putInt("mPosition", mPosition);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(ivHead)) {
            // Return the photo path to the caller that asked for a head image
            Intent intent = new Intent();
            intent.putExtra("filePath", pathImg);
            setResult(Constants.RESULT_211, intent);
            finish();
        } else {
            bundle.putBoolean("sample", false);
            bundle.putString("type", type);
            if (TextUtils.equals(type, "1")) {
                bundle.putSerializable("bannerItem", bannerItemDTO);
            } else if (TextUtils.equals(type, "2")) {
                bundle.putSerializable("FeatureItem", featureItemDTO);
            } else {
                bundle.putSerializable("productDetailItem", productDetailItem);
            }

            bundle.putString("pathImg", pathImg);

            Intent intent = new Intent(this, GenerateVideoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void backOnClick() {
        finish();
    }

    /**
     * Opens the system picker for a single image with a compress engine and a sandbox file engine;
     * results arrive in MeOnResultCallbackListener.
     */
    private void openSystemGallery() {
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forSystemResult(new MeOnResultCallbackListener());
    }

    /**
     * Its constructor is private, so only this activity creates it, in openSystemGallery.
     */
    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {
        private MeOnResultCallbackListener() {
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                Log.i(TAG, "文件名: " + media.getFileName());
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "初始路径:" + media.getPath());
                Log.i(TAG, "绝对路径:" + media.getRealPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "沙盒路径:" + media.getSandboxPath());
                Log.i(TAG, "水印路径:" + media.getWatermarkPath());
                Log.i(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
                Log.i(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                Log.i(TAG, "文件大小: " + media.getSize());

                // The compressed path is used only when the item is both cut and compressed; every
                // other combination falls back to the sandbox path.
                boolean cut = media.isCut();
                boolean compressed = media.isCompressed();

                if (cut && compressed) {
                    pathImg = media.getCompressPath();
                } else {
                    pathImg = media.getSandboxPath();
                }

                // initGenerate runs once for each item in the list, each time with that item's
                // path.
                initGenerate();
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    @Override
    public void initData(CameraViewModel cameraViewModel) {
        bindingView.setViewModel(cameraViewModel);
        type = getIntent().getStringExtra("type");
        adStart = getIntent().getStringExtra("adStart");
        ivHead = getIntent().getStringExtra("ivHead");
        operationType = getIntent().getStringExtra("operationType");
        if (!TextUtils.isEmpty(adStart)) {
            issueItemDTO = (InitBean.DataDTO.IssueItemDTO) getIntent().getSerializableExtra("issueItemDTO");
            mPosition = getIntent().getIntExtra("mPosition", 0);
        } else if (TextUtils.isEmpty(ivHead)) {
            if (TextUtils.equals(type, "1")) {
                bannerItemDTO = (HomePageNewBean.DataDTO.BannerItemDTO) getIntent().getSerializableExtra("bannerItem");
            } else if (TextUtils.equals(type, "2")) {
                featureItemDTO = (HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO) getIntent().getSerializableExtra("FeatureItem");
            } else {
                productDetailItem = (HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO) getIntent().getSerializableExtra("productDetailItem");
            }
        }
        initCamera();
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {

    }

    /**
     * Runs when the camera delivers the image bytes. With takingPicture set, the bytes go on to
     * processing; otherwise the preview is restarted on the UI thread and the flag is cleared.
     */
    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (takingPicture)
                setProcessPhotos(data);
            else {
                runOnUiThread(() -> {
                    if (mCameraProxy != null)
                        mCameraProxy.startPreview(bindingView.cameraTexturePreview.getHolder());
                });
                takingPicture = false;
            }
        }
    };

    /**
     * isFront is read at capture time because the view model treats landscape frames from the
     * front camera differently. The result is observed with this activity as owner, so LiveData
     * delivers it only while the activity is at least started.
     */
    private void setProcessPhotos(byte[] data) {

        boolean isFront = mCameraProxy.isFrontCamera();
        viewModel.setFaceBasemap(data, isFront).observe(this, new Observer<File>() {
            @Override
            public void onChanged(File file) {
                if (file != null) {
                    String path = file.getPath();

                    if (!TextUtils.isEmpty(path)) {
                        // In head-image mode the photo is cropped first. initGenerate then runs
                        // from onActivityResult with Crop.REQUEST_CROP, not from here.
                        if (!TextUtils.isEmpty(ivHead)) {
                            ArrayList<String> imageList = new ArrayList<>();
                            imageList.add(path);
                            Uri cameraUri = Uri.fromFile(new File(path));
                            String cropFileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
                            File filesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                            Uri destinationUri = Uri.fromFile(new File(filesDir.getAbsolutePath(), cropFileName));
                            ImageFileCropEngine fileCropEngine = new ImageFileCropEngine();
                            fileCropEngine.onStartCropCamera(CameraActivity.this, cameraUri, destinationUri, imageList, Crop.REQUEST_CROP);
                        } else {
                            pathImg = path;
                            initGenerate();
                        }
                    }
                } else {
                    ToastMsg.show(CameraActivity.this, "Failed to take photo");
                }
                // The preview restart and flag reset happen for every delivered result, including
                // null, so the shoot button works again afterwards.
                if (mCameraProxy != null)
                    mCameraProxy.startPreview(bindingView.cameraTexturePreview.getHolder());
                takingPicture = false;
            }
        });
    }

    /**
     * Handles the crop started from setProcessPhotos: its output path replaces pathImg, and
     * initGenerate, in head-image mode, returns that path to the caller. Other request codes and
     * results that are not RESULT_OK change nothing except bgImg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Crop.REQUEST_CROP is the request code used when starting the crop
            if (requestCode == Crop.REQUEST_CROP) {
                Uri resultUri = Crop.getOutput(data);
                pathImg = resultUri.getPath();
                LogPrint.logI(TAG, "-----------CropPath===" + pathImg);
                initGenerate();
            }
        }

        // bgImg is hidden after any returning activity, whatever its result; onRestart and
        // onResume hide it as well.
        bindingView.bgImg.setVisibility(View.GONE);
    }


    /**
     * Taps that ClickEnableTime.isFastClick flags are ignored; the rest are dispatched by view id.
     */
    public void onClick(View v) {
        if (ClickEnableTime.isFastClick()) {
            return;
        }

        switch (v.getId()) {

            case R.id.btn_reverse:
                // The vibration happens on every reverse tap, but the camera switch and preview
                // restart need an open camera.
                VibratorUtils.getInstance(this).vibrate(100);
                if (mCameraProxy != null) {
                    mCameraProxy.switchCamera();
                    mCameraProxy.startPreview(bindingView.cameraTexturePreview.getHolder());
                }
                break;

            case R.id.btn_shoot:
                // The flag is set before takePicture, so a repeated tap during capture is dropped.
                if (mCameraProxy != null && !takingPicture) {
                    takingPicture = true;
                    mCameraProxy.takePicture(mPictureCallback);
                }
                break;

            case R.id.btn_gallery:
                openSystemGallery();
                break;

            case R.id.btn_back:
                backOnClick();
                break;


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key finishes the activity, and the event still goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backOnClick();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        bindingView.bgImg.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindingView.bgImg.setVisibility(View.GONE);
    }

}
