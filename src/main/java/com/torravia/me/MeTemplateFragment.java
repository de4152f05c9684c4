/*
 * Shows the user's templates in a two-column staggered grid, fetched page by page through
 * MeViewModel and shown with MeTemplateItemAdapter. initData must run initView first, because
 * refresh and initLoadMore both use the adapter it creates. refresh resets mPage to 1, and each
 * getUserTemplateList call observes a fresh LiveData. Its answer either replaces the list (page 1)
 * or appends to it and advances mPage. Tapping a completed template opens TemplateActivity with
 * all completed templates, and the delete button removes the row once the view model answers;
 * swiping down and the EVENT_119 broadcast both reload from page 1.
 */
package com.torravia.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.R;
import com.torravia.databinding.FragmentMeTemplateBinding;
import com.torravia.main.BaseFragment;
import com.torravia.make.TemplateActivity;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.entitys.UserTemplateBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.widget.LoadMoreView;
import com.selvenor.utils.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeTemplateFragment extends BaseFragment<MeViewModel, FragmentMeTemplateBinding> {

    private MeTemplateItemAdapter templateItemAdapter;
    /**
     * Next page to request. refresh resets it to 1, and it advances only after a response whose
     * page differs from it.
     */
    public int mPage = 1;
    /**
     * Page size sent with every request.
     */
    public int limit = 10;

    /**
     * Only cleared by refresh; responses are read into a same-named local list instead.
     */
    private List<UserTemplateBean.DataDTO.TemplateItemDTO> templateItem = new ArrayList<>();


    @Override
    public void createFr() {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_me_template;
    }

    @Override
    public void initData(MeViewModel mViewModel) {
        initView();
        refresh();
        initLoadMore();
    }

    //获取用户模板列表（分页）
    private void getUserTemplateList(){
        // Page and limit are sent as strings. A new observer is attached, with this fragment as
        // owner, on every call, so each request delivers to its own callback.
        viewModel.getUserTemplateList(mPage + "", limit + "")
                .observe(this, new Observer<UserTemplateBean>() {
                    @Override
                    public void onChanged(UserTemplateBean userTemplateBean) {
                        if (null != userTemplateBean && null != userTemplateBean.getData()) {
                            int page = userTemplateBean.getData().getPage();
                            int total = userTemplateBean.getData().getTotal();
                            List<UserTemplateBean.DataDTO.TemplateItemDTO> templateItem = userTemplateBean.getData().getTemplateItem();
                            if (templateItemAdapter != null && templateItem !=null ) {
                                bindingView.noneData.setVisibility(View.GONE);
                                // On page 1 the list is replaced, and the empty view is shown if
                                // the response holds no items. Later pages append.
                                if (mPage == 1) {
                                    templateItemAdapter.setList(templateItem);
                                    templateItemAdapter.notifyDataSetChanged();
                                    if (templateItem.size() <= 0) {
                                        bindingView.noneData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    templateItemAdapter.addData(templateItem);
                                }
                            }
                            // The server's page number decides whether to keep paging. With mPage
                            // 1, an answer of page 1 ends loading, while an answer of page 3
                            // re-enables it and moves mPage to 2.
                            if (page == mPage) {
                                templateItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                templateItemAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                templateItemAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                mPage += 1;
                            }
                            // Ends the loading state so the next scroll to the bottom can trigger
                            // onLoadMore again.
                            templateItemAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            // A null response or data only affects the screen on page 1. A failed
                            // later page leaves the list unchanged and offers a retry.
                            if (mPage == 1) {
                                bindingView.noneData.setVisibility(View.VISIBLE);
                                bindingView.swipeLayout.setRefreshing(false);
                            } else {
                                templateItemAdapter.getLoadMoreModule().loadMoreFail();
                            }
                        }
                    }
                });
    }

    private void initLoadMore() {
        templateItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Loading starts when the list scrolls to its end, but not while the loaded items don't
        // fill the screen.
        templateItemAdapter.getLoadMoreModule().setAutoLoadMore(true);
        templateItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void initView() {
        // Two vertical columns whose items keep their own heights.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        bindingView.revMeRet.setLayoutManager(manager);
        // Created without data; items arrive through setList and addData in getUserTemplateList.
        templateItemAdapter = new MeTemplateItemAdapter(null);
        templateItemAdapter.setAnimationEnable(true);
        templateItemAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        bindingView.revMeRet.setAdapter(templateItemAdapter);

        templateItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                try {
                    if (templateItemAdapter != null && templateItemAdapter.getData() != null) {
                        List<UserTemplateBean.DataDTO.TemplateItemDTO> userTemplateList = templateItemAdapter.getData();
                        // Only completed templates (STATUS_DONE) can be opened.
                        if (userTemplateList.get(position) != null && userTemplateList.get(position).getTemplateStatus() == MeTemplateItemAdapter.STATUS_DONE) {//完成
                            // Collects completed templates in list order, since only these are
                            // handed to the opened screen.
                            List<UserTemplateBean.DataDTO.TemplateItemDTO> doneItems = new ArrayList<>();
                            for (UserTemplateBean.DataDTO.TemplateItemDTO template : userTemplateList) {
                                if (template.getTemplateStatus() == MeTemplateItemAdapter.STATUS_DONE) {//完成
                                    doneItems.add(template);
                                }
                            }
                            // For items [done, making, done] and a tap at position 2, doneItems
                            // holds two entries and the clicked one sits at index 1.
                            if (doneItems.size() > 0) {
                                Gson gson = new Gson();
                                // The JSON round trip turns each template into a BannerItemDTO by
                                // matching field names, the item type that TemplateActivity is
                                // given.
                                String json = gson.toJson(doneItems);
                                List<HomePageNewBean.DataDTO.BannerItemDTO> bannerItem = gson.fromJson(json, new TypeToken<List<HomePageNewBean.DataDTO.BannerItemDTO>>() {
                                }.getType());
                                // The clicked item's position among the completed items.
                                startTemplateActivity(bannerItem, doneItems.indexOf(userTemplateList.get(position)));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures while building the list or opening the screen are printed, and the
                    // tap is ignored.
                    e.printStackTrace();
                }
            }
        });
        templateItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (view.getId() == R.id.btn_delete) {
                    try {
                        // The position comes from the click. If the list is stale, get(position) throws
                        // and the exception is caught and printed.
                        UserTemplateBean.DataDTO.TemplateItemDTO item = (UserTemplateBean.DataDTO.TemplateItemDTO) baseQuickAdapter.getData().get(position);
                        if (item != null) {
                            // The loading view stays up until removeAt's observer gets an answer.
                            showLoading();
                            removeAt(item, position, baseQuickAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        bindingView.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after 400 ms whatever the request does, so a slow or
                // failed page 1 does not leave it spinning.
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

    private void loadMore() {
        // Requests mPage as the last response left it; that response advanced it when it
        // re-enabled loading.
        getUserTemplateList();
    }

    private void refresh() {
        templateItem.clear();
        if (templateItemAdapter != null) {
            // Load-more is switched off while page 1 is fetched, so a scroll cannot request a
            // later page at the same time.
            templateItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
            mPage = 1;
            getUserTemplateList();
        }
    }

    private void removeAt(UserTemplateBean.DataDTO.TemplateItemDTO itemBean, int position, BaseQuickAdapter adapter) {
        // The template is deleted by its order code.
        viewModel.setDeleteUserTemplate(itemBean.getOrderCode()).observe(this, new Observer<UserTemplateBean>() {
            @Override
            public void onChanged(UserTemplateBean userTemplateBean) {
                // Any answer, even null, dismisses the loading view. Only a successful delete
                // (non-null) removes the row at the position captured at click time.
                dismissLoading();
                if (adapter != null && userTemplateBean != null) {
                    adapter.removeAt(position);
                }
            }
        });
    }

    private void startTemplateActivity(List<HomePageNewBean.DataDTO.BannerItemDTO> bannerItem, int position) {
        Bundle bundle = new Bundle();
        // Extras are stored under the keys mPosition, bannerItem and operationType, plus type on
        // the intent itself. The list must be Serializable for putSerializable, hence the cast.
        bundle.putInt("mPosition", position);
        bundle.putSerializable("bannerItem", (Serializable) bannerItem);
        bundle.putString("operationType", "207");

        Intent intent = new Intent(getActivity(), TemplateActivity.class);
        intent.putExtra("type", "1");
        intent.putExtras(bundle);
        startActivity(intent);
        // Replaces the default activity transition with a fade.
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {
        switch (eventBroadcast.getEventTag()){
            // EVENT_119 reloads from page 1, the same path as a swipe refresh.
            case Constants.EVENT_119:
                refresh();
                break;
        }
    }
}
