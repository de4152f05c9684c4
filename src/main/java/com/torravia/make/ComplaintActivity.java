/*
 * Collects feedback about a template: the user ticks one or more causes from a list sent by the
 * server, can type details and an email, and then submits. loadData fills stringList and the tag
 * adapter from a comma-separated string. Each tag click asks the adapter for the checked positions
 * and rebuilds the comma-joined cause field from stringList. Submitting needs a non-empty cause
 * and finishes the screen once the view model answers. A keyboard listener and focus listeners
 * work with the main-thread handler to scroll the focused field into view.
 */
package com.torravia.make;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.torravia.R;
import com.torravia.databinding.ActivityComplaintBinding;
import com.torravia.main.BaseActivity;
import com.selvenor.entitys.TemplateBackBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.SoftKeyBoardListener;
import com.selvenor.utils.ToastMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ComplaintActivity extends BaseActivity<ComplaintViewModel, ActivityComplaintBinding> {

    public String TAG = "ComplaintActivity";
    /**
     * Comma-joined names of the checked causes, rebuilt on each tag click; while it is empty,
     * submit shows a toast instead of sending.
     */
    public String cause = "";
    private TempBackAdapter tempBackAdapter;
    /**
     * Positions reported by the adapter index into this list, so it must be the same list that was
     * given to tempBackAdapter.
     */
    private List<String> stringList;
    private String templateId, email;

    /**
     * Message 0 is posted 200 ms after the keyboard appears. It scrolls to the bottom of the email
     * field when that field has focus, and to the content field otherwise.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    if (emailFocus){
                        bindingView.scrollView.scrollTo(0, bindingView.etEmail.getBottom());
                    }else {
                        bindingView.scrollView.scrollTo(0, bindingView.editContent.getBottom());
                    }
                    break;
            }
        }
    };
    /**
     * Both flags are updated by the focus listeners in initView; the handler reads emailFocus to
     * choose where to scroll.
     */
    private boolean emailFocus =false,contentFocus=false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_complaint;
    }

    private void initView() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        bindingView.rvTag.setLayoutManager(flexboxLayoutManager);

        tempBackAdapter = new TempBackAdapter();
        bindingView.rvTag.setAdapter(tempBackAdapter);

        // onCheck reports a map from position to checked state. Checked names are joined in the
        // map's key iteration order: with stringList [A, B, C] and {0=true, 1=false, 2=true},
        // cause becomes "A,C". btnSubBg is hidden when at least one tag is checked and shown when
        // none are.
        tempBackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                tempBackAdapter.onCheck(position, new TempBackAdapter.OnButtonChangeListener() {
                    @Override
                    public void onCheckChanged(Map<Integer, Boolean> map) {
                        if (map != null && map.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            boolean mIsCheck = false;
                            Set<Integer> tagPositions = map.keySet();
                            for (Integer tagPosition : tagPositions) {
                                if (map.get(tagPosition)) {
                                    String name = stringList.get(tagPosition);
                                    if (sb.length() > 0) {
                                        sb.append(",");
                                    }
                                    sb.append(name);
                                    mIsCheck = true;
                                    bindingView.btnSubBg.setVisibility(View.GONE);
                                }
                            }
                            cause = sb.toString();
                            LogPrint.logI(TAG,"------cause=="+cause);
                            if (!mIsCheck) {
                                bindingView.btnSubBg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            bindingView.btnSubBg.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        bindingView.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count of the content field.
                bindingView.tvPos.setText("" + s.length());
            }
        });

        // Pre-fills the email field when an email is stored in preferences.
        email = PrefShare.getInstance().getEmail();
        if (!TextUtils.isEmpty(email)){
            bindingView.etEmail.setText(email);
        }

        // Each time the keyboard appears, message 0 is scheduled after 200 ms; hiding the keyboard
        // does nothing.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                handler.sendEmptyMessageDelayed(0, 200);
            }

            @Override
            public void keyBoardHide() {

            }
        });

        bindingView.etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                emailFocus=hasFocus;
            }
        });

        bindingView.editContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                contentFocus=hasFocus;
            }
        });
    }

    private void loadData() {
        viewModel.getDefaultTempBackInfo().observe(this, new Observer<TemplateBackBean>() {
            @Override
            public void onChanged(TemplateBackBean templateBackBean) {
                if (templateBackBean != null) {
                    // This local cause is the full list from the server, not the user's selection
                    // held in the field of the same name. For "Blurry,Wrong face", stringList
                    // becomes [Blurry, Wrong face]. A null bean or an empty string leaves the list
                    // and the adapter unchanged.
                    String cause = templateBackBean.getData().getCauseStr();
                    if (!TextUtils.isEmpty(cause)) {
                        String[] causeArr = cause.split(",");
                        stringList = Arrays.asList(causeArr);
                        tempBackAdapter.setList(stringList);
                    }
                }
            }
        });
    }

    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_back) {
            finish();

        } else if (i == R.id.btn_submit_back) {
            String content = bindingView.editContent.getText().toString();
            email = bindingView.etEmail.getText().toString();
            // Only cause is required; content and email may be empty. The screen finishes on
            // whatever value the view model posts back, including null.
            if (!TextUtils.isEmpty(cause)){
                showLoading();
                viewModel.setTemplateFeedback(templateId, cause, content, email).observe(this, new Observer<TemplateBackBean>() {
                    @Override
                    public void onChanged(TemplateBackBean templateBackBean) {
                        finish();

                    }
                });
            }else {
                ToastMsg.show(this,"Please select a problem");
            }



        }
    }

    /**
     * templateId is read here for the later submit. initView must run before loadData, because
     * loadData fills tempBackAdapter, which initView creates.
     */
    @Override
    public void initData(ComplaintViewModel complaintViewModel) {
        templateId = getIntent().getStringExtra("templateId");
        initView();
        loadData();
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {

    }
}
