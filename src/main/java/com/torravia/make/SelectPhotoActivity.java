/*
 * Lets the user choose one photo from the in-app picker, the system album, the camera or a strip
 * of recent images, then passes it on in one of three modes set by intent extras. A non-empty
 * adStart opens AdProcessActivity. Otherwise a non-empty ivHead returns the path to the caller as
 * RESULT_210 and finishes. Otherwise GenerateVideoActivity is started with the chosen home-page
 * item. initGenerate and startCamera check the modes in that same order. The picker opens only
 * once storage permission is fully granted, and it opens again 1.5 seconds after the activity
 * restarts.
 */
package com.torravia.make;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torravia.R;
import com.torravia.databinding.ActivitySelectPhotoBinding;
import com.torravia.image.GlideEngine;
import com.torravia.image.ImageFileCompressEngine;
import com.torravia.image.ImageFileCropEngine;
import com.torravia.image.MeSandboxFileEngine;
import com.torravia.main.BaseActivity;
import com.torravia.startpage.AdProcessActivity;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.entitys.InitBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

public class SelectPhotoActivity extends BaseActivity<SelectPhotoViewModel, ActivitySelectPhotoBinding>
        implements FragmentInteraction {


    public String TAG = SelectPhotoActivity.class.getSimpleName();


    /**
     * Path of the chosen image, set by a picker result or by the camera launcher before
     * initGenerate reads it. A pick from the recent list leaves it unchanged.
     */
    private String pathImg = "";

    private List<GenerateVideoInfo> videoInfos;

    /**
     * "1" when the image comes from the recent list and "" for a new photo. Only the
     * GenerateVideoActivity route forwards it.
     */
    private String recentImg = "";

    /**
     * Read and forwarded only in the adStart mode.
     */
    private int mPosition = 0;

    private RecentItemAdapter recentItemAdapter;

    private ActivityResultLauncher<Intent> launcherResult;

    /**
     * adStart and ivHead select the mode, and adStart wins when both are set.
     */
    private String adStart;
    private InitBean.DataDTO.IssueItemDTO issueItemDTO;

    private String ivHead;
    private String type;
    private String operationType;
    private HomePageNewBean.DataDTO.BannerItemDTO bannerItemDTO;
    private HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO featureItemDTO;
    private HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO productDetailItem;
    /**
     * Index of the tapped recent item. It is forwarded with recentImg "1" in place of a new image
     * path.
     */
    private int recentPosition;

    /**
     * Used only for camera launches in the ivHead mode. A RESULT_211 result carries the photo path
     * in the "filePath" extra. initGenerate then returns that path as RESULT_210 and finishes. Any
     * other result code is ignored.
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Constants.RESULT_211) {
                            pathImg = result.getData().getStringExtra("filePath");
                            recentImg = "";
                            initGenerate();
                        }
                    }
                });
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_photo;
    }

    @Override
    public void initData(SelectPhotoViewModel mViewModel) {
        bindingView.setViewModel(mViewModel);
        type = getIntent().getStringExtra("type");
        adStart = getIntent().getStringExtra("adStart");
        ivHead = getIntent().getStringExtra("ivHead");
        operationType = getIntent().getStringExtra("operationType");
        launcherResult = createActivityResultLauncher();
        // Ad mode keeps the issue item and its position. The ivHead mode needs no item and builds
        // no recent strip.
        if (!TextUtils.isEmpty(adStart)) {
            issueItemDTO = (InitBean.DataDTO.IssueItemDTO) getIntent().getSerializableExtra("issueItemDTO");
            mPosition = getIntent().getIntExtra("mPosition", 0);
        } else if(TextUtils.isEmpty(ivHead)){
            // "1" means banner and "2" means feature. Any other value, null included, means a
            // product detail item. initGenerate and startCamera use the same keys.
            if (TextUtils.equals(type, "1")) {
                bannerItemDTO = (HomePageNewBean.DataDTO.BannerItemDTO) getIntent().getSerializableExtra("bannerItem");
            } else if (TextUtils.equals(type, "2")) {
                featureItemDTO = (HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO) getIntent().getSerializableExtra("FeatureItem");
            } else {
                productDetailItem = (HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO) getIntent().getSerializableExtra("productDetailItem");
            }
            // The recent strip is built only in the product mode.
            loadHistoricalData();
        }
        // Runs in every mode, so the picker opens as soon as storage permission is granted.
        loadData();
    }


    /**
     * Main-looper handler in which message 0 reopens the picker through loadData. onRestart posts
     * it with a 1500 ms delay, and onDestroy removes a pending one.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                try {
                    loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Requests the storage group. The gallery opens only when every requested permission is
     * granted. A denial is only logged, which leaves the screen without a picker.
     */
    private void loadData() {
        XXPermissions permissionHelper = XXPermissions.with(this);
        permissionHelper.permission(Permission.Group.STORAGE);
        permissionHelper.request(new OnPermissionCallback() {

            @Override
            public void onDenied(List<String> permissionsDenied, boolean system) {
                LogPrint.logE(TAG, "----------onDenied===" + system);
            }

            @Override
            public void onGranted(List<String> permissionsGranted, boolean all) {
                LogPrint.logE(TAG, "----------onGranted===" + all);
                if (all) {
                    openGallery();
                }
            }
        });
    }

    /**
     * Fills a horizontal list from loadRecentImg, and hides linearRecent when the result is null
     * or empty.
     */
    private void loadHistoricalData() {
        bindingView.revRecent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recentItemAdapter = new RecentItemAdapter();
        bindingView.revRecent.setAdapter(recentItemAdapter);
        recentItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                recentImg = "1";
                recentPosition = position;
                // The bounds check compares the tap with videoInfos, the same list the adapter
                // shows.
                if(videoInfos != null && videoInfos.size() > position){
                    initGenerate();
                }
            }
        });
        videoInfos = MySQLManager.getInstance(SelectPhotoActivity.this).loadRecentImg();
        if (videoInfos != null && videoInfos.size() > 0) {
            bindingView.linearRecent.setVisibility(View.VISIBLE);
            recentItemAdapter.setList(videoInfos);
        } else {
            bindingView.linearRecent.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the in-app picker inside fragment_container for one image, returned directly on
     * selection. Cropping is used only in the ivHead mode. The camera tile is redirected to
     * openCameraClick, so photos are taken through CameraActivity.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .setCropEngine(TextUtils.isEmpty(ivHead) ? null : new ImageFileCropEngine())
                .isDirectReturnSingle(true)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setImageSpanCount(4)
                .isDisplayTimeAxis(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCameraInterceptListener((fragment, cameraMode, requestCode) -> openCameraClick())
                .buildLaunch(R.id.fragment_container, new MeOnResultCallbackListener());
    }

    /**
     * Result handler shared by the in-app picker and the system album.
     */
    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        private MeOnResultCallbackListener() {
        }

        /**
         * closeFragment does nothing in this class, so a cancel simply launches the in-app picker
         * again.
         */
        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
            closeFragment();
            openGallery();
        }

        /**
         * Single-selection mode normally gives one item. Each item would overwrite pathImg and
         * call initGenerate again.
         */
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            try {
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
                    Log.i(TAG, "文件大小: " + Formatter.formatFileSize(SelectPhotoActivity.this, media.getSize()));
                    // The compressed file is preferred, then the cropped one, and the sandbox copy
                    // is the fallback.
                    if (media.isCompressed()) {
                        pathImg = media.getCompressPath();
                    } else if (media.isCut()) {
                        pathImg = media.getCutPath();
                    } else {
                        pathImg = media.getSandboxPath();
                    }
                    recentImg = "";
                    initGenerate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Uses the same compression, crop and sandbox engines as openGallery, but with the system
     * picker and no camera redirect. The result comes back through forSystemResult.
     */
    private void openSystemGallery() {
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .setCropEngine(TextUtils.isEmpty(ivHead) ? null : new ImageFileCropEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forSystemResult(new MeOnResultCallbackListener());
    }

    /**
     * startCamera runs only after camera permission is fully granted, and a denial does nothing.
     */
    @Override
    public void openCameraClick() {
        XXPermissions permissionHelper = XXPermissions.with(this);
        permissionHelper.permission(Manifest.permission.CAMERA);  //准备好要申请的权限
        permissionHelper.request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissionsGranted, boolean all) {
                if (all) {
                    startCamera();
                }
            }

            @Override
            public void onDenied(List<String> permissionsDenied, boolean system) {

            }
        });
    }

    @Override
    public void openSystemAlbum() {
        openSystemGallery();
    }

    /**
     * Routes the chosen image by mode. The ad branch keeps this activity open and the ivHead
     * branch finishes it. The product branch forwards the home item under the key that its type
     * selected in initData, together with sample false, recentImg and recentPosition.
     */
    private void initGenerate() {
        Bundle to = new Bundle();
        to.putString("operationType", operationType);
        if (!TextUtils.isEmpty(adStart)) {
            Intent toAdProcess = new Intent(SelectPhotoActivity.this, AdProcessActivity.class);
            to.putString("pathImg", pathImg);
            to.putSerializable("issueItemDTO", issueItemDTO);
            to.putInt("mPosition", mPosition);
            toAdProcess.putExtras(to);
            startActivity(toAdProcess);
        } else if (!TextUtils.isEmpty(ivHead)) {
            Intent intent = new Intent();
            intent.putExtra("pathImg", pathImg);
            setResult(Constants.RESULT_210, intent);
            finish();
        } else {
            to.putBoolean("sample", false);
            to.putString("recentImg", recentImg);
            to.putInt("recentPosition", recentPosition);
            to.putString("type", type);
            if (TextUtils.equals(type, "1")) {
                to.putSerializable("bannerItem", bannerItemDTO);
            } else if (TextUtils.equals(type, "2")) {
                to.putSerializable("FeatureItem", featureItemDTO);
            } else {
                to.putSerializable("productDetailItem", productDetailItem);
            }
            to.putString("pathImg", pathImg);
            Intent toGenerate = new Intent(SelectPhotoActivity.this, GenerateVideoActivity.class);
            toGenerate.putExtras(to);
            startActivity(toGenerate);
        }
    }


    /**
     * 拍照
     */
    private void startCamera() {
        // Uses the same mode split as initGenerate, but no pathImg is sent. Only the ivHead mode
        // waits for a result through launcherResult. The other modes hand their extras to
        // CameraActivity and start it without waiting.
        Bundle to = new Bundle();
        to.putString("operationType", operationType);
        Intent intentCamera = new Intent(this, CameraActivity.class);
        if (!TextUtils.isEmpty(adStart)) {
            to.putString("adStart", adStart);
            to.putSerializable("issueItemDTO", issueItemDTO);
            to.putInt("mPosition", mPosition);
            intentCamera.putExtras(to);
            startActivity(intentCamera);
        } else if (!TextUtils.isEmpty(ivHead)) {
            to.putString("ivHead", ivHead);
            intentCamera.putExtras(to);
            launcherResult.launch(intentCamera);
        } else {
            to.putBoolean("sample", false);
            to.putString("type", type);
            if (TextUtils.equals(type, "1")) {
                to.putSerializable("bannerItem", bannerItemDTO);
            } else if (TextUtils.equals(type, "2")) {
                to.putSerializable("FeatureItem", featureItemDTO);
            } else {
                to.putSerializable("productDetailItem", productDetailItem);
            }
            intentCamera.putExtras(to);
            startActivity(intentCamera);
        }
    }

    /**
     * btn_album opens the system album rather than the in-app picker.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            backOnClick();
        } else if (v.getId() == R.id.btn_album) {
            openSystemAlbum();
        }
    }

    /**
     * The back key finishes the activity before the event is passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backOnClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void backOnClick() {
        finish();
    }

    /**
     * When the activity returns after being stopped, message 0 reruns loadData 1500 ms later. That
     * asks for storage permission again and reopens the picker.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, 1500);

        }

    }

    /**
     * Broadcast events are ignored by this screen.
     */
    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Drops a pending message 0 so that loadData does not run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * Does nothing here; onCancel calls it before reopening the picker.
     */
    @Override
    public void closeFragment() {

    }
}
