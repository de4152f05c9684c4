/*
 * Fragment for one category page that shows the category's product items in a two-column staggered
 * grid and opens TemplateActivity for a tapped item. The category item and page index arrive as
 * arguments read in onCreate; initData then builds the list and sets up pull-to-refresh.
 * AllFragmentNew calls playGif and pauseGif on tab changes to switch the adapter's GIF state
 * between 0 and 1, and calls refresh to swap in new category data. Pull-to-refresh does not reload
 * here; it posts EVENT_116 so AllFragmentNew reloads every category.
 */
package com.torravia.all;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import com.torravia.R;
import com.torravia.databinding.FragmentAllListBinding;
import com.torravia.home.HomeListItemAdapter;
import com.torravia.main.BaseFragment;
import com.torravia.make.TemplateActivity;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ethanhua.skeleton.SkeletonScreen;

public class AllListFragment extends BaseFragment<AllViewModel, FragmentAllListBinding> {
    public String TAG = "AllListFragment";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private HomeListItemAdapter mHomeListItemAdapter;
    private CountDownTimer countDownTimer;
    private GridLayoutManager gridLayoutManager;
    private HomePageNewBean.DataDTO.ListItemDTO listItemDTO;
    /**
     * Position of the last tapped item, passed on to TemplateActivity.
     */
    private int mPosition = 0;
    private boolean first = true;
    /**
     * Page index parsed from the arguments; stays 0 when none was given.
     */
    private int indexPos = 0;
    private SkeletonScreen skeletonScreen;


    @Override
    public void createFr() {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_all_list;
    }

    /**
     * 页面内容
     */
    private void loadListItem() {
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        bindingView.homeRvList.setLayoutManager(manager);
        mHomeListItemAdapter = new HomeListItemAdapter(null);
        mHomeListItemAdapter.setAnimationEnable(true);
        bindingView.homeRvList.setAdapter(mHomeListItemAdapter);
        mHomeListItemAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored before initTemplate so the intent carries the tapped position.
                mPosition = position;
                initTemplate();
            }
        });

        // Page 0 starts in the state that playGif() sets and every other page in the state that
        // pauseGif() sets. This matches AllFragmentNew, where page 0 is selected first.
        if (indexPos == 0) {
            mHomeListItemAdapter.setGifState(0);
        } else {
            mHomeListItemAdapter.setGifState(1);
        }
        // listItemDTO is read from the arguments in onCreate, which must run first; refresh later
        // replaces this list.
        mHomeListItemAdapter.setList(listItemDTO.getProductDetailItem());
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param index
     * @return A new instance of fragment AllListFragment.
     */
    public static AllListFragment newInstance(HomePageNewBean.DataDTO.ListItemDTO listItemDTO, String index) {
        AllListFragment fragment = new AllListFragment();
        Bundle args = new Bundle();
        // Bundle serialization needs ListItemDTO to be Serializable; the index travels as a string
        // and is parsed in onCreate.
        args.putSerializable(ARG_PARAM1, listItemDTO);
        args.putString(ARG_PARAM2, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
        switch (event.getEventTag()) {
            default:
        }
    }

    public void playGif() {
        // Before initData creates the adapter the call is ignored; loadListItem then sets the
        // starting state from indexPos.
        if (mHomeListItemAdapter != null) {
            mHomeListItemAdapter.setGifState(0);
        }
    }

    /**
     * 初始化 模版列表
     */
    public void initTemplate() {
        // Passes the whole category and the tapped position with fixed operationType and type
        // values, so TemplateActivity can work from the same list.
        Bundle bundle = new Bundle();
        bundle.putSerializable("listItemDTO", listItemDTO);
        bundle.putInt("mPosition", mPosition);
        bundle.putString("operationType", "4");
        bundle.putString("type", "3");

        Intent templateIntent = new Intent(getActivity(), TemplateActivity.class);
        templateIntent.putExtras(bundle);
        startActivity(templateIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            listItemDTO = (HomePageNewBean.DataDTO.ListItemDTO) getArguments().getSerializable(ARG_PARAM1);
            String index = getArguments().getString(ARG_PARAM2);
            // A null or empty index keeps 0; AllFragmentNew passes a string of digits built from
            // the page index, so parseInt gets a valid number.
            if (!TextUtils.isEmpty(index)) {
                indexPos = Integer.parseInt(index);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogPrint.logI(TAG, "-----==onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrint.logI(TAG, "-----==onPause" + indexPos);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogPrint.logI(TAG, "-----==onResume" + indexPos);
        if (first) {
            first = false;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void refresh(HomePageNewBean.DataDTO.ListItemDTO listItemDTO) {
        // Ignored when given null or before the adapter exists; otherwise keeps the new item so
        // later taps also pass it to TemplateActivity.
        if (listItemDTO != null && mHomeListItemAdapter != null) {
            this.listItemDTO = listItemDTO;
            mHomeListItemAdapter.setList(listItemDTO.getProductDetailItem());
        }
    }

    public void pauseGif() {
        if (mHomeListItemAdapter != null) {
            mHomeListItemAdapter.setGifState(1);
        }
    }

    @Override
    public void initData(AllViewModel viewModel) {
        bindingView.setViewModel(viewModel);
        loadListItem();
        bindingView.refreshAll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //停止刷新
                bindingView.refreshAll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.refreshAll.setRefreshing(false);  // 结束下拉刷新
                    }
                }, 1000);

                // AllFragmentNew handles EVENT_116 by reloading the whole category list, which
                // then refreshes this page if it is current.
                EventBus.getDefault().post(new EventBroadcast(Constants.EVENT_116, ""));
            }
        });
    }
}
