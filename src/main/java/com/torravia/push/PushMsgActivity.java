/*
 * Shows a two-tab message screen with System and Support pages in a ViewPager2, and a red dot
 * marking the Support side. initData fills the titles and fragments lists in matching order,
 * builds the pager and tab bar in initView, then observes the message status from the view model
 * to show or hide the dot. An EVENT_117 broadcast also hides the dot. The adapter and the tab
 * mediator both index into the two lists by page position, so the lists must stay the same length
 * and order.
 */
package com.torravia.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.torravia.R;
import com.torravia.databinding.ActivityPushMsgBinding;
import com.torravia.main.BaseActivity;
import com.selvenor.entitys.MessageStatusBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.StatusBarUtil;
import com.selvenor.utils.Constants;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class PushMsgActivity extends BaseActivity<PushMsgViewModel, ActivityPushMsgBinding> {

    /**
     * Tab titles by position; the title at index i names the fragment at index i in fragments.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * The fragments are created once in initData, and createFragment returns these stored
     * instances instead of building new ones.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager2.OnPageChangeCallback changeCallback;
    private TabLayoutMediator mediator;

    @Override
    public void EventBroadcast(EventBroadcast eventBro) {
        // Only this event and the status observer change the dot; this path can only hide it.
        if(eventBro.getEventTag() == Constants.EVENT_117){
            bindingView.tvDotSup.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(this,true);
        return R.layout.activity_push_msg;
    }

    public void onClick(View view) {
        if(view.getId() == R.id.back_btn){
            finish();
        }
    }

    @Override
    public void initData(PushMsgViewModel viewModel) {
        titles.add("System");
        titles.add("Support");

        // The order must match titles: position 0 is System and position 1 is Support.
        fragments.add(new SystemFragment());
        fragments.add(new SupportFragment());

        // initView has to run after both lists are filled, because the adapter's item count and
        // the tab titles read them.
        initView();

        viewModel.getMessageStatus().observe(this, new Observer<MessageStatusBean>() {
            @Override
            public void onChanged(MessageStatusBean messageStatusBean) {
                if(messageStatusBean!=null && messageStatusBean.getData()!=null){
                    // Only the string "1" shows the dot, and any other value, null included, hides
                    // it. A null bean or null data leaves the dot as it was.
                    if(TextUtils.equals(messageStatusBean.getData().getUserRedDot(),"1")){
                        bindingView.tvDotSup.setVisibility(View.VISIBLE);
                    }else{
                        bindingView.tvDotSup.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void initView(){
        // The first child of a ViewPager2 is its internal RecyclerView. Turning off its overscroll
        // removes the edge glow when swiping past the first or last page.
        View child = bindingView.viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // A limit of 4 is more than the two pages, so both pages are kept alive once created.
        bindingView.viewPager.setOffscreenPageLimit(4);
        bindingView.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(),getLifecycle()) {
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

        changeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
            }
        };
        bindingView.viewPager.registerOnPageChangeCallback(changeCallback);

        /**
         * TabLayout 和 ViewPager2 产生关联
         * 一定要有，否则 左右滑动Fragment,tabLayout 不切换
         */
        mediator = new TabLayoutMediator(bindingView.tabLayout, bindingView.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                /***
                 * 设置标题
                 */
                tab.setText(titles.get(position));
            }
        });
        // attach has to follow setAdapter, because the mediator reads the adapter to make one tab
        // per page and calls onConfigureTab for each position.
        mediator.attach();
    }
}
