/*
 * Shows each GenerateVideoInfo's stored image in the recent_list_item layout. The image field is
 * read either as base64 text or as a file path, depending on its length.
 */
package com.torravia.make;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.utils.Base64Util;
import com.selvenor.utils.LogPrint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecentItemAdapter extends BaseQuickAdapter <GenerateVideoInfo, BaseViewHolder> {

    public RecentItemAdapter() {
        super(R.layout.recent_list_item);
    }
    public static final String TAG = RecentItemAdapter. class .getSimpleName();

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, GenerateVideoInfo item) {
        String storedImg = item.getImgBase64();
        if (!TextUtils.isEmpty(storedImg)) {
            // Values over 500 characters are decoded as base64. Shorter ones, such as a cache path
            // of about 60 characters, are read as files. An empty value leaves the image view
            // unchanged.
            if(storedImg.length() > 500){
                baseViewHolder.setImageBitmap(R.id.img_item_recent, Base64Util.base64ToBitmap(storedImg));
            }else {
                Bitmap bitmap = BitmapFactory.decodeFile(storedImg);
                // decodeFile gives null for a missing or unreadable file, which clears a recycled
                // row's earlier picture.
                if(bitmap != null){
                    baseViewHolder.setImageBitmap(R.id.img_item_recent, bitmap);
                } else {
                    baseViewHolder.setImageBitmap(R.id.img_item_recent, null);
                }
                LogPrint.logE(TAG, "----=="+bitmap+storedImg);

            }
        }
    }
}
