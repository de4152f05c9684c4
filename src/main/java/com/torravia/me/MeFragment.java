/*
 * Profile tab that shows the user's name, AID and avatar above a two-page pager of
 * ProductionFragment and MeTemplateFragment with custom tab views. User data comes from
 * MeViewModel.userCenterLoad, called in initData and again in each onResume. Each result that has
 * data is kept in mUserBean for the edit screen, and its email and change mark are saved to
 * PrefShare. addPages fills titles and fragments before initPage builds the adapter and the tabs,
 * which read both lists by position. Selecting a tab changes its text size, icon visibility and
 * shader color.
 */
package com.torravia.me;

import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.torravia.R;
import com.torravia.databinding.FragmentMeBinding;
import com.torravia.main.BaseFragment;
import com.selvenor.entitys.UserBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.PrefShare;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment<MeViewModel, FragmentMeBinding> implements View.OnClickListener {

    public String TAG ="MeFragment";
    /**
     * Parallel lists: index i gives the tab title and the page fragment for position i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayoutMediator mediator;
    /**
     * Index of the page last selected in the pager, updated by changeCallback.
     */
    private int mPosition;
    /**
     * Last user response that had data; passed to MeEditActivity, and still null if no load has
     * returned yet.
     */
    private UserBean mUserBean;

    @Override
    public void EventBroadcast(EventBroadcast message) {

    }

    @Override
    public void createFr() {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_me;
    }


    @Override
    public void initData(MeViewModel viewModel) {
        bindingView.setViewModel(viewModel);
        // The profile is reloaded in onResume as well, so changes saved in MeEditActivity show
        // when the user comes back.
        loadUserData();
        bindingView.btnSetting.setOnClickListener(this);
        bindingView.llEdit.setOnClickListener(this);
        // Pages must be added before initPage, whose adapter and tab strategy read both lists.
        addPages();
        initPage();
    }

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

    private void addPages() {
        titles.add("Production");
        titles.add("Template");
        fragments.add(new ProductionFragment());
        fragments.add(new MeTemplateFragment());
    }

    private void initPage() {
        // ViewPager2 holds its pages in a RecyclerView as its first child; turning off that
        // child's overscroll removes the edge glow.
        View child = bindingView.viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Keeps one page alive on each side of the current one, which with two pages keeps both
        // alive.
        bindingView.viewPager.setOffscreenPageLimit(1);
        // Uses the child fragment manager and this fragment's lifecycle, so the pages follow this
        // fragment.
        bindingView.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance built in addPages, not a new one per call.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        bindingView.viewPager.registerOnPageChangeCallback(changeCallback);
        // Each tab gets a custom view from getTabView; the selection listener later looks up
        // txt_title and img_title inside it.
        mediator = new TabLayoutMediator(bindingView.tabLayout, bindingView.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View tabView = getTabView(position);
                tab.setCustomView(tabView);
            }
        });

        // attach builds the tabs from the adapter, so it has to come after setAdapter.
        mediator.attach();

        bindingView.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // Selected tab: shows the home_tab image, 16sp text and a white shader.
                TextView tvTab = customView.findViewById(R.id.txt_title);
                ImageView imageView = customView.findViewById(R.id.img_title);
                imageView.setImageDrawable(getActivity().getDrawable(R.mipmap.home_tab));
                imageView.setVisibility(View.VISIBLE);
                tvTab.setTextSize(16);
                setSelectedTextViewStyles(tvTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tab: hides the image but keeps its space with INVISIBLE, uses 14sp
                // text and a gray shader.
                View customView = tab.getCustomView();
                TextView tvTab = customView.findViewById(R.id.txt_title);
                ImageView imageView = customView.findViewById(R.id.img_title);
                imageView.setVisibility(View.INVISIBLE);
                tvTab.setTextSize(14);
                setTextViewStyles(tvTab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //Trigger only ImageView display
        bindingView.viewPager.setCurrentItem(1);
        // Moving back from page 1 selects tab 0 through the listener, which gives it the selected
        // size, image and shader, while tab 1 gets the unselected style.
        bindingView.viewPager.setCurrentItem(0);
    }


    public View getTabView(int i) {
        // Inflated without a parent; the tab layout attaches it as the tab's custom view.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_tab, null);
        TextView tv = v.findViewById(R.id.txt_title);
        // The title comes from titles at the same index as the page.
        tv.setText(titles.get(i));
        tv.setVisibility(View.VISIBLE);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_edit:
                Bundle bundle = new Bundle();
                // Passed as a Serializable extra under "mUserBean", the key MeEditActivity reads.
                bundle.putSerializable("mUserBean", mUserBean);
                Intent intent = new Intent(getActivity(), MeEditActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserData();
    }

    private void loadUserData() {
        viewModel.userCenterLoad().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean response) {
                // A null response, or one without data, is ignored and leaves the header and
                // mUserBean as they were.
                if (response != null) {
                    if (response.getData() != null) {
                        mUserBean = response;
                        String aid = response.getData().getAid();
                        String name = response.getData().getName();
                        String imgUrl = response.getData().getImgUrl();

                        bindingView.tvName.setText(name);
                        bindingView.tvId.setText("AID:" + aid);
                        ImageLoadUtil.loadImage(getActivity(), imgUrl, bindingView.imgHead, R.mipmap.me_icon, 0);

                        String mailBox = response.getData().getMailBox();
                        // Email and change mark are saved only when non-empty, so an empty value
                        // keeps the one stored before.
                        if (!TextUtils.isEmpty(mailBox)) {
                            PrefShare.getInstance().saveEmail(mailBox);
                        }
                        String changeMark = response.getData().getChangeMark();
                        if (!TextUtils.isEmpty(changeMark)) {
                            PrefShare.getInstance().saveChangeMark(changeMark);
                        }
                    }
                }
            }
        });
    }

    public void setSelectedTextViewStyles(TextView textView) {
        // The gradient runs from x 0 to the text size in pixels with both ends white, so the text
        // is drawn solid white; CLAMP carries that color past the end.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, textView.getPaint().getTextSize(), 0,
                0xFFFFFFFF,
                0xFFFFFFFF, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);
        textView.invalidate();
    }

    public void setTextViewStyles(TextView textView) {
        // Same shape as the selected style, but both ends use color_666, giving solid gray text
        // for the unselected tab.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, textView.getPaint().getTextSize(), 0,
                getActivity().getResources().getColor(R.color.color_666),
                getActivity().getResources().getColor(R.color.color_666), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);
        textView.invalidate();
    }
}
