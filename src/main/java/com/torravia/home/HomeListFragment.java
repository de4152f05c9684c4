/*
 * Shows one page of home templates in a two-column staggered grid, built from a list item and a
 * page index passed in through newInstance. onCreate reads those arguments, and initData builds
 * the adapter, whose click handler opens TemplateActivity with the page item and the tapped
 * position. playGif and pauseGif switch the adapter between animated and static previews. refresh
 * reloads this page's item from the home JSON kept in PrefShare, picking it by the page index. The
 * adapter is null until initData runs, so those three methods check it first.
 */
package com.torravia.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torravia.R;
import com.torravia.databinding.FragmentHomeListBinding;
import com.torravia.main.BaseFragment;
import com.torravia.make.TemplateActivity;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.PrefShare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.List;

/**
 * One list page of the home tab pager: a two-column grid of the item's templates.
 */
public class HomeListFragment extends BaseFragment<HomeViewModel, FragmentHomeListBinding> {
    public String TAG = "HomeListFragment";

    /**
     * Argument keys read back in onCreate: param1 holds the serialized item and param2 the page
     * index as text.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private HomeListItemAdapter mHomeListItemAdapter;
    private HomePageNewBean.DataDTO.ListItemDTO listItemDTO;
    /**
     * The grid position last tapped; initTemplate sends it to TemplateActivity.
     */
    private int mPosition = 0;
    /**
     * The page index from the arguments, left at 0 when it is missing or empty. It picks the first
     * animation state and the entry that refresh takes from the stored list.
     */
    private int indexPos = 0;

    @Override
    public void createFr() {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_home_list;
    }

    /**
     * The index travels as text and is parsed in onCreate. "2" gives page 2, but a non-numeric
     * string makes parseInt throw NumberFormatException.
     */
    public static HomeListFragment newInstance(HomePageNewBean.DataDTO.ListItemDTO listItemDTO, String index) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, listItemDTO);
        args.putString(ARG_PARAM2, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            listItemDTO = (HomePageNewBean.DataDTO.ListItemDTO) getArguments().getSerializable(ARG_PARAM1);
            String index = getArguments().getString(ARG_PARAM2);
            // A null or empty index keeps indexPos at 0, so the page acts as the first one.
            if (!TextUtils.isEmpty(index)) {
                indexPos = Integer.parseInt(index);
            }
        }
    }

    @Override
    public void initData(HomeViewModel viewModel) {
        bindingView.setViewModel(viewModel);
        // Two vertical spans, so cards fill two columns that can differ in height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        bindingView.homeRvList.setLayoutManager(manager);
        // Starts empty; the items are set below only when an item arrived in the arguments.
        mHomeListItemAdapter = new HomeListItemAdapter(null);
        mHomeListItemAdapter.setAnimationEnable(true);
        bindingView.homeRvList.setAdapter(mHomeListItemAdapter);
        mHomeListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mPosition = position;
                initTemplate();
            }
        });
        // Page 0 is the one selected first.
        mHomeListItemAdapter.setGifState(indexPos == 0 ? 0 : 1);
        // Without the argument, the grid stays empty until refresh finds an item for this page.
        if (listItemDTO != null) {
            mHomeListItemAdapter.setList(listItemDTO.getProductDetailItem());
        }
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
    }

    public void initTemplate() {
        Bundle bundle = new Bundle();
        // The whole page item goes along with the position, so TemplateActivity receives the
        // complete template list. operationType and type are both the fixed string "3".
        bundle.putSerializable("listItemDTO", listItemDTO);
        bundle.putInt("mPosition", mPosition);
        bundle.putString("operationType", "3");
        bundle.putString("type", "3");
        Intent templateIntent = new Intent(getActivity(), TemplateActivity.class);
        templateIntent.putExtras(bundle);
        startActivity(templateIntent);
    }

    /**
     * The page of the selected tab: animated previews on.
     */
    public void playGif() {
        if (mHomeListItemAdapter != null) {
            mHomeListItemAdapter.setGifState(0);
        }
    }

    /**
     * A page whose tab lost the selection: static images only.
     */
    public void pauseGif() {
        if (mHomeListItemAdapter != null) {
            mHomeListItemAdapter.setGifState(1);
        }
    }

    /**
     * Takes this page's item from the home page just stored by pullHomePage.
     */
    public void refresh() {
        // Before initData there is no adapter to fill, so nothing is loaded.
        if (mHomeListItemAdapter == null) {
            return;
        }
        String homeData = PrefShare.getInstance().getHomeData();
        if (TextUtils.isEmpty(homeData)) {
            return;
        }
        // Parses the whole stored home page on each call. A malformed string makes Gson throw
        // JsonSyntaxException.
        HomePageNewBean homePageNewBean = new Gson().fromJson(homeData, HomePageNewBean.class);
        if (homePageNewBean != null && homePageNewBean.getData() != null) {
            List<HomePageNewBean.DataDTO.ListItemDTO> listItem = homePageNewBean.getData().getListItem();
            // The size check keeps get in range: with 3 items, pages 0 to 2 update and page 3
            // keeps its old list.
            if (listItem != null && listItem.size() > indexPos) {
                listItemDTO = listItem.get(indexPos);
                mHomeListItemAdapter.setList(listItemDTO.getProductDetailItem());
            }
        }
    }
}
