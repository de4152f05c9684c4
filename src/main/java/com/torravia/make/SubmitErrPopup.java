/*
 * Shows a centered popup with an error message and a retake button. The caller passes the message
 * and a callback to the constructor. onCreate, run when the popup's layout is built, binds the
 * views and puts the message in the title only when it is non-empty, otherwise keeping the
 * layout's own text. Pressing retake invokes the callback, if one was given, and then dismisses
 * the popup.
 */
package com.torravia.make;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class SubmitErrPopup extends CenterPopupView implements View.OnClickListener {

    /**
     * 定义一个接口
     */
    public interface OnClickListener {
        //定义一个接口方法
        void OnClickRetake();
    }

    private Button btn_retake;
    //定义一个接口变量
    private final OnClickListener onClickListener;
    private TextView tv_title;

    private final String error;

    /**
     * @param context        上下文
     * @param onClickListener 回调
     */
    public SubmitErrPopup(@NonNull Context context, String error, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        this.error = error;
    }

    @Override
    public int getMaxHeight() {
        // The height is capped at 70% of the screen height, truncated to an int.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the retake button is wired to this listener. The callback runs before dismiss, so
        // it fires while the popup is still showing.
        if (id == R.id.btn_retake) {
            if (onClickListener != null)
                onClickListener.OnClickRetake();
            dismiss();
        }
    }

    /**
     * 绑定子类空间的属性
     */
    @Override
    public void onCreate() {
        super.onCreate();
        btn_retake = findViewById(R.id.btn_retake);
        btn_retake.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);

        // A null or empty error leaves the title text defined in err_center_popup unchanged.
        if (!TextUtils.isEmpty(error))
            tv_title.setText(error);

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.err_center_popup;
    }
}
