/*
 * Binds chat rows into two layouts: the user's messages and the service's messages. User rows show
 * either a text bubble with the stored avatar or a picture card. Service rows show text only.
 * Timestamps become "Month dd,yyyy HH:mm" strings, and the two row types take different paths to
 * get there.
 */
package com.torravia.push;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.entitys.SupportBean;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SupportItemAdapter extends BaseMultiItemQuickAdapter<SupportBean.DataDTO.CustomerItemDTO, BaseViewHolder> {
    public static final int USER_MESSAGE = 0;
    public static final int SERVICE_MESSAGE = 1;
    public String TAG = "SupportItemAdapter";
    /**
     * Index 0 is empty, so a 1-based month number can index this array directly.
     */
    public String[] months={"","January","February","March","April","May","June","July","August","September","October","November","December"};
    private String headUrl="";


    public SupportItemAdapter(List<SupportBean.DataDTO.CustomerItemDTO> data) {
        super(data);
        addItemType(USER_MESSAGE, R.layout.user_message);
        addItemType(SERVICE_MESSAGE, R.layout.service_message);
    }

    /**
     * Multiplies seconds by 1000, subtracts the device's zone and daylight offsets, then adds a
     * fixed -28800000 ms. For example, with a zone offset of 3600000 and no daylight offset, an
     * input of 100 gives 100000 - 3600000 - 28800000 = -32300000.
     */
    public long getLocalTime(long time) {
        Calendar cal = Calendar.getInstance();
        //1、取得本地时间：
        //2、取得时间偏移量：
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        //3、取得夏令时差：
        int dstOffset = cal.get(Calendar.DST_OFFSET) ;
        //4、从本地时间里扣除这些差量，即可以取得UTC时间：
        time = time * 1000L - (zoneOffset + dstOffset);
        long longT = time + (-28800000l);
        Date date = new Date(longT);
        return date.getTime();
    }

    public String getTime(long time) {
        String fortime;
        Date d = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // For month 3, day 5, hour 9 and minute 7, the result is "March 05,<year> 09:07".
        fortime=months[month]+" "+String.format("%02d", day)+","+year+" "+String.format("%02d", hour)+":"+String.format("%02d", minute);
        return fortime;
    }

    public String setHeadLink(String userHeadLink) {
        this.headUrl = userHeadLink;
        return headUrl;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SupportBean.DataDTO.CustomerItemDTO item) {
        long createTime = item.getCreateTime();
        long showTime=createTime;
        String createTimeText = ""+createTime;
        // A 10-digit value is read as seconds and scaled to milliseconds, so 1234567890 becomes
        // 1234567890000. Any other length is used as it is.
        if(createTimeText.length()==10){
            showTime=showTime*1000;
        }

        switch (helper.getItemViewType()) {
            case USER_MESSAGE:
                String content = item.getContent();
                String imgLink = item.getImgLink();
                if(!TextUtils.isEmpty(content)){
                    helper.setText(R.id.tv_time_user, getTime(showTime));
                    helper.setText(R.id.tv_content_user, item.getContent());
                    ImageView imageView = helper.getView(R.id.img_avatar_user);
                    ImageLoadUtil.loadImage(getContext(),headUrl,imageView,R.mipmap.ic_launcher,8);
                    // Both cards get an explicit visibility because row views are recycled, and a
                    // reused view could still show the other card.
                    helper.setGone(R.id.cv_pic, true);
                    helper.setGone(R.id.cv_content, false);
                }else {
                    if(!TextUtils.isEmpty(imgLink)){
                        helper.setGone(R.id.cv_content, true);
                        helper.setGone(R.id.cv_pic, false);
                        ImageView imageView = helper.getView(R.id.iv_pic);
                        ImageLoadUtil.loadImage(getContext(),imgLink,imageView,R.color.gray,8);
                    }
                }
                break;
            case SERVICE_MESSAGE:
                // Service rows skip the length check and always pass through getLocalTime.
                helper.setText(R.id.tv_time, getTime(getLocalTime(createTime)));
                helper.setText(R.id.tv_content, item.getContent());
                break;
        }
    }

}
