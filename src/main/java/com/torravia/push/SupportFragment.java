/*
 * Runs a customer-support chat screen in which the user sends text or one gallery image and sees
 * the conversation in a list driven by SupportItemAdapter. The message list is loaded through the
 * view model only after getFirstInsertCustomerMsg emits. It is then reversed and shown scrolled to
 * its last item. Each send is added to the adapter straight away and then uploaded through
 * setUploadText. A failed upload only shows a toast. When the keyboard appears, a delayed handler
 * message scrolls the list to the end. Each resume observes the red-dot removal and posts
 * EVENT_117 on EventBus.
 */
package com.torravia.push;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.R;
import com.torravia.databinding.FragmentSupportBinding;
import com.torravia.image.ImageFileCompressEngine;
import com.torravia.image.MeSandboxFileEngine;
import com.torravia.main.BaseFragment;
import com.selvenor.entitys.SupportBean;
import com.selvenor.entitys.TemplateBackBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.NetworkUtils;
import com.selvenor.utils.SoftKeyboardHelper;
import com.selvenor.utils.ToastMsg;
import com.selvenor.utils.Constants;
import com.luck.picture.lib.basic.PictureSelectionSystemModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

/**
 * 普通用户 客服
 * */
public class SupportFragment extends BaseFragment<PushMsgViewModel, FragmentSupportBinding> implements View.OnClickListener {
    public String TAG = "SupportFragment";
    private SupportItemAdapter mSupportItemAdapter;
    private List<SupportBean.DataDTO.CustomerItemDTO> customerItem;
    /**
     * Both values are sent as strings. Only page 1 with a size of 500 is ever requested, so the
     * chat holds at most what that one page returns.
     */
    public  int pageNum=1;
    public  int pageSize=500;

    /**
     * Fetches the conversation, stores the user's avatar link in the adapter and replaces the
     * whole list. A null bean or null data leaves the current list as it is. Nothing happens if
     * the adapter has not been created yet.
     */
    private void getMsg() {
        viewModel.getCustomerList(pageNum + "", pageSize + "").observe(this, new Observer<SupportBean>() {
            @Override
            public void onChanged(SupportBean bean) {
                if (null != mSupportItemAdapter) {
                    if (null == bean || null == bean.getData()) {
                        return;
                    }
                    String userHeadLink = bean.getData().getUserHeadLink();
                    mSupportItemAdapter.setHeadLink(userHeadLink);
                    customerItem = bean.getData().getCustomerItem();

                    if (null != customerItem&&customerItem.size()>0) {
                        // The list is reversed in place before display, so the item the server
                        // returned first ends up at the bottom. The scroll below then brings the
                        // bottom item into view.
                        Collections.reverse(customerItem);
                    }
                    mSupportItemAdapter.setList(customerItem);
                    bindingView.rvSupport.scrollToPosition(mSupportItemAdapter.getItemCount() - 1);
                }
            }
        });
    }


    /**
     * Rebuilt on every openGallery call, so each pick uses a fresh single-image configuration.
     */
    private PictureSelectionSystemModel systemGalleryMode;

