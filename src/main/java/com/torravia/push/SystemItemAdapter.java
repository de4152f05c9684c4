/*
 * Binds push-message rows into two layouts. The VERTICAL_IMG row hides its picture when no image
 * link is present. The HORIZONTAL_IMG row always loads its picture. Both rows load a header image
 * and show type, title, content and a "Month dd,yyyy" date built from the item's time in seconds.
 */
package com.torravia.push;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.entitys.PushMsgBean;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SystemItemAdapter extends BaseMultiItemQuickAdapter<PushMsgBean.DataDTO.PushNewsItemDTO, BaseViewHolder> {
    public static final int VERTICAL_IMG = 0;
    public static final int HORIZONTAL_IMG = 1;
    public String TAG = "SystemItemAdapter";
    /**
     * Index 0 is empty so that month + 1 can index this array directly.
     */
    public String[] months={"","January","February","March","April","May","June","July","August","September","October","November","December"};


    public SystemItemAdapter(List<PushMsgBean.DataDTO.PushNewsItemDTO> data) {
        super(data);
        addItemType(VERTICAL_IMG, R.layout.system_message_0);
        addItemType(HORIZONTAL_IMG, R.layout.system_message_1);
    }


    public String getTime(long time) {
        try {
            String fortime;
            Date d = new Date(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // For month 3 and day 5, the result is "March 05,<year>". Any exception is logged, and
            // an empty string is returned.
            fortime=months[month]+" "+String.format("%02d", day)+","+year;
            return fortime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PushMsgBean.DataDTO.PushNewsItemDTO item) {
        long systemTime = item.getSystemTime();
        // A time of 0 falls back to the current time in seconds, so the row shows today's date.
        if(systemTime==0){
            systemTime= System.currentTimeMillis()/1000;
        }
        String pushImg = item.getPushImg();
        String pushHeadImgUrl = item.getPushHeadImgUrl();
        switch (helper.getItemViewType()) {
            case VERTICAL_IMG:
                //不展示时判断
                if (TextUtils.isEmpty(pushImg)) {
                    helper.setGone(R.id.img_content_0,true);
                }else {
                    // Restores visibility explicitly, because a recycled row may have been hidden
                    // by an earlier item with no image.
                    helper.setVisible(R.id.img_content_0,true);
                    ImageView img_content_0 = helper.getView(R.id.img_content_0);
                    ImageLoadUtil.loadImage(getContext(),pushImg,img_content_0,R.color.gray,8);
                }
                ImageView img_head_0 = helper.getView(R.id.img_head_0);
                ImageLoadUtil.loadImage(getContext(),pushHeadImgUrl,img_head_0,R.color.gray,8);
                helper.setText(R.id.tv_title_0, item.getMessageType());
                // The time is in seconds and is scaled to milliseconds for the Date.
                helper.setText(R.id.tv_time_0, getTime(systemTime*1000));
                helper.setText(R.id.tv_subtitle_0, item.getPushTitle());
                helper.setText(R.id.tv_content_0, item.getPushContent());
                break;
            case HORIZONTAL_IMG:
                ImageView img_content_1 = helper.getView(R.id.img_content_1);
                ImageLoadUtil.loadImage(getContext(),pushImg,img_content_1,R.color.gray,8);
                ImageView img_head_1 = helper.getView(R.id.img_head_1);
                ImageLoadUtil.loadImage(getContext(),pushHeadImgUrl,img_head_1,R.color.gray,8);
                helper.setText(R.id.tv_title_1, item.getMessageType());
                helper.setText(R.id.tv_time_1, getTime(systemTime*1000));
                helper.setText(R.id.tv_subtitle_1, item.getPushTitle());
                helper.setText(R.id.tv_content_1, item.getPushContent());
                break;
        }
    }
}
