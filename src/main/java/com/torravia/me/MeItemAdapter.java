/*
 * Binds stored GenerateVideoInfo records to rows of a list with load-more support. It picks each
 * row's thumbnail, status label and delete button from the record's swap status string. Image
 * strings longer than 500 characters are decoded in place as Base64 bitmaps, and shorter ones are
 * handed to ImageLoadUtil. setPause rebinds every row, which switches completed rows between a
 * still image and their animated gif. Binding a pending row older than five minutes also writes
 * status "2" back through MySQLManager, so later loads bind that record as failed.
 */
package com.torravia.me;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.Base64Util;
import com.selvenor.utils.LogPrint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MeItemAdapter extends BaseQuickAdapter<GenerateVideoInfo, BaseViewHolder> implements LoadMoreModule {

    public String TAG = MeItemAdapter.class.getSimpleName();

    /**
     * When true, completed rows show their still image instead of loading getGifUrl. It starts
     * false, so completed rows animate by default.
     */
    private boolean pause = false;

    public MeItemAdapter() {
        super(R.layout.me_video_list_item);
        // Only the delete button reports child clicks, and the adapter's item child click listener
        // receives them.
        addChildClickViewIds(R.id.btn_delete);
    }

    public void setPause(boolean pause) {
        this.pause = pause;
        // Every row is rebound because pause changes what convert shows for each completed row.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GenerateVideoInfo item) {
        // Values other than "0", "1" and "2" match no case, so the row's views are left as they
        // were.
        String swapStatus = item.getSwapStatus();//0.还在处理图片 1.完成 2.出错
        switch (swapStatus) {
            case "0"://状态（还在处理图片）
                LogPrint.logI(TAG, "---------swapStatus==" + swapStatus);
                String pendingImgBase64 = item.getImgBase64();
                if (TextUtils.equals(item.getIsSample(), "0")){
                    ImageLoadUtil.loadImage(getContext(), pendingImgBase64, helper.getView(R.id.me_img_item_gif), R.color.transparent, 8);
                }else if (!TextUtils.isEmpty(pendingImgBase64)){
                    // The length test separates inline data from references: a 2000-character
                    // string is decoded to a bitmap here, and a 120-character one goes to
                    // ImageLoadUtil with a placeholder.
                    if (pendingImgBase64.length() > 500) {
                        helper.setImageBitmap(R.id.me_img_item_gif, Base64Util.base64ToBitmap(pendingImgBase64));
                    } else {
                        ImageLoadUtil.loadImage(getContext(), pendingImgBase64, helper.getView(R.id.me_img_item_gif), R.mipmap.none_placeholder, 8);
                    }
                }else{
                    helper.setImageBitmap(R.id.me_img_item_gif, null);
                }

                // getSaveTime must hold a decimal millisecond timestamp, and the same string is
                // the key for the status update below.
                long saveTime = Long.parseLong(item.getSaveTime());
                // 5 * 60 * 1000 is 300000 ms, so a record saved at 1000000 is reported as failed
                // once the clock reaches 1300000.
                if (System.currentTimeMillis() - saveTime >= 5 * 60 * 1000) {
                    helper.setVisible(R.id.btn_delete, true);
                    helper.setGone(R.id.tv_status,false);
                    helper.setText(R.id.tv_status, "Failed");
                    //将记录改成失败
                    String dateId = item.getSaveTime();
                    if (!TextUtils.isEmpty(dateId)) {
                        // Marking the record "2" here means the next data load binds it through
                        // the failed case instead of repeating this age check.
                        MySQLManager.getInstance(getContext()).updateGenerateVideo(dateId, null, "2");
                    }
                } else {
                    helper.setVisible(R.id.btn_delete, false);
                    helper.setGone(R.id.tv_status,false);
                    helper.setText(R.id.tv_status, "Processing...");
                }
                break;
            case "1"://1.完成
                String imgBase64 = item.getImgBase64();
                if (!TextUtils.isEmpty(imgBase64)) {
                    if (imgBase64.length() > 500) {
                        helper.setImageBitmap(R.id.me_img_item_gif, Base64Util.base64ToBitmap(imgBase64));
                    } else {
                        ImageLoadUtil.loadImage(getContext(), imgBase64, helper.getView(R.id.me_img_item_gif), R.mipmap.none_placeholder, 8);
                    }
                }
                // When paused, the image set just above is set again by the same rules, with
                // sample records ("0") loaded through ImageLoadUtil. Otherwise the gif URL
                // replaces it.
                if (pause) {
                    if (TextUtils.equals(item.getIsSample(), "0")){//是示例
                        ImageLoadUtil.loadImage(getContext(), imgBase64, helper.getView(R.id.me_img_item_gif), R.color.transparent, 8);
                    }else if (!TextUtils.isEmpty(imgBase64)){
                        if (imgBase64.length() > 500) {
                            helper.setImageBitmap(R.id.me_img_item_gif, Base64Util.base64ToBitmap(imgBase64));
                        } else {
                            ImageLoadUtil.loadImage(getContext(), imgBase64, helper.getView(R.id.me_img_item_gif), R.mipmap.none_placeholder, 8);
                        }
                    }else{
                        helper.setImageBitmap(R.id.me_img_item_gif, null);
                    }
                } else {
                    String gifUrl = item.getGifUrl();
                    ImageLoadUtil.loadImage(getContext(), gifUrl, helper.getView(R.id.me_img_item_gif), R.color.transparent, 8);
                }
                helper.setVisible(R.id.btn_delete, true);
                // Completed rows hide the status label and always offer delete.
                helper.setGone(R.id.tv_status,true);
                break;
            case "2"://2.出错；显示失败
                String failedImgBase64 = item.getImgBase64();
                if (TextUtils.equals(item.getIsSample(), "0")){//是示例
                    ImageLoadUtil.loadImage(getContext(), failedImgBase64, helper.getView(R.id.me_img_item_gif), R.color.transparent, 8);
                }else if (!TextUtils.isEmpty(failedImgBase64)){
                    if (!TextUtils.isEmpty(failedImgBase64)){
                        if (failedImgBase64.length() > 500) {
                            helper.setImageBitmap(R.id.me_img_item_gif, Base64Util.base64ToBitmap(failedImgBase64));
                        } else {
                            ImageLoadUtil.loadImage(getContext(), failedImgBase64, helper.getView(R.id.me_img_item_gif), R.mipmap.none_placeholder, 8);
                        }
                    }else{
                        helper.setImageBitmap(R.id.me_img_item_gif, null);
                    }
                }else{
                    helper.setImageBitmap(R.id.me_img_item_gif, null);
                }
                helper.setVisible(R.id.btn_delete, true);
                helper.setGone(R.id.tv_status,false);
                helper.setText(R.id.tv_status, "Failed");
                break;
        }
    }
}
