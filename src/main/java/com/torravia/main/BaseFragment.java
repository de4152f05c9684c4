/*
 * Fragment counterpart of the activity base: binds a layout, attaches a view model, subscribes to
 * EventBus, shows cached loading popups, and saves or shares a snapshot of a view once storage
 * permission is granted. Setup is spread over the lifecycle: onCreate registers with EventBus and
 * calls createFr, onCreateView inflates the layout id from setContent through data binding, and
 * onActivityCreated resolves the view model and calls initData. So initData can use bindingView,
 * while createFr runs before any view exists. Popups and save or share go through the host
 * activity, so they need the fragment to be attached.
 */
package com.torravia.main;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.torravia.R;
import com.selvenor.base.BaseViewModel;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.ClassUtil;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.ShareUtil;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

public abstract class BaseFragment<VM extends BaseViewModel,SV extends ViewDataBinding> extends Fragment {

    /**
     * Null when ClassUtil.getViewModel finds no class; initData is then called with null.
     */
    public VM viewModel;
    public SV bindingView;
    /**
     * Built lazily by showLoading; getLoading reports whether it exists, not whether it is
     * showing.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Shared by both captioned loading methods; whichever creates it first fixes its popup
     * settings.
     */
    private LoadingPopupView loadingPopupPlay;
    public static final int RC_CAMERA_PERM = 123; //权限申请回调码
    public boolean ratingsOnDismiss = false;

    /**
     * @title：创建视图
     */
    public abstract int setContent();

    /**
     * @title: 创建要显示的视图
     */
    public abstract void createFr();


    /**
     * @title:初始化数据
     * --------------------------------------
     */
    public abstract void initData( VM vm);

    /**
     * @title: 创建一个相应的ViewModel实例对象
     * --------------------------------------
     */
    private void initViewModel(){
        Class viewModelClass = ClassUtil.getViewModel(this);
        if(viewModelClass != null){
            // Scoped to the fragment, not the activity, so the instance survives configuration
            // changes but is not shared with the host or sibling fragments.
            this.viewModel = (VM) new ViewModelProvider(this).get(viewModelClass);
            getLifecycle().addObserver(this.viewModel);   //添加观察者
        }
        initData(this.viewModel);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onCreateView, so bindingView is already set when initData
        // runs.
        initViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件总线接收消息
        // Same guard against registering twice as in BaseActivity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Called after EventBus registration but before onCreateView, so bindingView is still null
        // here.
        createFr();
    }

    /**
     * @title: 消息事件总线回调
     * --------------------------------------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final EventBroadcast event) {
        // Delivered on the main thread because of ThreadMode.MAIN, so EventBroadcast may update
        // views.
        EventBroadcast(event);
    }
    public abstract void  EventBroadcast(EventBroadcast event);


    //显示加载弹窗
    public void showLoading(){
        //完全使用自定义的布局
        if(loadingPopup == null) {
            // Needs an attached fragment, since the popup's context comes from getActivity().
            loadingPopup = new LoadingPopupView(getActivity(), R.layout.loading_center_impl_);
            loadingPopup.setTitle("Loading");
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            popupInfo.isDismissOnBackPressed = Boolean.TRUE;
            popupInfo.isViewMode = true;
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
            // isDismissOnBackPressed is TRUE here, whereas BaseActivity.showLoadingPlay uses FALSE.
            popupInfo.isDismissOnBackPressed = Boolean.TRUE;
            popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            LoadingPopupView loadingPopupView = new LoadingPopupView(getContext(), 0);
            loadingPopupView.setTitle(text);
            loadingPopupView.popupInfo = popupInfo;
            // show() returns the same popup, stored for reuse by later calls.
            loadingPopupPlay = (LoadingPopupView) loadingPopupView.show();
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
            LoadingPopupView loadingPopupView = new LoadingPopupView(getContext(), 0);
            loadingPopupView.setTitle(text);
            loadingPopupView.popupInfo = popupInfo;
            loadingPopupPlay = (LoadingPopupView) loadingPopupView.show();
        }else {
            loadingPopupPlay.setTitle(text);
            loadingPopupPlay.show();
        }
        // Scheduled on both branches, so even a reused popup closes 2000 ms later.
        dismissPlayLoading(2000);
    }

    /**
     * delay is in milliseconds; nothing happens if no captioned popup has been built yet.
     */
    public void dismissPlayLoading(int delay){
        if(loadingPopupPlay != null) {
            loadingPopupPlay.delayDismissWith(delay, new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    //关闭加载弹窗
    public void dismissLoading(){
        // Only hides the popup; the object stays, so getLoading keeps returning true.
        if(loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    public boolean getLoading(){
        //加载弹窗是否已创建
        return loadingPopup != null;
    }

    @Override
    public void onDestroy() {
        // onCreate leaves the fragment registered, so the subscription ends with the fragment
        // itself, not when its view is destroyed.
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the activity's inflater rather than the one passed in, with no parent and without
        // attaching; the fragment manager attaches the returned root.
        bindingView = DataBindingUtil.inflate(getActivity().getLayoutInflater(), setContent(), null, false);
        return bindingView.getRoot();
    }

    // 保存图片的方法
    public MutableLiveData<Boolean> savePic(View view) {
        // Same contract as the activity's savePic: returns at once, then posts true on success and
        // false on refusal, partial grant or any thrown error; the gallery save goes through the
        // host activity.
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        XXPermissions.with(getActivity())
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                Bitmap captureView = ShareUtil.captureView(view);
                                FileUtils.saveImageToGallery(getActivity(),captureView, "");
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

    // 分享图片的方法
    public MutableLiveData<Boolean> share(View view) {
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Same flow as savePic, but the snapshot is inserted into MediaStore and shared through
        // ShareUtil.shareImage.
        XXPermissions.with(getActivity())
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                Bitmap captureView = ShareUtil.captureView(view);
                                // getActivity() is read again inside the callback; if the fragment
                                // detached while the permission dialog was open it is null here,
                                // and the catch below reports false.
                                String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), captureView, null, null);
                                Uri uri = Uri.parse(path);
                                ShareUtil.shareImage(getActivity(),uri, "");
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
