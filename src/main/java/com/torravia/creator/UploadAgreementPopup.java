/*
 * Shows a centered XPopup dialog built from agreement_center_popup. Its only handled action is the
 * OK button, which closes the dialog.
 */
package com.torravia.creator;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class UploadAgreementPopup extends CenterPopupView implements View.OnClickListener{
    private Button btn_ok;
    public UploadAgreementPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.agreement_center_popup;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The button is looked up in the layout returned by getImplLayoutId, after super.onCreate
        // has run.
        btn_ok=findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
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
        // Clicks from any other view are ignored. OK only dismisses the dialog and calls no
        // listener.
        if (view.getId()==R.id.btn_ok){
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
