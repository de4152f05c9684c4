/*
 * Feedback screen where the user types text and submits it through MeViewModel.setFeedbackData. A
 * TextWatcher enables the submit button only while the text box is non-empty. The click handler
 * checks for empty text again before it shows loading and observes the returned LiveData. The
 * observer then dismisses loading and, when the value is not null, toasts success and finishes the
 * activity.
 */
package com.torravia.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.torravia.R;
import com.torravia.databinding.ActivityFeedBackBinding;
import com.torravia.main.BaseActivity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;

public class FeedBackActivity extends BaseActivity<MeViewModel, ActivityFeedBackBinding> {
    /**
     * Log tag used by the TextWatcher's debug output.
     */
    public String TAG ="FeedBackActivity";
    @Override
    public void EventBroadcast(EventBroadcast message) {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData(MeViewModel viewModel) {
        bindingView.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Logs the count of characters about to be replaced; it does not change the
                // button.
                LogPrint.logD(TAG, "-----=="+"beforeTextChanged==="+count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Text made only of spaces still counts as non-empty and enables submit; clearing
                // the box disables it.
                if(s!=null){
                    if(s.toString().length()>0){
                        bindingView.tvSubmit.setEnabled(true);
                    }else {
                        bindingView.tvSubmit.setEnabled(false);
                    }
                }

            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_submit:
                // Emptiness is checked again here because this file does not set the button's
                // starting enabled state.
                String myContent = bindingView.editContent.getText().toString();
                if (!TextUtils.isEmpty(myContent)) {
                    showLoading();
                    // Each tap observes a new LiveData. Null (failed, the view model has shown
                    // why) only dismisses loading; any other value shows the success toast,
                    // dismisses loading and closes the screen.
                    viewModel.setFeedbackData(myContent).observe(FeedBackActivity.this, new Observer<String>() {
                        @Override
                        public void onChanged(String content) {
                            if (content == null) {
                                dismissLoading();
                                return;
                            }
                            ToastMsg.show(FeedBackActivity.this, "submit successfully");
                            dismissLoading();
                            finish();
                        }
                    });
                } else {
                    // An empty box only shows a hint toast, and nothing is sent.
                    ToastMsg.show(FeedBackActivity.this, "Please enter content.");
                }
                break;
        }
    }
}
