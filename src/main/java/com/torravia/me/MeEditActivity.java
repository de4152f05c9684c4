/*
 * Profile editing screen for name, email and avatar, prefilled from the UserBean that MeFragment
 * passes in. Name and email are saved when the soft keyboard hides: the listener posts message 0
 * to the main-thread handler 200 ms later, and the handler submits only if the trimmed values
 * changed. A new avatar comes from SelectPhotoActivity; a path returned with RESULT_210 is
 * previewed and uploaded through uploadAvatar. On result "0" the returned URL becomes headUrl, and
 * submitData then sends headUrl, name and mailBox together. These three fields hold the last
 * values sent and are shared by both save paths.
 */
package com.torravia.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.torravia.R;
import com.torravia.databinding.ActivityMeEditBinding;
import com.torravia.main.BaseActivity;
import com.torravia.make.SelectPhotoActivity;
import com.selvenor.entitys.HeadBean;
import com.selvenor.entitys.UserBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.SoftKeyBoardListener;
import com.selvenor.utils.SoftKeyboardHelper;
import com.selvenor.utils.ToastMsg;
import com.selvenor.utils.Constants;

public class MeEditActivity extends BaseActivity<MeViewModel, ActivityMeEditBinding> {

    public String TAG = "MeEditActivity";
    private UserBean userBean;
    /**
     * Last saved name and email; they start empty and are compared with the edit fields to decide
     * whether to submit.
     */
    private String name = "";
    private String mailBox = "";
    /**
     * Avatar URL sent with every submit; it is set from the user extra and replaced after a
     * successful upload.
     */
    private String headUrl;
    /**
     * Registered during initData, so it exists before the activity reaches STARTED, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> launcherResult;

    @Override
    public void EventBroadcast(EventBroadcast message) {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_me_edit;
    }

    @Override
    public void initData(MeViewModel viewModel) {

        // Comes from MeFragment, which passes null before its first user load returns. Then the
        // fields stay blank and name and mailBox stay empty.
        userBean = (UserBean) getIntent().getSerializableExtra("mUserBean");

        if (userBean != null) {
            if (userBean.getData() != null) {

                name = userBean.getData().getName();
                if (!TextUtils.isEmpty(name)) {
                    bindingView.etName.setText(name);
                }
                mailBox = userBean.getData().getMailBox();
                if (!TextUtils.isEmpty(mailBox)) {
                    bindingView.etEmail.setText(mailBox);
                }
                headUrl = userBean.getData().getImgUrl();
                ImageLoadUtil.loadImage(MeEditActivity.this, headUrl, bindingView.imgAvatarEt, R.mipmap.ic_launcher, 0);
            }
        }

        launcherResult = createActivityResultLauncher();
        initView();
    }

    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_210 from the photo picker counts; any other result code, including a
                // cancel, is ignored.
                if (result.getResultCode() == Constants.RESULT_210) {
                    Intent data = result.getData();
                    String pathImg = data.getStringExtra("pathImg");
                    LogPrint.logI(TAG, "--------onActivityResult" + pathImg);
                    if (!TextUtils.isEmpty(pathImg)) {
                        showLoading();
                        // Previews the chosen local image right away while the upload runs.
                        ImageLoadUtil.loadImageHome(MeEditActivity.this, pathImg, bindingView.imgAvatarEt, headUrl, 0);
                        // The loading shown here is dismissed by uploadHead if the upload fails,
                        // or by submitData after a successful upload.
                        uploadHead(pathImg);
                    }
                }
            }
        });
    }

    private void initView() {
        // Done on the keyboard only hides the keyboard; the save happens in the keyboard-hide
        // listener below.
        bindingView.etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    SoftKeyboardHelper.hideKeyboard(bindingView.etName);
                    return true;
                }
                return false;
            }
        });
        bindingView.etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    SoftKeyboardHelper.hideKeyboard(bindingView.etEmail);
                    return true;
                }
                return false;
            }
        });

        // Keyboard hiding is the only path in this file that saves name and email.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {

            }

            @Override
            public void keyBoardHide() {
                // If several hides queue messages, only the first one that sees a change submits,
                // because it copies the new values into name and mailBox.
                handler.sendEmptyMessageDelayed(0, 200);
            }
        });
    }

    /**
     * Bound to the main looper, so handleMessage reads the views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    String newName = bindingView.etName.getText().toString().trim();
                    String newMailBox = bindingView.etEmail.getText().toString().trim();
                    // Submits only when the trimmed name or email differs from the last values
                    // kept. With no user extra both are "", so blank fields submit nothing.
                    if (!(TextUtils.equals(name, newName) && TextUtils.equals(mailBox, newMailBox))) {
                        // The fields are updated before the request, so a failed save is not
                        // retried on the next hide unless the text changes again.
                        showLoading();
                        name = newName;
                        mailBox = newMailBox;
                        submitData();
                    }
                    break;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the helper may hide the keyboard for the focused view; a hide then
        // fires keyBoardHide and the save check, and the event still goes on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            SoftKeyboardHelper.hideKeyboard(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.cv_head:
                intent = new Intent(this, SelectPhotoActivity.class);
                intent.putExtra("ivHead", "ivHead");
                // Launched through launcherResult so the picked path comes back to the callback
                // registered in initData.
                launcherResult.launch(intent);
                break;
        }
    }

    private void uploadHead(String pathImg) {
        viewModel.uploadAvatar(pathImg).observe(this, new Observer<HeadBean>() {
            @Override
            public void onChanged(HeadBean response) {
                // A failed upload ends here, so the loading shown for it is dismissed.
                if (response == null || !TextUtils.equals(response.getResult(), "0")) dismissLoading();
                try {
                    if (response != null) {
                        // On result "0" the URL from getTemplateUrl replaces headUrl and the
                        // profile is resubmitted with it; loading stays up until submitData gets
                        // an answer.
                        String result = response.getResult();
                        if (TextUtils.equals(result, "0")) {
                            headUrl = response.getTemplateUrl();
                            submitData();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are only printed; loading was already handled above.
                    e.printStackTrace();
                }
            }
        });
    }

    // user data submit
    public void submitData() {
        // Sends the current headUrl, name and mailBox together, so an avatar save also resends the
        // text fields, and a text save resends the avatar.
        viewModel.setUserInfoSubmit(headUrl, name, mailBox).observe(MeEditActivity.this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean response) {
                // Loading is dismissed on any answer, null included; a null response shows no
                // toast.
                dismissLoading();
                if (response != null) {
                    String result = response.getResult();
                    String message = response.getMessage();
                    if (TextUtils.equals(result, "0")) {
                        ToastMsg.show(MeEditActivity.this, "Saved");
                        // Only a successful save copies the email into PrefShare; on failure the
                        // server message is shown as a toast.
                        PrefShare.getInstance().saveEmail(mailBox);
                    } else {
                        ToastMsg.show(MeEditActivity.this, message);
                    }
                }
            }
        });
    }
}
