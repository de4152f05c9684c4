/*
 * Fragment that loads the category list through AllViewModel and shows one AllListFragment page
 * per category in a ViewPager2 bound to a TabLayout. loadAllData observes the result and hides or
 * shows the skeleton image. It then either rebuilds titles and pages and calls initPage, or, when
 * the page count is unchanged, refreshes only the current page. initPage wires the adapter, page
 * callback, mediator and tab listener, whose handlers restyle a tab and start or pause the GIF
 * state of its page. Loading is triggered by initData, by the first TAB_SELECT_1 event and by each
 * EVENT_116.
 */
package com.torravia.all;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.torravia.R;
import com.torravia.databinding.FragmentAllNewBinding;
import com.torravia.main.BaseFragment;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.Constants;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class AllFragmentNew extends BaseFragment<AllViewModel, FragmentAllNewBinding> {
    public String TAG = "AllFragmentNew";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;
    /**
     * Lets TAB_SELECT_1 trigger a load only the first time it arrives.
     */
    private boolean allFirst = true;
    /**
     * Passed to pullAllPage: true for the initial load and for EVENT_116 reloads, false for the
     * load triggered by TAB_SELECT_1.
     */
    private boolean refreshed = true;
    private List<HomePageNewBean.DataDTO.ListItemDTO> listItem;
    /**
     * titles and fragments are filled together in loadAllData and stay the same length; tab views
     * read titles by page position.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayoutMediator mediator;
    /**
     * Index of the selected page, kept by changeCallback; used to refresh or pause the current
     * page.
     */
    private int mPosition;

    //ViewPage的滚动监听
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageSelected(int position) {
            mPosition = position;
        }
    };

    @Override
    public void createFr() {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_all_new;
    }

    private void initPage() {
        //关闭越界回弹
        View childAt = bindingView.viewPager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        //缓存全部页面
        bindingView.viewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        //------------------------- 配置Pager 2 --------------------------------------------------------------------
        bindingView.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance already in the list rather than a new one, so the pages
                // shown are the same objects the tab listener casts and calls.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        //监听器设置
        // A rebuilt page set drops the listeners the previous call added, so each fires once.
        bindingView.viewPager.unregisterOnPageChangeCallback(changeCallback);
        if (mediator != null) mediator.detach();
        bindingView.tabLayout.clearOnTabSelectedListeners();
        bindingView.viewPager.registerOnPageChangeCallback(changeCallback);

        //将TabLayout 和 ViewPager2 关联起来。
        mediator = new TabLayoutMediator(bindingView.tabLayout, bindingView.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Tab views are built from titles, so titles must be filled before attach is
                // called.
                tab.setCustomView(getTabView(position));
            }
        });
        //要执行这一句才是真正将两者绑定起来
        mediator.attach();

        //------------------------- 配置Tab Layout 2 ----------------------------------------------------------------
        bindingView.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogPrint.logD(TAG, "-------onTabSelected=" + tab.getPosition());
                // The custom view comes from getTabView; a selected tab shows its image, 18 sp
                // text and the white shader.
                TextView text_title = tab.getCustomView().findViewById(R.id.txt_title);
                ImageView img_title = tab.getCustomView().findViewById(R.id.img_title);
                img_title.setImageDrawable(getActivity().getDrawable(R.mipmap.home_tab));
                img_title.setVisibility(View.VISIBLE);
                text_title.setTextSize(18);
                setSelectedTextViewStyles(text_title);
                int position = tab.getPosition();
                // Selecting a tab calls playGif() on its page and unselecting calls pauseGif().
                // AllListFragment starts page 0 in the playGif() state to match.
                AllListFragment allListFragment = (AllListFragment) fragments.get(position);
                allListFragment.playGif();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogPrint.logD(TAG, "-------onTabUnselected=" + tab.getPosition());
                TextView text_title = tab.getCustomView().findViewById(R.id.txt_title);
                ImageView img_title = tab.getCustomView().findViewById(R.id.img_title);
                // An unselected tab hides its image, drops to 16 sp and gets the gray shader, and
                // its page's GIF state is paused.
                img_title.setVisibility(View.INVISIBLE);
                text_title.setTextSize(16);

                setTextViewStyles(text_title);
                AllListFragment allListFragment = (AllListFragment) fragments.get(tab.getPosition());
                allListFragment.pauseGif();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The tab listener was added after attach, so the initial selection of tab 0 fired no
        // callback. With more than one page, moving to page 1 and back makes the mediator unselect
        // and reselect tab 0, applying its selected style and playGif.
        bindingView.viewPager.setCurrentItem(1);
        bindingView.viewPager.setCurrentItem(0);
    }

    private void loadAllData() {

        // Each call observes the LiveData returned for the current refreshed flag. A null bean,
        // null data or an empty list shows the skeleton image instead of pages.
        viewModel.pullAllPage(refreshed).observe(this, new Observer<HomePageNewBean>() {
            @Override
            public void onChanged(HomePageNewBean allPageResultBean) {
                if (allPageResultBean != null && allPageResultBean.getData() != null) {
                    listItem = allPageResultBean.getData().getListItem();
                    if (listItem != null && listItem.size() > 0) {
                        bindingView.ivSkeleton.setVisibility(View.GONE);

                        //进行初始化数据
                        if (fragments.size() != listItem.size()) {
                            titles.clear();
                            fragments.clear();
                            for (int i = 0; i < listItem.size(); i++) {
                                String titleDesc = listItem.get(i).getTitleDesc();
                                titles.add(titleDesc);
                                // The index goes in as a string; AllListFragment parses it to
                                // choose its starting GIF state.
                                fragments.add(AllListFragment.newInstance(listItem.get(i),"" + i));
                            }
                            initPage();
                        }else {
                            if (fragments.size() >= mPosition ){
                                AllListFragment listFragment = (AllListFragment) fragments.get(mPosition);
                                listFragment.refresh(listItem.get(mPosition));
                            }
                        }
                    } else {
                        bindingView.ivSkeleton.setVisibility(View.VISIBLE);
                    }
                } else {
                    //开启骨架
                    bindingView.ivSkeleton.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AllFragmentNew.
     */
    public static AllFragmentNew newInstance(String param1, String param2) {
        AllFragmentNew fragment = new AllFragmentNew();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
        switch (event.getEventTag()) {
            case Constants.TAB_SELECT_1:
                if (allFirst) {
                    allFirst = false;
                    refreshed = false;
                    loadAllData();
                }

                break;
            // EVENT_116 is posted by AllListFragment's pull-to-refresh; every occurrence reloads
            // with refreshed set to true.
            case Constants.EVENT_116:
                refreshed = true;
                loadAllData();
                break;
            default:
        }
    }

    /**
     * 获取 TabView
     */
    public View getTabView(int currentPosition) {
        // Inflated without a parent; TabLayout uses it as the tab's custom view, and the tab
        // listener later looks up txt_title and img_title in it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_tab, null);
        TextView text_title = view.findViewById(R.id.txt_title);
        ImageView img_title = view.findViewById(R.id.img_title);
        text_title.setText(titles.get(currentPosition));
        text_title.setVisibility(View.VISIBLE);
        return view;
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
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing before pages exist; otherwise pauses the GIF state of the page last selected.
     */
    public void pauseGif() {
        if (fragments.size() > 0 ){
            AllListFragment listFragment = (AllListFragment) fragments.get(mPosition);
            listFragment.pauseGif();
        }
    }

    /**
     * 设置文字颜色
     */
    public void setSelectedTextViewStyles(TextView tv_category) {
        // The gradient runs from x 0 to the text size with the same color at both ends, so the
        // text paints solid white. A shader on the paint takes the place of the text color, and
        // invalidate redraws with it.
        float textWidth = tv_category.getPaint().getTextSize();
        Shader shader = new LinearGradient(0, 0, textWidth, 0,
                Color.WHITE, Color.WHITE,
                Shader.TileMode.CLAMP);
        tv_category.getPaint().setShader(shader);
        tv_category.invalidate();
    }

    /**
     * 设置文字颜色
     */
    public void setTextViewStyles(TextView tv_category) {
        // Same shader approach as the selected style, with color_666 at both ends for unselected
        // tabs.
        float textWidth = tv_category.getPaint().getTextSize();
        Shader shader = new LinearGradient(0, 0, textWidth, 0,
                getActivity().getResources().getColor(R.color.color_666),
                getActivity().getResources().getColor(R.color.color_666),
                Shader.TileMode.CLAMP);
        tv_category.getPaint().setShader(shader);
        tv_category.invalidate();
    }

    @Override
    public void initData(AllViewModel viewModel) {
        // The first load runs here while refreshed still holds its initial value of true.
        bindingView.setViewModel(viewModel);
        loadAllData();
    }
}
