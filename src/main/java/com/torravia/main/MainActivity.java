/*
 * Hosts the app's bottom-tab shell: a ViewPager2 of four or five prebuilt fragments, whose titles,
 * icons and fragments are filled in the same order so that one tab position indexes all of them,
 * with a VIP tab only when the stored VIP mark is not "1". For users who are not VIP it fetches an
 * announcement and shows its image as an overlay. Tapping the overlay runs the action chosen by
 * the announcement's trigger type. That action may start a purchase: an order code from
 * BillingHelper, billing with backListener, checkOrder, then subSucceed stores the VIP mark. Tab
 * switches log view events through the view model and post EventBus broadcasts, and a delayed
 * handler message may show a rating popup.
 */
package com.torravia.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.torravia.R;
import com.torravia.all.AllFragmentNew;
import com.torravia.creator.CreatorFragment;
import com.torravia.databinding.ActivityMainBinding;
import com.torravia.googlebilling.BillingHelper;
import com.torravia.googlebilling.CheckOrderBackListener;
import com.torravia.googlebilling.SubscribeBackListener;
import com.torravia.home.HomeFragment;
import com.torravia.make.TemplateActivity;
import com.torravia.me.MeFragment;
import com.torravia.me.WebViewActivity;
import com.torravia.vip.VipFragment;
import com.torravia.vip.VipMarkActivity;
import com.appsflyer.AppsFlyerLib;
import com.selvenor.entitys.AnnouncementBean;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.entitys.OrderCodeBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.image.ProgressListener;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.DeviceUtils;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.selvenor.utils.Constants;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainViewModel, ActivityMainBinding> {

    public String TAG = "MainActivity";
    private TabLayoutMediator mediator;
    /**
     * titles, fragments, checkedIconImg and noneCheckedIconImg are parallel lists filled by
     * getData; an entry added to one must be added to the others at the same index, because tab
     * listeners index all of them by tab position.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Announcement request kind: "2" for the request made from initData, set to "1" when HOME is
     * selected while isAllFlag is false.
     */
    private String interfaceType = "2";
    /**
     * True only while initView moves to ALL programmatically, so that this first visit to ALL is
     * not logged; toEventBus clears it on that visit.
     */
    private boolean isAllFlag = false;
    private List<Integer> checkedIconImg = new ArrayList<>();
    private List<Integer> noneCheckedIconImg = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(MainViewModel viewModel) {
        if (viewModel != null) {
            bindingView.setViewModel(viewModel);
        }
        getData();
        interfaceType = "2";
        announcementApi();
        // showCommentPopup runs only from this delayed message, never directly during start-up.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {

    }

    private String vipMark;

    /**
     * Reads the VIP mark once. With mark "1" the lists hold HOME, ALL, CREATOR, ME (4 entries);
     * otherwise VIP is inserted at position 3 and ME moves to position 4 (5 entries).
     */
    private void getData() {
        vipMark = PrefShare.getInstance().getVipMark();
        checkedIconImg.add(R.drawable.ic_home_checked);
        checkedIconImg.add(R.drawable.ic_all_checked);
        checkedIconImg.add(R.drawable.ic_creator_checked);

        noneCheckedIconImg.add(R.drawable.ic_home_none);
        noneCheckedIconImg.add(R.drawable.ic_all_none);
        noneCheckedIconImg.add(R.drawable.ic_edit_none);

        titles.add("HOME");
        titles.add("ALL");
        titles.add("CREATOR");
        // The VIP icons are added before ME's so that index 3 matches the VIP title and fragment.
        if (!TextUtils.equals(vipMark, "1")) {
            titles.add("VIP");
            noneCheckedIconImg.add(R.drawable.ic_member_none);
            checkedIconImg.add(R.drawable.ic_member_checked);
        }
        noneCheckedIconImg.add(R.drawable.ic_me_none);
        checkedIconImg.add(R.drawable.ic_me_checked);

        titles.add("ME");

        fragments.add(new HomeFragment());
        fragments.add(new AllFragmentNew());
        fragments.add(new CreatorFragment());
        if (!TextUtils.equals(vipMark, "1")) {
            fragments.add(new VipFragment());
        }
        fragments.add(new MeFragment());

        // initView depends on the finished fragments list, since its offscreen limit and adapter
        // size come from it.
        initView();
    }

    private AnnouncementBean mAnnentity;//推送
    private String triggerType;//事件类型  1视频播放 2支付 3-H5 4-跳转到外部浏览器 5折扣活动 6-活动支付
    private String subscribeId;//商品id
    private String announcementId;//公告id
    private String videoId;

    /**
     * Starts a purchase for subscribeId. It shows a loading state and asks BillingHelper for an
     * order code. Billing starts with backListener only when a code is present; a null bean or
     * null data ends in the failure message.
     */
    private void initBuying() {
        showLoadingPlay(getString(R.string.pulling_play));
        BillingHelper.getInstance().getOrderCode(subscribeId).observe(this, new Observer<OrderCodeBean>() {
            @Override
            public void onChanged(OrderCodeBean orderCodeBean) {
                if (orderCodeBean != null && orderCodeBean.getData() != null) {
                    // Kept for checkOrder, which runs after the purchase returns a token.
                    orderCode = orderCodeBean.getData().getOrderCode();
                    BillingHelper.getInstance().initBilling(MainActivity.this, subscribeId, backListener);
                } else {
                    showLoadingPlayDelay(getString(R.string.subscription_failed));
                }
            }
        });
        // This event is logged as soon as the request is made, before the order code arrives.
        viewModel.setDataBury("13", "7", "", videoId, "", subscribeId, announcementId);
    }

    private String orderCode;
    /**
     * Callbacks from BillingHelper while billing runs; onSuccessfulPurchase leads to checkOrder,
     * and onFailureState either finishes as a success or shows the failure message.
     */
    public SubscribeBackListener backListener = new SubscribeBackListener() {

        @Override
        public void onSuccessfulPurchase(List<Purchase> purchase, String paymentMode) {
            // Only the first purchase's token is used; a null or empty list counts as failure.
            if (purchase != null && purchase.size() > 0) {
                tokenData = purchase.get(0).getPurchaseToken();
                checkOrder();
            } else {
                showLoadingPlayDelay(getString(R.string.subscription_failed));
            }
        }

        @Override
        public void onStartBuying(ProductDetails billingResult) {
            dismissPlayLoading(200);
        }

        @Override
        public void onFailureState(String msg, int code) {
            // Failure code 7 is handled as a success: the current time is saved as today's time
            // and subSucceed stores the VIP mark. Every other code shows the failure message.
            if (code == 7) {
                PrefShare.getInstance().saveTodayTime(System.currentTimeMillis());
                subSucceed();
            } else {
                showLoadingPlayDelay(getString(R.string.subscription_failed));
            }
            // Runs after either branch, so the helper is released on every failure callback.
            BillingHelper.getInstance().release();
        }
    };
    private String tokenData;
    private String productFeeMark;

    /**
     * Sends orderCode, subscribeId and tokenData to BillingHelper. The user is marked VIP whether
     * or not the returned bean is null; only the success message depends on it.
     */
    private void checkOrder() {
        BillingHelper.getInstance().checkOrder(orderCode, subscribeId, tokenData, new CheckOrderBackListener() {
            @Override
            public void onSuccessful(OrderCodeBean orderCodeBean) {
                if (orderCodeBean != null) {
                    showLoadingPlayDelay(getString(R.string.subscription_succeed));
                    subSucceed();
                } else {
                    subSucceed();
                }
            }
        });
    }

    /**
     * Completes a purchase: saves VIP mark "1", broadcasts event 120, logs the event, reports to
     * AppsFlyer, releases billing and hides the announcement overlay. The tabs are not rebuilt, so
     * a VIP tab already shown stays for this session.
     */
    private void subSucceed() {
        PrefShare.getInstance().saveVipMark("1");
        EventBus.getDefault().post(new EventBroadcast(120, ""));
        viewModel.setDataBury("13", "8", "", videoId, "", subscribeId, announcementId);
        // productFeeMark "0" logs af_subscribe; a null or empty mark, or any other value, logs
        // af_purchase.
        if (!TextUtils.isEmpty(productFeeMark) && TextUtils.equals(productFeeMark, "0")) {
//            订阅
            AppsFlyerLib.getInstance().logEvent(this, "af_subscribe", null);
        } else {
//            购买
            AppsFlyerLib.getInstance().logEvent(this, "af_purchase", null);
        }
        BillingHelper.getInstance().release();
        bindingView.relAnBg.setVisibility(View.GONE);
    }

    /**
     * Sets up paging and the tab bar. Swiping is turned off, so pages change only through tab taps
     * or setCurrentItem.
     */
    private void initView() {
//        禁止ViewPager2左右滑动效果
        View view = bindingView.viewPager.getChildAt(0);
        if (view instanceof RecyclerView) {
            // The pager's first child is its internal RecyclerView; turning off its overscroll
            // removes the edge glow.
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
//        设置viewpager2不可滑动
        bindingView.viewPager.setUserInputEnabled(false);
        // A limit of size minus one keeps every other page in range. For example, 5 pages give a
        // limit of 4, so from any page all the others stay within reach.
        bindingView.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        bindingView.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance for each position instead of creating a new one,
                // so the activity holds the same references that the tab listener casts.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        bindingView.viewPager.registerOnPageChangeCallback(changeCallback);

        mediator = new TabLayoutMediator(bindingView.tabLayout, bindingView.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Every tab starts with its unselected icon and a visible title; onTabSelected
                // swaps in the selected icon and hides the title.
                tab.setCustomView(getTabView(position, noneCheckedIconImg, true));
            }
        });
        mediator.attach();

        bindingView.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.txt_title);
                ImageView imgTitle = tab.getCustomView().findViewById(R.id.img_title);
                // Icon lists are indexed by tab position, which matches fragment position.
                imgTitle.setImageDrawable(getDrawable(checkedIconImg.get(tab.getPosition())));

                title.setVisibility(View.GONE);
                bindingView.viewPager.setCurrentItem(tab.getPosition(), false);
                toEventBus(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.txt_title);
                ImageView imgTitle = tab.getCustomView().findViewById(R.id.img_title);
                imgTitle.setImageDrawable(getDrawable(noneCheckedIconImg.get(tab.getPosition())));
                title.setVisibility(View.VISIBLE);
                // Positions 1 and 2 are ALL and CREATOR in both layouts, so these casts hold with
                // or without the VIP tab.
                if (tab.getPosition() == 1) {//All
                    ((AllFragmentNew) fragments.get(1)).pauseGif();
                }

                if (tab.getPosition() == 2) {
//                    Creator
                    ((CreatorFragment) fragments.get(2)).cancel();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With the flag set, the move to ALL skips its log event and toEventBus clears the flag.
        // The move back to HOME then runs with the flag false, logging HOME and requesting the
        // announcement with interfaceType "1".
        isAllFlag = true;
//      先选中All再切回首页
        bindingView.viewPager.setCurrentItem(1, false);
        bindingView.viewPager.setCurrentItem(0, false);
    }

    /**
     * Runs the stored announcement's action by trigger type. A null triggerType or null data
     * throws inside the try, so the tap does nothing; type 5 and unknown types also do nothing.
     */
    private void showWhether() {
        if (mAnnentity != null) {
            try {
                triggerType = mAnnentity.getData().getTriggerType();
                switch (triggerType) {
                    case "1":    //1:视频播放
                        if (mAnnentity != null && mAnnentity.getData() != null) {
                            try {
                                AnnouncementBean.DataDTO data = mAnnentity.getData();
                                Gson gson = new Gson();
                                String json = gson.toJson(data);
                                // A Gson round trip copies the fields whose JSON names match from
                                // the announcement data into a banner item, so TemplateActivity
                                // receives a one-item banner list opened at position 0.
                                HomePageNewBean.DataDTO.BannerItemDTO dto = gson.fromJson(json, HomePageNewBean.DataDTO.BannerItemDTO.class);
                                Bundle bundle = new Bundle();
                                ArrayList<HomePageNewBean.DataDTO.BannerItemDTO> bannerItem = new ArrayList<>();
                                bannerItem.add(dto);
                                bundle.putSerializable("bannerItem", bannerItem);
                                bundle.putString("type", "1");
                                bundle.putInt("mPosition", 0);
                                bundle.putString("operationType", "13");
                                bundle.putString("videoId", dto.getVideoId());
                                Intent templateIntent = new Intent(MainActivity.this, TemplateActivity.class);
                                templateIntent.putExtras(bundle);
                                startActivity(templateIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "2":
//                        跳转VIP开通界面
                        Intent buyIntent = new Intent(MainActivity.this, VipMarkActivity.class);
                        buyIntent.putExtra("type", "2");
                        buyIntent.putExtra("jumpMark", "1");
                        startActivity(buyIntent);
                        break;
                    case "3":    //3:H5动态
                        if (mAnnentity != null) {
                            String h5Url = mAnnentity.getData().getH5Url();
                            if (!TextUtils.isEmpty(h5Url)) {
                                Intent webIntent = new Intent(MainActivity.this, WebViewActivity.class);
                                webIntent.putExtra("url", h5Url);
                                startActivity(webIntent);
                            }
                        }
                        break;
                    case "4":    //4:跳转到外部浏览器
                        if (mAnnentity != null) {
                            String h5Url = mAnnentity.getData().getH5Url();
                            if (!TextUtils.isEmpty(h5Url)) {
                                DeviceUtils.jumpUriToBrowser(this, h5Url);
                            }
                        }
                        break;
                    case "5":    //5:折扣活动
                        break;
                    case "6":    //6:活动支付
                        // A purchase is offered only if the stored VIP mark is not "1".
                        // productFeeMark is kept here so that subSucceed can pick its AppsFlyer
                        // event.
                        if (!TextUtils.equals(PrefShare.getInstance().getVipMark(), "1")) {
                            subscribeId = mAnnentity.getData().getProductId();
                            productFeeMark = mAnnentity.getData().getProductFeeMark();
                            initBuying();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the announcement for the current interfaceType unless the user is VIP. It is used
     * only when whetherShow is "1": the entity and its ids are saved for showWhether and logging,
     * and the overlay appears once the banner image reports progress 100.
     */
    public void announcementApi() {
        // Read fresh from preferences rather than from the field, so a purchase made earlier in
        // the session stops further requests.
        String vipMark = PrefShare.getInstance().getVipMark();
        if (TextUtils.equals(vipMark, "1"))
            return;
        // Each call observes a new LiveData from the view model, so every call adds its own
        // observer.
        viewModel.getAnnouncement("1", interfaceType).observe(this, new Observer<AnnouncementBean>() {
            @Override
            public void onChanged(AnnouncementBean entity) {
                if (entity != null && entity.getData() != null) {
                    String whetherShow = entity.getData().getWhetherShow();
                    if (!TextUtils.isEmpty(whetherShow) && TextUtils.equals(whetherShow, "1")) {
                        mAnnentity = entity;
                        announcementId = entity.getData().getAnnouncementId();
                        videoId = entity.getData().getVideoId();
                        String activityBanner = entity.getData().getImageUrl();
                        ImageLoadUtil.loadImageProgress(MainActivity.this, activityBanner, bindingView.ivAn, R.mipmap.none_placeholder, new ProgressListener() {
                            @Override
                            public void onProgress(int progress) {
                                if (progress == 100) {
                                    bindingView.relAnBg.setVisibility(View.VISIBLE);//显示推送
                                }
                            }
                        });
                        // Logged as soon as the announcement qualifies, not when its image
                        // finishes loading.
                        viewModel.setDataBury("13", "1", "", videoId, "", subscribeId, announcementId);
                    }
                }
            }
        });
    }

    /**
     * Inflates one tab view without a parent. showIconImg supplies the icon for the position, and
     * needShowTextTitle decides whether the title from titles is set and shown or hidden.
     */
    public View getTabView(int position, List<Integer> showIconImg, boolean needShowTextTitle) {
        View view = LayoutInflater.from(this).inflate(R.layout.main_custom_tab, null);
        TextView title = view.findViewById(R.id.txt_title);
        ImageView imgTitle = view.findViewById(R.id.img_title);
        imgTitle.setImageDrawable(getDrawable(showIconImg.get(position)));
        if (needShowTextTitle) {
            title.setText(titles.get(position));
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Does nothing beyond the defaults; the tab logic lives in the TabLayout listener.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    /**
     * Tapping the announcement image logs a click and runs its action. The close button only hides
     * the overlay and keeps mAnnentity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_an:
                viewModel.setDataBury("13", "2", "", videoId, "", subscribeId, announcementId);
                showWhether();
                break;
            case R.id.btn_close_sub:
                bindingView.relAnBg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Logs a view event for the selected position and posts tab broadcasts. A position means
     * different tabs in the two layouts: with the VIP tab, 3 is VIP and 4 is ME; without it, 3 is
     * ME and 4 never occurs.
     */
    private void toEventBus(int position) {
        switch (position) {
            case 0:
//                home
                viewModel.setDataBury("21", "3", "", "", "", "", "0");
                // HOME selections request the announcement again with interfaceType "1", except
                // while isAllFlag is still set.
                if (!isAllFlag) {
                    interfaceType = "1";
                    announcementApi();
                }
                break;
            case 1:
//              All
                if (!isAllFlag) {
                    viewModel.setDataBury("22", "3", "", "", "", "", "0");
                }
                isAllFlag = false;
                EventBus.getDefault().post(new EventBroadcast(Constants.TAB_SELECT_1, ""));
                break;
            case 2:
//              创作者界面
                viewModel.setDataBury("30", "3", "", "", "", "", "0");
                break;
            case 3:
//            我的
                String vipMark = PrefShare.getInstance().getVipMark();
                try {
                    // A size of 4 means there is no VIP tab, so position 3 counts as ME only when
                    // the user is VIP and the list has 4 entries. A user who bought VIP this
                    // session still has 5 entries, so position 3 is still logged as the VIP tab.
                    if (!TextUtils.equals(vipMark, "1") || fragments.size() != 4) {//不是会员
                        viewModel.setDataBury("14", "6", "", "", "", "", "0");
                    } else {//已支付 是会员
                        viewModel.setDataBury("24", "3", "", "", "", "", "0");
                        EventBus.getDefault().post(new EventBroadcast(Constants.TAB_SELECT_3, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
//           我的
                viewModel.setDataBury("24", "3", "", "", "", "", "0");
                EventBus.getDefault().post(new EventBroadcast(Constants.TAB_SELECT_3, ""));
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit hint; 0 until the first press, so the first
     * press always shows the hint.
     */
    private long mPressedTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long mNowTime = System.currentTimeMillis();//获取第一次按键时间
            // For example, a press at time t sets mPressedTime to t. A second press at t+1500
            // exits the app, while one at t+2500 shows the hint again.
            if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
                ToastMsg.show(this, "Click again to exit");
                mPressedTime = mNowTime;
                return true;
            } else {//退出程序
                AppManager.AppExit(this);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rating popup waits 3 s after start; a screen closed sooner shows none.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Set to true by the rating popup's onDismiss.
     */
    public boolean ratingsOnDismiss = false;
    /**
     * Main-looper handler; each message it handles runs the rating popup check.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            showCommentPopup();
        }
    };


    /**
     * Shows the rating popup only when the stored comment-pop flag is "1" and the counter, read
     * before it is incremented, equals 2. Each check with the flag on saves the counter plus one:
     * reads of 0, then 1, then 2 show the popup on the third check.
     */
    public void showCommentPopup() {
        String comentPop = PrefShare.getInstance().getComentPop();
        if (!TextUtils.isEmpty(comentPop) && TextUtils.equals(comentPop, "1")) {
            int startNum = PrefShare.getInstance().getStartNum();
            PrefShare.getInstance().saveStartNum(startNum + 1);
            if (startNum == 2) {
                BasePopupView basePopupView = new CommentPopupView(this, new CommentListener() {
                    @Override
                    public void onDismiss() {
                        ratingsOnDismiss = true;
                    }

                    @Override
                    public void onFunctionComment(String text, int starNum) {
                        // A star count at or above the stored threshold opens the store rating
                        // through DeviceUtils. The rating and text are sent either way, and the
                        // star count overwrites the counter that decides whether the popup is
                        // shown.
                        if (starNum >= PrefShare.getInstance().getInItStartNum()) {
                            DeviceUtils.rateNow(MainActivity.this);
                        }
                        PrefShare.getInstance().saveStartNum(starNum);
                        viewModel.functionComment(starNum + "", text);
                    }
                });
                // The popup cannot be dismissed by an outside touch or the back key, does not open
                // the soft keyboard by itself, and is destroyed when dismissed.
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isViewMode = true;
                popupInfo.isDestroyOnDismiss = true;
                popupInfo.isDismissOnTouchOutside = popupInfo.isDismissOnBackPressed = popupInfo.autoOpenSoftInput = Boolean.FALSE;
                basePopupView.popupInfo = popupInfo;
                basePopupView.show();
            }
        }
    }
}