    private void openGallery() {
        systemGalleryMode = null;
        // Opens the system picker for images only, with one selection allowed. The picked file
        // passes through the compress engine and the sandbox engine before the callback sees it.
        systemGalleryMode = PictureSelector.create(getContext())
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine());
        systemGalleryMode.forSystemResult(new MeOnResultCallbackListener());
    }

    @Override
    public int setContent() {
        return R.layout.fragment_support;
    }

    @Override
    public void createFr() {

    }

    /**
     * Wires the click listeners and the list first, because the observers registered below call
     * getMsg and the handler, and both use mSupportItemAdapter.
     */
    @Override
    public void initData(PushMsgViewModel viewModel) {
        bindingView.btnSend.setOnClickListener(this);
        bindingView.sendPic.setOnClickListener(this);

        bindingView.rvSupport.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts empty. Rows arrive through getMsg and sendText.
        mSupportItemAdapter = new SupportItemAdapter(null);
        mSupportItemAdapter.setAnimationEnable(true);
        bindingView.rvSupport.setAdapter(mSupportItemAdapter);

        // Pull-to-refresh reloads nothing here; it only hides the spinner after 400 ms.
        bindingView.reSupport.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bindingView.reSupport.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.reSupport.setRefreshing(false);
                    }
                },400);
            }
        });

        // The first load of the chat depends on this emission. Any value, including null, triggers
        // getMsg.
        viewModel.getFirstInsertCustomerMsg().observe(this, new Observer<TemplateBackBean>() {
            @Override
            public void onChanged(TemplateBackBean templateBackBean) {
                getMsg();
            }
        });


        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(getActivity());
        softKeyboardHelper.setKeyboardListener(bindingView.rvSupport, new SoftKeyboardHelper.SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardShow(int originalHeightSubtractMeasuredHeight) {
                // Sends message 0, which the handler below turns into a scroll to the last item
                // after 500 ms.
                handler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onSoftKeyboardHide(int currentHeightSubtractMeasuredHeight) {

            }
        });


    }

    /**
     * Bound to the main looper, so the scroll always runs on the UI thread. It reacts only to what
     * == 0 and skips the scroll while the adapter is null.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                if (null != mSupportItemAdapter) {
                    bindingView.rvSupport.scrollToPosition(mSupportItemAdapter.getItemCount() - 1);
                }
            }
        }
    };

    @Override
    public void EventBroadcast(EventBroadcast event) {
    }

    /**
     * Receives the gallery result. Each picked image that decodes to a bitmap is sent as an
     * image-only message.
     */
    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        private MeOnResultCallbackListener() {
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (result == null) {
                return;
            }
            try {
                for (LocalMedia media : result) {
                    Log.i(TAG,"文件名: " + media.getFileName());
                    Log.i(TAG,"是否压缩:" + media.isCompressed());
                    Log.i(TAG,"压缩:" + media.getCompressPath());
                    Log.i(TAG,"初始路径:" + media.getPath());
                    Log.i(TAG,"绝对路径:" + media.getRealPath());
                    Log.i(TAG,"是否裁剪:" + media.isCut());
                    Log.i(TAG,"裁剪:" + media.getCutPath());
                    Log.i(TAG,"是否开启原图:" + media.isOriginal());
                    Log.i(TAG,"原图路径:" + media.getOriginalPath());
                    Log.i(TAG,"沙盒路径:" + media.getSandboxPath());
                    Log.i(TAG,"水印路径:" + media.getWatermarkPath());
                    Log.i(TAG,"视频缩略图:" + media.getVideoThumbnailPath());
                    Log.i(TAG,"原始宽高: " + media.getWidth() + "x" + media.getHeight());
                    Log.i(TAG,"裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                    Log.i(TAG,"文件大小: " + Formatter.formatFileSize(getActivity(), media.getSize()));

                    // A compressed file has its own path, so that path replaces the real path.
                    // Otherwise the original file is sent.
                    boolean compressed = media.isCompressed();
                    String path = media.getRealPath();
                    if (compressed) {
                        path = media.getCompressPath();
                    }
                    File file = new File(path);
                    long length = file.length();
                    // Decoding works as a check that the file is a readable image. When the decode
                    // returns null, the image is skipped without any message to the user.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);

                    if (bitmap != null) {
                        int height = bitmap.getHeight(); //获取图片高度
                        int width = bitmap.getWidth(); //获取图片宽度
                        Log.i(TAG,"压缩文件文件宽高: " + width + "====" + height);
                        Log.i(TAG,"压缩文件文件大小: " + Formatter.formatFileSize(getActivity(), length));
                        bindingView.etContent.setText("");
                        // Empty text, the file path as the image and mark "1" make this an image
                        // message. Text messages use mark "0".
                        sendText("",path,"1");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Adds the message to the list before the upload starts, so it shows at once. The list entry
     * is not removed if the upload fails.
     */
    private void sendText(String text, String pic_url, String custom_mark) {

        List<SupportBean.DataDTO.CustomerItemDTO> addList =new ArrayList<>();
        SupportBean.DataDTO.CustomerItemDTO customerItemDTO =new SupportBean.DataDTO.CustomerItemDTO();
        customerItemDTO.setContent(text);
        customerItemDTO.setImgLink(pic_url);
        // Stored in seconds. The adapter multiplies a 10-digit value by 1000 before formatting it.
        customerItemDTO.setCreateTime(System.currentTimeMillis()/1000);
        // 0 matches the adapter's USER_MESSAGE value.
        customerItemDTO.setCustomerMark(0);
        customerItemDTO.setReadMark("");
        addList.add(customerItemDTO);

        mSupportItemAdapter.addData(addList);
        bindingView.rvSupport.scrollToPosition(mSupportItemAdapter.getItemCount() - 1);
        viewModel.setUploadText(text,pic_url,custom_mark).observe(this, new Observer<TemplateBackBean>() {
            @Override
            public void onChanged(TemplateBackBean templateBackBean) {
                // A null result is treated as a failed send.
                if(null==templateBackBean){
                    ToastMsg.show(getActivity(),"sending failed");
                }
            }
        });
    }

    /**
     * Asks for the storage permission group. The gallery opens only when every requested
     * permission is granted.
     */
    public void getPictureVideo() {
        XXPermissions mRequest = XXPermissions.with(getActivity());
        mRequest.permission(Permission.Group.STORAGE);
        mRequest.request(new OnPermissionCallback() {
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    openGallery();
                }
            }

            public void onDenied(List<String> permissions, boolean never) {
                // The toast shows only when the denial is permanent. A plain denial does nothing.
                if (never) {
                    ToastMsg.show(getActivity(),"You need to turn on storage permission in settings");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_pic:
                getPictureVideo();
                break;
            case R.id.btn_send:
                // Blank input is rejected. The network check runs before the box is cleared, so
                // typed text stays when the device is offline.
                String content = bindingView.etContent.getText().toString();
                if(TextUtils.isEmpty(content)){
                    ToastMsg.show(getActivity(),"Can't send blank message");
                }else{
                    if(!NetworkUtils.isConnected()){
                        ToastMsg.show(getActivity(),"sending failed");
                        break;
                    }
                    bindingView.etContent.setText("");

                    sendText(content,"","0");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new observer is added on every resume. Each emission posts EVENT_117 with an empty
        // payload.
        viewModel.getRemoveCustomerRedDots().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                EventBus.getDefault().post(new EventBroadcast(Constants.EVENT_117, ""));
            }
        });
    }

}
