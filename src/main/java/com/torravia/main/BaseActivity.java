/*
 * Abstract activity base that ties a data-binding layout, a view model and an EventBus
 * subscription together, and adds loading popups, a network-error dialog, and saving or sharing a
 * snapshot of a view once storage permission is granted. onCreate runs in a fixed order: register
 * with AppManager, pin the font scale and set up the status bar, inflate the layout id from
 * initContentView through data binding, resolve and attach the view model and pass it to initData,
 * and finally register with EventBus. Events arrive on the main thread in Event and are forwarded
 * to the subclass's EventBroadcast. Two popups are cached in fields and reused across calls:
 * loadingPopup for the plain spinner and loadingPopupPlay for captioned messages.
 */
package com.torravia.main;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.torravia.R;
import com.selvenor.base.BaseViewModel;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.ClassUtil;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ShareUtil;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

/****************************
 * 功能描述： 必须依赖一个viewModel和一个自动生成的ViewBinding对象 <br/>
 ******************************/
public abstract class BaseActivity<VM extends BaseViewModel,SV extends ViewDataBinding>  extends AppCompatActivity {

    /**
     * Created in initViewModel from the class that ClassUtil.getViewModel returns for this
     * activity; when that call returns null this stays null, and initData still receives it.
     */
    public VM viewModel;
    /**
     * Set in onCreate before initViewModel runs, so initData can already reach the bound views.
     */
    public SV bindingView;  //视图绑定对象 可以直接调用其中的控件。
    /**
     * Log tag read by Event; subclasses may assign their own.
     */
    public String TAG = "BaseActivity";
    /**
     * Built by the first showLoading call and reused afterwards; dismissLoading only hides it and
     * keeps the object.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Shared by showLoadingPlay and showLoadingPlayDelay: whichever runs first builds it with its
     * own back-press setting, and later calls of either one only change the title and show it
     * again.
     */
    private LoadingPopupView loadingPopupPlay;

    /**
     * @title: 初始化Activity布局
     * --------------------------------------
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * @title:初始化数据
     * --------------------------------------
     */
    public abstract void initData(VM viewModel);

    /**
     * @title: 创建一个相应的ViewModel实例对象
     * --------------------------------------
     */
    private void initViewModel(){
        // Can be null; then no view model is created or observed, but initData below still runs,
        // with null.
        Class viewModelClass = ClassUtil.getViewModel(this);
        if(viewModelClass != null){
            // A ViewModelProvider scoped to this activity returns the existing instance after a
            // configuration change instead of building a new one.
            this.viewModel = (VM) new ViewModelProvider(this).get(viewModelClass);
            // Attaching the view model as a lifecycle observer lets it receive this activity's
            // lifecycle callbacks until the activity is destroyed.
            getLifecycle().addObserver(this.viewModel);   //添加观察者
        }
        // Runs after bindingView is set in onCreate, so implementations may use both the binding
        // and the view model.
        initData(this.viewModel);
    }

