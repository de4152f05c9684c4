/*
 * Centered popup that collects a one-to-five star rating and a text comment and passes them to a
 * CommentListener. Tapping star N redraws stars 1 to N as selected and the others as normal
 * through Glide, and stores N in starNum, so the last tap wins. Confirm sends the trimmed text
 * together with starNum, which is still 0 if no star was tapped, then closes; cancel calls
 * onDismiss and closes. Views are looked up and click handlers attached in onCreate, and every
 * click goes to this class's onClick, which switches on the view id.
 */
package com.torravia.main;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.torravia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CommentPopupView extends CenterPopupView implements View.OnClickListener {

    private ImageView star_img_1,star_img_2,star_img_3,star_img_4,star_img_5;
    private EditText et_input;
    private TextView tv_cancel,tv_confirm;

    /**
     * Count from the last star tap, 0 until a tap; nothing in this class resets it, so it lasts as
     * long as the instance.
     */
    private int starNum = 0;
    private String mComentStartNum;
    /**
     * Context from the constructor; every Glide load in onClick is tied to it.
     */
    private final Context context;
    /**
     * May be null; both buttons check it and still dismiss the popup.
     */
    private CommentListener mRatingsListener;


    @Override
    public int getImplLayoutId() {
        // This layout has to contain the five star images, et_input, tv_cancel and tv_confirm,
        // which onCreate looks up by id.
        return R.layout.comment_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        star_img_1 = findViewById(R.id.star_img_1);
        star_img_2 = findViewById(R.id.star_img_2);
        star_img_3 = findViewById(R.id.star_img_3);
        star_img_4 = findViewById(R.id.star_img_4);
        star_img_5 = findViewById(R.id.star_img_5);

        et_input = findViewById(R.id.et_input);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);

        star_img_1.setOnClickListener(this);
        star_img_2.setOnClickListener(this);
        star_img_3.setOnClickListener(this);
        star_img_4.setOnClickListener(this);
        star_img_5.setOnClickListener(this);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param mRatingsListener 评分监听
     */
    public CommentPopupView(@NonNull Context context, CommentListener mRatingsListener) {
        // Listener stored as given; null is allowed because onClick checks it.
        super(context);
        this.context = context;
        this.mRatingsListener = mRatingsListener;
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values needs them to be compile-time constants, as they are in an
        // application module.
        switch (v.getId()){
            case R.id.star_img_1:
                // Each star case sets all five images, so the display matches starNum; for example
                // tapping star 3 after star 5 turns stars 4 and 5 back to normal and sets starNum
                // to 3.
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_1);
                Glide.with(context).load(R.mipmap.comment_star_normal).into(star_img_2);
                Glide.with(context).load(R.mipmap.comment_star_normal).into(star_img_3);
                Glide.with(context).load(R.mipmap.comment_star_normal).into(star_img_4);
                Glide.with(context).load(R.mipmap.comment_star_normal).into(star_img_5);
                starNum = 1;
                break;

            case R.id.star_img_2:
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_1);
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_2);
                Glide.with(context).load(R.mipmap.comment_star_normal).into(star_img_3);
                Glide.with(context).load(R.mipmap.comment_star_normal).into(star_img_4);
                Glide.with(context).load(R.mipmap.comment_star_normal).into(star_img_5);
                starNum = 2;
                break;

            case R.id.star_img_3:
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_1);
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_2);
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_3);
                Glide.with(context).load(R.mipmap.comment_star_normal).into(star_img_4);
                Glide.with(context).load(R.mipmap.comment_star_normal).into(star_img_5);
                starNum = 3;
                break;

            case R.id.star_img_4:
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_1);
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_2);
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_3);
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_4);
                Glide.with(context).load(R.mipmap.comment_star_normal).into(star_img_5);
                starNum = 4;
                break;

            case R.id.star_img_5:
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_1);
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_2);
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_3);
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_4);
                Glide.with(context).load(R.mipmap.comment_star_selected).into(star_img_5);
                starNum = 5;
                break;

            case R.id.tv_cancel:
                if(mRatingsListener != null){
                    // Cancel reports only onDismiss; the typed text and rating are not passed on.
                    mRatingsListener.onDismiss();
                }
                dismiss();
                break;

            case R.id.tv_confirm:
                // Trimming turns whitespace-only input into an empty string; neither text nor
                // rating is validated, so a 0 rating is sent as is.
                String text = et_input.getText().toString().trim();
                if(mRatingsListener != null){
                    mRatingsListener.onFunctionComment(text,starNum);
                }
                // Closes the popup even when no listener was given.
                dismiss();
                break;
        }
    }
}
