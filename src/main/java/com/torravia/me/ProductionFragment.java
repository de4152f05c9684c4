/*
 * Shows the locally stored generated videos in a two-column grid, reading them page by page from
 * the MySQLManager database rather than through the view model. offset is the page index: refresh
 * resets it to 0 and replaces the list, while loadMore increments it and appends. Both go through
 * loadQueryVideoResult, which also sets the empty view, the footer and the load-more state.
 * Tapping an item acts on its swap status, and the delete button removes the database row, any
 * locally cached video file and the grid item.
 */
package com.torravia.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.MyApplication;
import com.torravia.R;
import com.torravia.databinding.FragmentProductionBinding;
import com.torravia.main.BaseFragment;
import com.selvenor.event.EventBroadcast;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.selvenor.widget.LoadMoreView;
import com.selvenor.utils.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.io.File;
import java.util.List;

public class ProductionFragment extends BaseFragment<MeViewModel, FragmentProductionBinding> {
    public String TAG = "ProductionFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private GridLayoutManager gridLayoutManager;
    /**
     * Page index passed to queryGenerateVideoInfoLimit, not a row count.
     */
    public int offset = 0;
    private MeItemAdapter mMeItemAdapter;
    private View footerView;

    private void deleteVideo(int position) {
        MySQLManager.getInstance(getActivity()).deleteGenerateVideoInfo(mMeItemAdapter.getData().get(position));
        String videoUrl = mMeItemAdapter.getData().get(position).getResultUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            String localUrl = MyApplication.getProxyCacheServer().getProxyUrl(videoUrl);
            LogPrint.logE(TAG, "-----Local==" + localUrl);
            if (localUrl.startsWith("file://")) {
                try {
                    String localFilePath = localUrl.split("file://")[1];
                    LogPrint.logD(TAG, "----path -==" + localFilePath);
                    File file = new File(localFilePath);
                    file.delete();
                } catch (Exception e) {

                }
            }
        }
    }

    private View getFooterView() {
        // Inflated against the RecyclerView for its layout params but not attached. It starts
        // hidden and is shown only when a load finds no more rows and the grid holds more than 10
        // items.
        footerView = getLayoutInflater().inflate(R.layout.all_foot_view, bindingView.revMeRet, false);
        footerView.setVisibility(View.GONE);
        return footerView;
    }

    private void initLoadMore() {
        //加载更多
        mMeItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        //是否自动加载
        mMeItemAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        //当数据不满一页时，是否会自动加载更多
        mMeItemAdapter.getLoadMoreModule().setAutoLoadMore(true);

        // Lets load-more fire even when the loaded items do not fill the screen, so a short page
        // can still pull the next one.
        mMeItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    private void initView() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        bindingView.revMeRet.setLayoutManager(gridLayoutManager);
        mMeItemAdapter = new MeItemAdapter();
        mMeItemAdapter.addFooterView(getFooterView());
        mMeItemAdapter.setAnimationEnable(true);
        mMeItemAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        bindingView.revMeRet.setAdapter(mMeItemAdapter);
        mMeItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<GenerateVideoInfo>list = mMeItemAdapter.getData();
                if(list != null && list.size() > position){
                    // "0" shows a processing toast, "1" opens VideoResultActivity with the whole
                    // GenerateVideoInfo as a Serializable extra, "2" shows a failure toast, and
                    // any other status does nothing. The size check guards against a stale
                    // position.
                    switch (list.get(position).getSwapStatus()){
                        case "0":{
                            ToastMsg.show(getActivity(), "Processing...");
                        }break;
                        case "1":{
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("retType", "1");
                                bundle.putSerializable("videoResult", list.get(position));
                                bundle.putString("operationType", "15");
                                Intent intent = new Intent(getActivity(), VideoResultActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }break;
                        case "2":{
                            ToastMsg.show(getActivity(), "Failed");
                        }break;
                    }
                }
            }
        });
        mMeItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.btn_delete) {
                    // Rows with status "0" or "2" lose only their database record; every other
                    // status also goes through deleteVideo to remove the cached file.
                    if (mMeItemAdapter.getData() != null && mMeItemAdapter.getData().size() > 0) {
                        String status = mMeItemAdapter.getData().get(position).getSwapStatus();
                        if (TextUtils.equals(status, "0") || TextUtils.equals(status, "2")) {
                            MySQLManager.getInstance(getActivity()).deleteGenerateVideoInfo(mMeItemAdapter.getData().get(position));
                        } else {
                            deleteVideo(position);
                        }
                    }
                    mMeItemAdapter.removeAt(position);
                    // Deleting the last visible item reloads page 0, which shows the empty view if
                    // the database is empty as well.
                    if (mMeItemAdapter.getData().size() == 0) {
                        refresh();
                    }
                }
            }
        });

        bindingView.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The database query in refresh runs synchronously, so the spinner is hidden after
                // a fixed 400 ms rather than when the load finishes.
                bindingView.swipeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.swipeLayout.setRefreshing(false);
                    }
                }, 400);
                refresh();
            }
        });

    }

    private void refresh() {
        // The null check covers a call, such as a broadcast, that arrives before initView has
        // created the adapter.
        if (mMeItemAdapter != null) {
            // Load-more is switched off while offset is reset, and loadQueryVideoResult switches
            // it back on only once more than 10 items are shown.
            mMeItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
            offset = 0;
            loadQueryVideoResult();
        }
    }

    private void loadMore() {
        offset++;
        loadQueryVideoResult();
    }

    private void loadQueryVideoResult() {
        List<GenerateVideoInfo> list = MySQLManager.getInstance(getActivity()).queryGenerateVideoInfoLimit(offset);
        // An empty first page shows the no-data view, clears the grid and returns early, which
        // also skips dismissLoading.
        if (offset == 0 && list.size() == 0) {
            bindingView.linerNoneData.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.GONE);
            mMeItemAdapter.setList(list);
            return;
        } else {
            if (list != null && list.size() > 0) {
                if (offset == 0) {
                    mMeItemAdapter.setList(list);
                    bindingView.revMeRet.smoothScrollToPosition(0);
                } else {
                    mMeItemAdapter.addData(list);
                }
                bindingView.linerNoneData.setVisibility(View.GONE);
                // For example, a first page of 8 rows leaves load-more off, so no second page is
                // ever requested.
                if (mMeItemAdapter.getData().size() > 10) {
                    mMeItemAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }
            } else {
                // An empty later page marks the end of the data, and the footer appears only when
                // the list holds more than 10 items.
                mMeItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
                mMeItemAdapter.getLoadMoreModule().loadMoreEnd();
                if (mMeItemAdapter.getData().size() > 10) {
                    footerView.setVisibility(View.VISIBLE);
                } else {
                    footerView.setVisibility(View.GONE);
                }
            }
            mMeItemAdapter.getLoadMoreModule().loadMoreComplete();
        }
        dismissLoading();
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
        // Any other event tag is ignored.
        if (event.getEventTag() == Constants.EVENT_113) {
            refresh();
        }
    }

    public ProductionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProductionFragment.
     */
    public static ProductionFragment newInstance(String param1, String param2) {
        ProductionFragment fragment = new ProductionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrint.logI(TAG, "-------onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogPrint.logI(TAG, "-------onResume");
    }

    @Override
    public int setContent() {
        return R.layout.fragment_production;
    }

    @Override
    public void initData(MeViewModel baseViewModel) {
        // Order matters: initView creates the adapter and footer that loadQueryVideoResult uses,
        // and the first page loads before the load-more listener is attached.
        bindingView.setViewModel(baseViewModel);
        initView();
        loadQueryVideoResult();
        initLoadMore();
    }

    @Override
    public void createFr() {

    }
}
