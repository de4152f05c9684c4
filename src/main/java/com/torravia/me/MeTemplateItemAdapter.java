/*
 * Binds user templates in a multi-type adapter where the view type is the template's status code.
 * Each of the four statuses gets its own case, while all share one layout. convert always loads
 * getGifDisplayImgUrl into the grid image and then sets the status label, failure text and delete
 * button for that status.
 */
package com.torravia.me;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.selvenor.entitys.UserTemplateBean;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MeTemplateItemAdapter extends BaseMultiItemQuickAdapter<UserTemplateBean.DataDTO.TemplateItemDTO, BaseViewHolder> implements LoadMoreModule {

    public static final String TAG = MeTemplateItemAdapter.class.getSimpleName();

    /**
     * These values must match the item type each template reports, since they double as view
     * types.
     */
    public static final int STATUS_WAITING = 1;//待制作
    public static final int STATUS_MAKING = 2;//制作中
    public static final int STATUS_DONE = 3;//制作完成
    public static final int STATUS_FAILED = 4;//制作失败

    public MeTemplateItemAdapter(List<UserTemplateBean.DataDTO.TemplateItemDTO> data) {
        super(data);
        addItemType(STATUS_WAITING, R.layout.me_template_list_item);//待制作
        addItemType(STATUS_MAKING, R.layout.me_template_list_item);//生成中
        addItemType(STATUS_DONE, R.layout.me_template_list_item);//完成
        addItemType(STATUS_FAILED, R.layout.me_template_list_item);//生成失败
        // Only the delete button reports child clicks, and the adapter's item child click listener
        // handles them.
        addChildClickViewIds(R.id.btn_delete);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserTemplateBean.DataDTO.TemplateItemDTO data) {
        String gifDisplayImgUrl = data.getGifDisplayImgUrl();
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            // Waiting rows set only the image, leaving the label, failure text and delete button
            // as the layout or a reused row left them.
            case STATUS_WAITING:
                ImageLoadUtil.loadImage(getContext(), gifDisplayImgUrl, helper.getView(R.id.temp_img_item_grid), R.mipmap.none_placeholder, 1);
                break;
            case STATUS_MAKING:
                ImageLoadUtil.loadImage(getContext(), gifDisplayImgUrl, helper.getView(R.id.temp_img_item_grid), R.mipmap.none_placeholder, 1);
                helper.setVisible(R.id.tv_status, true);
                helper.setGone(R.id.tv_fail, true);
                break;
            case STATUS_DONE:
                ImageLoadUtil.loadImage(getContext(), gifDisplayImgUrl, helper.getView(R.id.temp_img_item_grid), R.mipmap.none_placeholder, 1);
                // Unlike setGone, setVisible(false) hides the label but keeps its space.
                helper.setVisible(R.id.tv_status,false);
                helper.setGone(R.id.tv_fail, true);
                break;
            case STATUS_FAILED:
                helper.setVisible(R.id.btn_delete, true);
                helper.setGone(R.id.tv_status,false);
                helper.setText(R.id.tv_status, "Failed");

                String failReason = data.getFailReason();//失败原因（当状态为 failed 时）
                // The failure text is shown only when a reason is present. Otherwise it is hidden,
                // so a reused row shows no stale reason.
                if (!TextUtils.isEmpty(failReason)){
                    helper.setText(R.id.tv_fail, failReason);
                    helper.setGone(R.id.tv_fail, false);
                }else{
                    helper.setGone(R.id.tv_fail, true);
                }

                ImageLoadUtil.loadImage(getContext(), gifDisplayImgUrl, helper.getView(R.id.temp_img_item_grid), R.mipmap.none_placeholder, 1);
                break;
        }
    }
}
