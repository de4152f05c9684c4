/*
 * Shows the system push messages in a pull-to-refresh list. Page 1 with 20 items is loaded through
 * the view model when the screen is built and again on every refresh. A non-empty result replaces
 * the list and hides the empty-state view. A null or empty result shows the empty-state view. One
 * footer view is added the first time data arrives. Each resume asks the view model to remove the
 * red dots.
 */
package com.torravia.push;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.R;
import com.torravia.databinding.FragmentSystemBinding;
import com.torravia.main.BaseFragment;
import com.selvenor.entitys.PushMsgBean;
import com.selvenor.event.EventBroadcast;

import java.util.List;

/**
 * 系统消息
 * */
public class SystemFragment extends BaseFragment<PushMsgViewModel, FragmentSystemBinding> {
    private SystemItemAdapter mSystemItemAdapter;

    public  int pageNum=1;
    /**
     * Always page 1 with 20 items. A refresh reloads the same page.
     */
    public  int pageSize=20;
    private View footerView;

    private void getPushNewsList() {
        // Every call adds a new observer. Each emission ends by stopping the refresh spinner.
        viewModel.getPushNewsList(pageNum + "", pageSize + "").observe(this, new Observer<PushMsgBean>() {
            @Override
            public void onChanged(PushMsgBean bean) {
                if (null != mSystemItemAdapter) {
                    if (null == bean || null == bean.getData()) {
                        bindingView.noneData.setVisibility(View.VISIBLE);
                    }else{
                        List<PushMsgBean.DataDTO.PushNewsItemDTO> pushNewsItem = bean.getData().getPushNewsItem();
                        if(null!=pushNewsItem&&pushNewsItem.size()>0){
                            // footerView is set only inside getFooterView, so the footer is added
                            // once however many loads succeed.
                            if(null==footerView){
                                mSystemItemAdapter.addFooterView(getFooterView());
                            }
                            // When a later load comes back empty, the old rows stay in the list
                            // and the empty-state view is shown over them.
                            mSystemItemAdapter.setList(bean.getData().getPushNewsItem());
                            bindingView.noneData.setVisibility(View.GONE);
                        }else{
                            bindingView.noneData.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    bindingView.noneData.setVisibility(View.VISIBLE);
                }
                bindingView.swipeLayoutPush.setRefreshing(false);
            }
        });
    }

    @Override
    public int setContent() {
        return R.layout.fragment_system;
    }

    @Override
    public void createFr() {

    }

    @Override
    public void initData(PushMsgViewModel viewModel) {
        bindingView.rvListPush.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mSystemItemAdapter = new SystemItemAdapter(null);
        mSystemItemAdapter.setAnimationEnable(true);
        bindingView.rvListPush.setAdapter(mSystemItemAdapter);
        // The spinner starts before the first load. The observer above stops it when data arrives.
        bindingView.swipeLayoutPush.setRefreshing(true);
        bindingView.swipeLayoutPush.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner after 400 ms even if the reload is still running.
                bindingView.swipeLayoutPush.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.swipeLayoutPush.setRefreshing(false);
                    }
                },400);
                getPushNewsList();
            }
        });
        getPushNewsList();
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
    }


    private View getFooterView() {
        // Inflated against the RecyclerView without attaching it, so the adapter can own it as a
        // footer.
        footerView = getLayoutInflater().inflate(R.layout.all_foot_view, bindingView.rvListPush, false);
        return footerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The returned value is not observed here.
        viewModel.getRemoveRedDots();
    }
}
