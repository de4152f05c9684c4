/*
 * Shows a list of text tags whose backgrounds reflect a per-position checked state kept in the
 * public map. onCheck flips the state for one position, rebinds all rows and hands the map to the
 * listener. convert then reads the map at each row's layout position to pick the checked or plain
 * background. Positions never toggled have no map entry and are drawn as unchecked.
 */
package com.torravia.make;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class TempBackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnButtonChangeListener listener;

    public static final String TAG = "TempBackAdapter";


    //存储每个CheckBox的checked状态
    public Map<Integer, Boolean> map = new HashMap<>();

    private int indexPos = 0;

    public TempBackAdapter() {
        super(R.layout.temp_back_item);
    }

    /**
     * 单字回调
     *
     * @param position
     * @param listener
     */
    public void onCheck(int position, OnButtonChangeListener listener) {
        this.listener = listener;
        this.indexPos = position;

        // A missing or false entry becomes true and a true entry becomes false. For example, two
        // calls for position 3 leave the map as {3=false}.
        if (map != null) {

            //                如果传递过来的position在存储checkbox的map中存在，并且为true，就将它变为false
            if (map.get(position) != null && map.get(position)) {
                map.put(position, false);
            } else {
                map.put(position, true);
            }
        }

        notifyDataSetChanged();
        // The listener receives the live map, not a copy, so any change it makes shows up in the
        // next bind.
        if (listener != null) {
            listener.onCheckChanged(map);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_tag, item);
        int position = holder.getLayoutPosition();
        // Keys must use the same positions as getLayoutPosition, or the wrong row is highlighted.
        if (map.size() > 0 && map.get(position) != null) {
            if (map.get(position)) {
                holder.setBackgroundResource(R.id.lin_bg, R.drawable.temp_feed_back_checkd);
            } else {
                holder.setBackgroundResource(R.id.lin_bg, R.drawable.temp_feed_back);
            }
        } else {
            holder.setBackgroundResource(R.id.lin_bg, R.drawable.temp_feed_back);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }


    /**
     * 按钮的回调接口
     */
    public interface OnButtonChangeListener {
        void onCheckChanged(Map<Integer, Boolean> map);

    }

}