    /**
     * @title: 消息事件总线回调
     * --------------------------------------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBroadcast event) {
        // ThreadMode.MAIN makes EventBus deliver here on the UI thread, so EventBroadcast
        // implementations may touch views directly.
        LogPrint.logD(TAG,"event_TAG = " + event.getEventTag());
        EventBroadcast(event);
    }
    public abstract void  EventBroadcast(EventBroadcast event);

    //显示加载弹窗
    public void showLoading(){
        //完全使用自定义的布局
        if(loadingPopup == null) {
            // Built once with the custom centered layout; back press closes it, a touch outside
            // does not.
            loadingPopup = new LoadingPopupView(this, R.layout.loading_center_impl_);
            loadingPopup.setTitle("Loading");
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isViewMode = true;
            popupInfo.isDismissOnBackPressed = Boolean.TRUE;
            popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            loadingPopup.popupInfo = popupInfo;
            loadingPopup.show();
        }else {
            loadingPopup.setTitle("Loading");
            loadingPopup.show();
        }
    }

    //显示加载弹窗
    public void showLoadingPlay(String text){
        if(loadingPopupPlay == null) {
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isViewMode = true;
            // Back press cannot close this popup, so it stays until dismissPlayLoading runs,
            // unless showLoadingPlayDelay created it first.
            popupInfo.isDismissOnBackPressed = Boolean.FALSE;
            popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            LoadingPopupView loadingPopupView = new LoadingPopupView(this, 0);
            loadingPopupView.setTitle(text);
            loadingPopupView.popupInfo = popupInfo;
            // show() returns the popup itself; the cast keeps that instance for later calls.
            loadingPopupPlay = ((LoadingPopupView) loadingPopupView.show());
        }else {
            loadingPopupPlay.setTitle(text);
            loadingPopupPlay.show();
        }

    }

    //显示加载弹窗，2秒后自动关闭
    public void showLoadingPlayDelay(String text){
        if(loadingPopupPlay == null) {
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isViewMode = true;
            popupInfo.isDismissOnBackPressed = Boolean.TRUE;
            popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            LoadingPopupView loadingPopupView = new LoadingPopupView(this, 0);
            loadingPopupView.setTitle(text);
            loadingPopupView.popupInfo = popupInfo;
            loadingPopupPlay = ((LoadingPopupView) loadingPopupView.show());
        }else {
            loadingPopupPlay.setTitle(text);
            loadingPopupPlay.show();
        }
        // Scheduled on both branches, so a reused popup is also closed 2000 ms later.
        dismissPlayLoading(2000);
    }

    /**
     * Schedules the captioned popup to close after time milliseconds; the empty Runnable adds no
     * action after dismissal. Does nothing if neither captioned loading method has run yet.
     */
    public void dismissPlayLoading(int time){
        if(loadingPopupPlay != null) {
            loadingPopupPlay.delayDismissWith(time, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    //关闭加载弹窗
    public void dismissLoading(){
        // The null check covers calls made before any showLoading.
        if(loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    /**
     * Every resource lookup passes through here and applies a newly built Configuration with
     * fontScale 1.0 to res before returning it, so text sizes do not follow the system font-size
     * setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.fontScale = 1.0f;
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    /**
     * Same pinning as getResources, but starting from the current configuration, so only fontScale
     * changes; onCreate calls it before the layout is inflated.
     */
    public void initFontScale(){
        Resources res = getResources();
        Configuration configuration = res.getConfiguration();
        configuration.fontScale = 1.0f;
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }

    //透明状态栏，导航栏为黑色
    public void initStatusBar(){
        // The translucent-status flag set here is cleared right below, so it ends up off.
        setTranslucentStatus(true);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Layout-stable plus layout-fullscreen let content draw behind the status bar, which is
        // then colored transparent.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // This flag is needed for setStatusBarColor and setNavigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        // 设置导航栏颜色
        window.setNavigationBarColor(Color.BLACK);
    }

    /**
     * 开启或关闭半透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only FLAG_TRANSLUCENT_STATUS is toggled; other window flags keep their values, and the
        // change applies when setAttributes runs.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called for its side effect of reapplying fontScale 1.0 before the framework handles the
        // new configuration; the returned value is discarded.
        getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);

        // Font scale and status bar are set before data binding inflates the layout; the binding
        // then exists before initViewModel calls initData, and EventBus registration comes last,
        // so no event reaches EventBroadcast before initData has run.
        initFontScale();
        initStatusBar();

        //初始化View
        bindingView = DataBindingUtil.setContentView(this,initContentView(savedInstanceState));
        //初始化ViewModel
        initViewModel();

        //注册事件总线接收消息
        // A repeated onCreate does not register this object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // onCreate leaves this activity registered, so the unregister call below has a
        // subscription to remove.
        super.onDestroy();
        AppManager.finishActivity(this);
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * @title: 弹出网络不好提示框
     * --------------------------------------
     */
    public void showNetWorkTip() {
        // A new dialog is built on each call and destroyed on dismissal; back press and outside
        // touches cannot close it and the cancel button is hidden, so confirming, which finishes
        // the activity, is the only way out.
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
        popupInfo.isDestroyOnDismiss = true;
        OnConfirmListener confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        };
        ConfirmPopupView confirmPopupView = new ConfirmPopupView(this, 0);
        confirmPopupView.title = "Tip";
        confirmPopupView.content = "Unable to connect to the service, please check the mobile network.";
        confirmPopupView.hint = null;
        confirmPopupView.cancelText = "no";
        confirmPopupView.confirmText = "ok";
        confirmPopupView.cancelListener = null;
        confirmPopupView.confirmListener = confirmListener;
        confirmPopupView.isHideCancel = true;
        confirmPopupView.popupInfo = popupInfo;
        confirmPopupView.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds nothing to the default key handling; subclasses can override it.
        return super.onKeyDown(keyCode, event);
    }

    // 保存图片的方法
    public MutableLiveData<Boolean> savePic(View view) {
        // Returns at once; the result arrives later on the LiveData: true once the view snapshot
        // was saved to the gallery, false if permission was refused, only partly granted, or
        // capture or save threw. Because LiveData keeps its last value, an observer attached after
        // the callback still receives it.
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        XXPermissions.with(BaseActivity.this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only part of the storage group was granted, which
                        // counts as failure.
                        if (all) {
                            try {
                                Bitmap captureView = ShareUtil.captureView(view);
                                FileUtils.saveImageToGallery(BaseActivity.this,captureView, "");
                                liveData.setValue(true);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                liveData.setValue(false);
                            }
                        } else {
                            liveData.setValue(false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is ignored; a permanently denied request reports false like any
                        // other refusal.
                        liveData.setValue(false);
                    }
                });

        return liveData;
    }

    // 分享图片的方法
    public MutableLiveData<Boolean> share(View view) {
        // Same permission flow and result contract as savePic, but the snapshot is inserted into
        // MediaStore and its content URI is passed to ShareUtil.shareImage.
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                Bitmap captureView = ShareUtil.captureView(view);
                                // insertImage returns the new image's URI as a string, or null if
                                // insertion fails; a null then makes Uri.parse throw, and the
                                // catch below reports false.
                                String path = MediaStore.Images.Media.insertImage(getContentResolver(), captureView, null, null);
                                Uri uri = Uri.parse(path);
                                ShareUtil.shareImage(BaseActivity.this,uri, "");
                                // true means shareImage returned without throwing, not that the
                                // user completed a share.
                                liveData.setValue(true);

                            } catch (Throwable e) {
                                e.printStackTrace();
                                liveData.setValue(false);
                            }
                        } else {
                            liveData.setValue(false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        liveData.setValue(false);
                    }
                });

        return liveData;
    }
}
