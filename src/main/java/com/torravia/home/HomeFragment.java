/*
 * Builds the home screen: a looping image banner, a vertical feature list, and a tab strip whose
 * pages are list fragments, all filled from one home-page response that the view model supplies.
 * initData wires the views and the banner first, then loadingData observes the response and either
 * rebuilds the tabs and pages through initPage when the page count changes or asks the existing
 * pages to refresh. The app bar's vertical offset and the scroll states of both the banner and the
 * tab pager decide when pull-to-refresh is enabled. Banner clicks route on an item's idType to a
 * template screen, a VIP screen, an in-app web view or the external browser.
 */
package com.torravia.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.torravia.R;
import com.torravia.databinding.FragmentHomeBinding;
import com.torravia.main.BaseFragment;
import com.torravia.make.TemplateActivity;
import com.torravia.me.WebViewActivity;
import com.torravia.push.PushMsgActivity;
import com.torravia.vip.VipMarkActivity;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.entitys.MessageStatusBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.DeviceUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.Constants;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import com.ethanhua.skeleton.SkeletonScreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeViewModel, FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Tag for the tab-selection debug logs.
     */
    public String TAG = "HomeFragment";
    private TabLayoutMediator mediator;
    /**
     * titles and fragments are index-aligned: entry i of each comes from listItem entry i, and
     * loadingData clears and refills both together. Tab views read titles by position and the
     * pager adapter reads fragments by position.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the banner items as they are shown. For a VIP user it holds the filtered copy without
     * idType "2" items, so click positions index into what the banner displays.
     */
    private List<HomePageNewBean.DataDTO.BannerItemDTO> bannerItem;
    private List<HomePageNewBean.DataDTO.ListItemDTO> listItem;
    private List<HomePageNewBean.DataDTO.FeatureItemDTO> featureItem;
    /**
     * Set to true before a pull-to-refresh or event-driven reload so that pullHomePage receives
     * it, then reset to false after each response arrives.
     */
    public boolean refreshed = false;

    /**
     * Shared by banner clicks and the pager callback. A banner click sets it to the clicked index
     * and then to the index within the filtered template list, which initTemplate sends. Selecting
     * a pager page overwrites it.
     */
    private int mPosition;
    /**
     * Latest app bar offset: 0 means fully expanded, and a negative value means collapsed by that
     * many pixels. refreshSwitch reads it so that a finished swipe re-enables refresh only while
     * the bar is expanded.
     */
    private int mVerticalOffset;

    private FeatureAdapter featureAdapter;
    private SkeletonScreen skeletonScreen;

    @Override
    public void createFr() {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(HomeViewModel viewModel) {
        bindingView.setViewModel(viewModel);
        // The skeleton placeholder shows only when no home data is cached in preferences. It is
        // hidden once a response with data arrives.
        if (TextUtils.isEmpty(PrefShare.getInstance().getHomeData())) {
            bindingView.ivSkeleton.setVisibility(View.VISIBLE);
        }
        // initView creates featureAdapter and initBanner creates mBannerAdapter before loadingData
        // registers its observer, so both adapters exist when data is delivered.
        initView();
        initBanner();
        loadingData();
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
        // 115 carries a scroll state in indexPos, 120 asks for a reload of the home data
        switch (event.getEventTag()) {
            case Constants.EVENT_115:
                refreshSwitch(event.getIndexPos());
                break;
            case 120:
                // Marks the reload as a refresh so that the view model receives true.
                refreshed = true;
                loadingData();
                break;
            default:
                break;
        }
    }

    private BannerImageAdapter mBannerAdapter;

    private void initBanner() {
        bindingView.homeBanner.isAutoLoop(true);
        // 6000 ms, so each slide stays six seconds before the banner auto-advances.
        bindingView.homeBanner.setLoopTime(6000L);

        // bannerItem is normally still null here on first setup. The real items reach the adapter
        // later through updateData in loadingData.
        mBannerAdapter = new BannerImageAdapter(bannerItem);
        bindingView.homeBanner.setAdapter(mBannerAdapter);
        bindingView.homeBanner.setIndicator(new RectangleIndicator(getActivity()));
        bindingView.homeBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        bindingView.homeBanner.setIndicatorSelectedColorRes(R.color.white);
        bindingView.homeBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12)));
        bindingView.homeBanner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
        bindingView.homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position is the index into the banner's current data, which matches bannerItem
                // after filtering.
                mPosition = position;
                if (bannerItem != null && bannerItem.size() >= position) {
                    String idType = bannerItem.get(position).getIdType();
                    if (!TextUtils.isEmpty(idType)) {
                        // "1" and "7" open the template screen, "2" the VIP screen, "3" an in-app
                        // web view and "4" the external browser. Any other value, or an empty
                        // idType, does nothing.
                        switch (idType) {
                            case "1":
                            case "7":
                                // videoId identifies the clicked item; mPosition becomes its
                                // index in the filtered list passed on.
                                String videoId = bannerItem.get(mPosition).getVideoId();
                                List<HomePageNewBean.DataDTO.BannerItemDTO> mBannerList = new ArrayList<>();
                                for (HomePageNewBean.DataDTO.BannerItemDTO bannerItemDTO : bannerItem) {
                                    String i_type = bannerItemDTO.getIdType();
                                    if (TextUtils.equals(i_type, "1") || TextUtils.equals(i_type, "7")) {
                                        mBannerList.add(bannerItemDTO);
                                    }
                                }
                                // Example: banner idTypes [3, 1, 2, 7] and a click at position 3
                                // give the filtered list [item1, item3] and an mPosition of 1, so
                                // the template screen opens at the clicked item within that list.
                                mPosition = mBannerList.indexOf(bannerItem.get(position));
                                initTemplate(mBannerList, videoId);
                                break;
                            case "2":
                                Intent intent = new Intent(getActivity(), VipMarkActivity.class);
                                intent.putExtra("type", "2");
                                intent.putExtra("jumpMark", "1");
                                startActivity(intent);
                                break;
                            case "3":
                                if (bannerItem != null) {
                                    // mPosition still equals position here, because it was set at
                                    // the top of the click handler.
                                    String url = bannerItem.get(mPosition).getH5Url();
                                    if (!TextUtils.isEmpty(url)) {
                                        Intent webIntent = new Intent(getActivity(), WebViewActivity.class);
                                        webIntent.putExtra("url", url);
                                        startActivity(webIntent);
                                    }
                                }
                                break;
                            case "4":
                                if (bannerItem != null) {
                                    String url = bannerItem.get(mPosition).getH5Url();
                                    if (!TextUtils.isEmpty(url)) {
                                        // Unlike "3", this case hands the URL to the device
                                        // browser rather than the in-app web view.
                                        DeviceUtils.jumpUriToBrowser(getActivity(), url);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

        bindingView.homeBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tells the adapter which slide is current.
                mBannerAdapter.selected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The banner's drag state also goes through refreshSwitch, so dragging a slide
                // sideways disables pull-to-refresh until the swipe settles or idles.
                refreshSwitch(state);
            }
        });
    }

    private void initPage() {
        // ViewPager2's first child is its internal RecyclerView. Turning off its over-scroll
        // removes the edge glow when swiping past the first or last tab.
        View recyclerView = bindingView.viewPager.getChildAt(0);
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // With n pages, n-1 stay alive on each side, so every page is kept; for example, 4 pages
        // give a limit of 3. The floor of 1 covers a single page, because ViewPager2 rejects a
        // limit of 0.
        bindingView.viewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        // The adapter hands out the prebuilt instances from fragments rather than creating new
        // ones, so the HomeListFragment casts in the tab listener and in loadingData reach the
        // same objects the pager shows.
        bindingView.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // A rebuilt page set drops the listeners the previous call added, so each fires once.
        bindingView.viewPager.unregisterOnPageChangeCallback(changeCallback);
        if (mediator != null) mediator.detach();
        bindingView.tabLayout.clearOnTabSelectedListeners();
        bindingView.viewPager.registerOnPageChangeCallback(changeCallback);

        // Each tab's custom view is inflated by getTabView from titles at the same position.
        mediator = new TabLayoutMediator(bindingView.tabLayout, bindingView.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View tabView = getTabView(position);
                tab.setCustomView(tabView);
            }
        });
        mediator.attach();

        bindingView.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogPrint.logD(TAG, "-------onTabSelected=" + tab.getPosition());
                // getCustomView returns the view from getTabView, so both lookups find the
                // children inflated there.
                TextView txt_title = tab.getCustomView().findViewById(R.id.txt_title);
                ImageView img_title = tab.getCustomView().findViewById(R.id.img_title);
                // A selected tab shows a 16sp white title with the tab image. An unselected tab
                // shows a 14sp grey title and an invisible image that still keeps its space.
                img_title.setImageDrawable(getActivity().getDrawable(R.mipmap.home_tab));
                img_title.setVisibility(View.VISIBLE);
                txt_title.setTextSize(16);
                setSelectedTextViewStyles(txt_title);
                int position = tab.getPosition();
                // The newly selected tab's fragment gets playGif() and the one losing selection gets
                // pauseGif(). Both rely on every page being a HomeListFragment.
                HomeListFragment videoListFragment = (HomeListFragment) fragments.get(position);
                videoListFragment.playGif();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogPrint.logD(TAG, "-------onTabUnselected=" + tab.getPosition());
                TextView txt_title = tab.getCustomView().findViewById(R.id.txt_title);
                ImageView img_title = tab.getCustomView().findViewById(R.id.img_title);
                img_title.setVisibility(View.INVISIBLE);
                txt_title.setTextSize(14);
                setTextViewStyles(txt_title);
                HomeListFragment videoListFragment = (HomeListFragment) fragments.get(tab.getPosition());
                videoListFragment.pauseGif();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Moving to page 1 and back to 0 produces selection changes after the listener is
        // attached, so tab 0 gets the selected style and its fragment's playGif. With a single
        // page, ViewPager2 clamps 1 to index 0.
        bindingView.viewPager.setCurrentItem(1);
        bindingView.viewPager.setCurrentItem(0);
    }

    private void initView() {
        bindingView.frSms.setOnClickListener(this);
        bindingView.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dropped after 400 ms even if no response has arrived yet. The
                // observer in loadingData also clears it.
                bindingView.refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.refresh.setRefreshing(false);
                    }
                }, 400);
                refreshed = true;
                loadingData();
            }
        });
        bindingView.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mVerticalOffset = verticalOffset;
                // Pull-to-refresh works only while the app bar is fully expanded at offset 0. Any
                // collapse, such as -40, disables it.
                if (verticalOffset >= 0) {
                    bindingView.refresh.setEnabled(true);
                } else {
                    bindingView.refresh.setEnabled(false);
                }
            }
        });
        // The feature list is vertical; its items arrive later through setList in loadingData.
        bindingView.rvFeature.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        featureAdapter = new FeatureAdapter();
        bindingView.rvFeature.setAdapter(featureAdapter);
    }

    private void loadingData() {
        // Each call registers a new observer on the LiveData that pullHomePage returns, bound to
        // this fragment's lifecycle.
        viewModel.pullHomePage(refreshed).observe(this, new Observer<HomePageNewBean>() {
            @Override
            public void onChanged(HomePageNewBean homePageNewBean) {
                if (homePageNewBean != null) {
                    if (homePageNewBean.getData() != null) {
                        bannerItem = homePageNewBean.getData().getBannerItem();
                        listItem = homePageNewBean.getData().getListItem();
                        featureItem = homePageNewBean.getData().getFeatureItem();
                        if (featureAdapter != null) {
                            // An empty or missing feature list leaves the previous entries on
                            // screen.
                            if (featureItem != null && featureItem.size() > 0) {
                                featureAdapter.setList(featureItem);
                            }
                        }
                        if (listItem != null && listItem.size() > 0) {
                            // Pages are rebuilt only when the count differs. Example: 4 existing
                            // pages and 4 items in the response call refresh on each page, even if
                            // the titles changed, while 5 items rebuild all five pages and rerun
                            // initPage.
                            if (fragments.size() != listItem.size()) {
                                titles.clear();
                                fragments.clear();
                                for (int i = 0; i < listItem.size(); i++) {
                                    String titleDesc = listItem.get(i).getTitleDesc();
                                    titles.add(titleDesc);
                                    // The item and its index, as a string, are passed to
                                    // newInstance.
                                    HomeListFragment listFragment = HomeListFragment.newInstance(listItem.get(i), i + "");
                                    fragments.add(listFragment);
                                }
                                initPage();
                            } else {
                                for (int i = 0; i < listItem.size(); i++) {
                                    HomeListFragment listFragment = (HomeListFragment) fragments.get(i);
                                    listFragment.refresh();
                                }
                            }
                        }
                        if (mBannerAdapter != null) {
                            // A VIP mark of "1" drops idType "2" banners, and bannerItem is
                            // replaced by the filtered list so click positions match the shown
                            // slides. Example: types [1, 2, 3] show [1, 3], and a click at
                            // position 1 reaches the "3" item.
                            if (TextUtils.equals(PrefShare.getInstance().getVipMark(), "1") && bannerItem != null) {
                                List<HomePageNewBean.DataDTO.BannerItemDTO> mList = new ArrayList<>();
                                for (int i = 0; i < bannerItem.size(); i++) {
                                    String i_type = bannerItem.get(i).getIdType();
                                    if (!TextUtils.equals(i_type, "2")) {
                                        mList.add(bannerItem.get(i));
                                    }
                                }
                                bannerItem = mList;
                                mBannerAdapter.updateData(mList);
                            } else {
                                if (bannerItem != null) {
                                    mBannerAdapter.updateData(bannerItem);
                                }
                            }
                        }
                        // Only a response that carries data hides the skeleton.
                        bindingView.ivSkeleton.setVisibility(View.GONE);
                    }
                }
                // Runs for every delivery, including null or data-less responses, so the spinner
                // stops and the next load counts as a refresh only if refreshed is set again.
                bindingView.refresh.setRefreshing(false);
                refreshed = false;
            }
        });
    }

    /**
     * Registered on the tab pager in initPage and unregistered there before each re-registration.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            mPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            refreshSwitch(state);
        }
    };

    /**
     * Idle or settling re-enables pull-to-refresh only while the app bar is expanded, dragging
     * disables it, and any other value leaves it unchanged. Event 115 feeds its indexPos through
     * the same switch.
     */
    private void refreshSwitch(int state) {
        switch (state) {
            case ViewPager2.SCROLL_STATE_IDLE:
            case ViewPager2.SCROLL_STATE_SETTLING:
                if (mVerticalOffset >= 0) {
                    bindingView.refresh.setEnabled(true);
                }
                break;
            case ViewPager2.SCROLL_STATE_DRAGGING:
                bindingView.refresh.setEnabled(false);
            default:
                break;
        }
    }

    public View getTabView(int position) {
        // Inflated with a null parent, so the root's layout params are not applied until the tab
        // attaches the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_tab, null);
        TextView txt_title = view.findViewById(R.id.txt_title);
        ImageView img_title = view.findViewById(R.id.img_title);
        // position indexes titles, which must already hold an entry for every page when the
        // mediator configures tabs.
        txt_title.setText(titles.get(position));
        txt_title.setVisibility(View.VISIBLE);
        return view;
    }

    public void initTemplate(List<HomePageNewBean.DataDTO.BannerItemDTO> mBannerList, String videoId) {
        Bundle bundle = new Bundle();
        // The cast to Serializable holds for the ArrayList the click handler builds. mPosition has
        // already been set by the caller to the clicked index within this list.
        bundle.putSerializable("bannerItem", (Serializable) mBannerList);
        bundle.putString("type", "1");
        bundle.putInt("mPosition", mPosition);
        bundle.putString("operationType", "1");
        bundle.putString("videoId",videoId);
        Intent intent = new Intent(getActivity(), TemplateActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The message entry opens the push message screen.
            case R.id.fr_sms:
                startActivity(new Intent(getActivity(), PushMsgActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new observer is registered on every resume. The dot shows when either the system or
        // the user flag is "1" and hides otherwise, while a null response leaves the dot
        // unchanged.
        viewModel.getMessageStatus().observe(this, new Observer<MessageStatusBean>() {
            @Override
            public void onChanged(MessageStatusBean messageStatusBean) {
                if (messageStatusBean != null && messageStatusBean.getData() != null) {
                    String systemRedDot = messageStatusBean.getData().getSystemRedDot();
                    String userRedDot = messageStatusBean.getData().getUserRedDot();

                    if (TextUtils.equals(systemRedDot, "1") || TextUtils.equals(userRedDot, "1")) {
                        bindingView.imgDot.setVisibility(View.VISIBLE);
                    } else {
                        bindingView.imgDot.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    public void setSelectedTextViewStyles(TextView textView) {
        // The gradient spans the text size in pixels horizontally. Because the start and end
        // colors are the same, it paints solid white, and CLAMP extends the end color past that
        // width across the rest of the title.
        float width = textView.getPaint().getTextSize();
        int startColor = Color.WHITE;
        int endColor = Color.WHITE;
        LinearGradient linearGradient = new LinearGradient(0f, 0f, width, 0f,
                startColor, endColor, Shader.TileMode.CLAMP);
        // A shader on the paint overrides the text color, so changing the color alone would not
        // restyle the title while a shader is set.
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    public void setTextViewStyles(TextView textView) {
        float width = textView.getPaint().getTextSize();
        // Resolves color_666 through the host activity, so this runs only while the fragment is
        // attached. The start and end colors are the same, giving a solid grey.
        int startColor = getActivity().getResources().getColor(R.color.color_666);
        int endColor = getActivity().getResources().getColor(R.color.color_666);
        LinearGradient linearGradient = new LinearGradient(0f, 0f, width, 0f,
                startColor, endColor, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }
}
