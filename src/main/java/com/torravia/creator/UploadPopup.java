/*
 * Shows a centered XPopup dialog from upload_center_popup with caller-supplied text and button
 * label. On OK it calls the caller's listener and then dismisses. The text and label are held from
 * construction and applied in onCreate, once the views have been looked up.
 */
package com.torravia.creator;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class UploadPopup extends CenterPopupView implements View.OnClickListener{
    /**
     * May be null; the click handler checks for null before calling it.
     */
    private final OnClickListener onClickListener;
    private final String content;
    private final String btnStr;
    private Button btn_ok;
    private TextView tv_content;
    public UploadPopup(@NonNull Context context, String content, String btnStr, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        this.content=content;
        this.btnStr=btnStr;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.upload_center_popup;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        btn_ok=findViewById(R.id.btn_ok);
        tv_content=findViewById(R.id.tv_content);
        btn_ok.setOnClickListener(this);
        tv_content.setText(content);
        btn_ok.setText(btnStr);
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.btn_ok){
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            if (onClickListener != null) {
                onClickListener.OnClickOk();
            }
            dismiss();
        }
    }
    /**
     * 接口
     */
    public interface OnClickListener {
        void OnClickOk();
    }

}
