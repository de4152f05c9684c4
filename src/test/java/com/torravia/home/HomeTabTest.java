/*
 * Tests the Home tab of MainActivity against a local backend. It covers the cached page shown
 * before the reply, the reply's banners, sections and list pages, taps that open each kind of
 * screen, the VIP purchase path, the message bell, and the no-network case. Each test builds
 * MainActivity through openHome, which first destroys any earlier controller, and finds
 * HomeFragment among the activity's fragments. tearDown destroys the last screen so its fragments
 * leave the event bus. templateShown is public and static, and MainScreenTest uses it as well.
 */
package com.torravia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.PrefShare;
import com.torravia.AppStart;
import com.torravia.R;
import com.torravia.main.MainActivity;
import com.torravia.make.TemplateActivity;
import com.torravia.me.WebViewActivity;
import com.torravia.push.PushMsgActivity;
import com.torravia.vip.VipMarkActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The Home tab, reached in MainActivity's first tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class HomeTabTest {
    private Backend backend;
    /**
     * Set by openHome; tearDown needs a test to have called it at least once.
     */
    private ActivityController<MainActivity> controller;

    // Screens that earlier tests left open leave the event bus, so its events reach only this test's
    public static void clearEventBus() throws Exception {
        // typesBySubscriber is EventBus's private map of registered subscribers; its keys are
        // copied first because unregistering changes the map during the loop.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Runs before anything in this test registers, so only older subscribers are removed.
        clearEventBus();
        PrefShare.getInstance().onDestroy();
        backend = AppStart.startBackend();
        AppStart.longVideos();
    }

    @After
    public void tearDown() {
        // Its fragments leave the event bus
        controller.pause().stop().destroy();
        backend.stop();
    }

    /**
     * A second call in one test destroys the previous screen first, so only one MainActivity keeps
     * fragments on the bus.
     */
    private HomeFragment openHome() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no Home tab");
    }

    private static List<String> texts(View view) {
        return AppStart.visibleTexts(view);
    }

    private static View item(RecyclerView list, int position) {
        // Works only for a position whose view holder is laid out; otherwise
        // findViewHolderForAdapterPosition returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static HomeListFragment page(HomeFragment home, int index) {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, and this
        // lookup relies on the ids being the positions.
        return (HomeListFragment) home.getChildFragmentManager().findFragmentByTag("f" + index);
    }

    private static Intent tapped(View view) {
        view.performClick();
        // Reads the next activity started anywhere in the app, not only by this view, so a tap
        // that starts nothing yields no new intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // Opens the template screen the app asked for; returns the template it shows
    public static String templateShown(Intent intent) {
        // Builds the TemplateActivity from the intent, reads tv_video_desc, then destroys it so no
        // extra screen stays open.
        assertEquals(TemplateActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TemplateActivity> template = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        String shown = ((TextView) template.get().findViewById(R.id.tv_video_desc)).getText().toString();
        template.pause().stop().destroy();
        return shown;
    }

    // Swipes the banner to the given item and taps it
    private static Intent tapBanner(Banner<?, ?> banner, int index) {
        // The banner page for real item i is i + 1, since the looping banner puts an extra page
        // before the first item.
        banner.setCurrentItem(index + 1, false);
        AppStart.run(100);
        return tapped(item((RecyclerView) banner.getViewPager2().getChildAt(0), index + 1));
    }

    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // mListener is private in SwipeRefreshLayout; turning the spinner on and calling the
        // listener directly does what a pull would, without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    private static String bannerTypes(Banner<?, ?> banner) {
        StringBuilder types = new StringBuilder();
        // getRealCount leaves out the loop's extra pages, and the id types are joined with no
        // separator, so types 1, 1, 2, 3, 4 give "11234".
        for (int i = 0; i < banner.getRealCount(); i++) {
            types.append(((HomePageNewBean.DataDTO.BannerItemDTO) banner.getAdapter().getData(i)).getIdType());
        }
        return types.toString();
    }

    @Test
    public void showsTheCachedPageAtOnceThenTheReplyAndReloadsOnPull() throws Exception {
        // A cached reply with a single section titled Saved and no cards.
        PrefShare.getInstance().saveHomeData("{\"result\":\"0\",\"data\":{\"featureItem\":[{\"titleDesc\":\"Saved\",\"productDetailItem\":[]}]}}");
        HomeFragment home;
        // The backend answers nothing while its lock is held: the reply is still on its way
        synchronized (backend) {
            home = openHome();
            assertEquals(View.GONE, home.bindingView.ivSkeleton.getVisibility());
            assertTrue(texts(home.bindingView.rvFeature).contains("Saved"));
        }

        // Once the lock is released, 2000 ms lets the reply arrive and replace the cached page.
        AppStart.run(2000);
        View root = home.getView();
        // The reply: five banners, the "Trending" section of three cards, a page per list
        assertEquals("11234", bannerTypes(home.bindingView.homeBanner));
        assertTrue(texts(root).contains("Trending"));
        assertFalse(texts(root).contains("Saved"));
        RecyclerView cards = home.bindingView.rvFeature.getChildAt(0).findViewById(R.id.rv_featured_item);
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals(2, home.bindingView.tabLayout.getTabCount());
        assertTrue(texts(home.bindingView.tabLayout).containsAll(List.of("Popular", "Funny")));
        // Both list pages are read by tag, so both must exist by now; each holds three cards.
        assertEquals(3, page(home, 0).bindingView.homeRvList.getAdapter().getItemCount());
        assertEquals(3, page(home, 1).bindingView.homeRvList.getAdapter().getItemCount());

        // The banner moves on by itself every 6 s
        int shown = home.bindingView.homeBanner.getCurrentItem();
        // 6500 ms is past one 6 s interval, so the current item must have changed.
        AppStart.run(6500);
        assertNotEquals(shown, home.bindingView.homeBanner.getCurrentItem());
        // and the page it comes to has no dark backdrop, as only the pages beside it do
        AppStart.run(6000);
        RecyclerView pages = (RecyclerView) home.bindingView.homeBanner.getViewPager2().getChildAt(0);
        assertNull(item(pages, home.bindingView.homeBanner.getCurrentItem()).getBackground());

        // Pull to refresh asks HomePage again and the spinner stops with its reply
        assertEquals(1, backend.received.get("HomePage").size());
        // Launch made one HomePage request and the pull must add exactly one; the tabs are rebuilt
        // to the same two, not appended.
        pull(home.bindingView.refresh);
        AppStart.run(1000);
        assertEquals(2, backend.received.get("HomePage").size());
        assertFalse(home.bindingView.refresh.isRefreshing());
        assertEquals(2, home.bindingView.tabLayout.getTabCount());

        // A card row bound again forwards each scroll state change once
        Scrolls scrolls = new Scrolls();
        // Registered only after the refresh, so it counts just the scroll made below on the
        // rebound card row.
        EventBus.getDefault().register(scrolls);
        // The row is looked up again because the refresh bound it anew.
        cards = home.bindingView.rvFeature.getChildAt(0).findViewById(R.id.rv_featured_item);
        cards.smoothScrollBy(50, 0);
        assertEquals(1, scrolls.count);
    }

    /**
     * Counts only EventBroadcast events tagged 115; it is public and static so that EventBus can
     * call onEvent on it.
     */
    public static class Scrolls {
        int count;

        @Subscribe
        public void onEvent(EventBroadcast event) {
            if (event.getEventTag() == 115) {
                count++;
            }
        }
    }

    /**
     * Each banner kind opens its own screen, and featured and list cards pass their items and
     * position.
     */
    @Test
    public void tapsOpenTheScreenOfTheirKind() {
        HomeFragment home = openHome();
        AppStart.run(2000);
        Banner<?, ?> banner = home.bindingView.homeBanner;

        // A template banner: TemplateActivity with the template banners, on the tapped one
        Intent intent = tapBanner(banner, 1);
        // Banner index 1 is the second template banner; two of the five banners are templates, so
        // the list passed holds two items and the position is 1.
        assertEquals("1", intent.getStringExtra("type"));
        assertEquals(1, intent.getIntExtra("mPosition", -1));
        assertEquals(2, ((List<?>) intent.getSerializableExtra("bannerItem")).size());
        assertEquals("Superhero", templateShown(intent));

        intent = tapBanner(banner, 2);
        // Banners of type 2 open VipMarkActivity, also with type "2".
        assertEquals(VipMarkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("type"));
        intent = tapBanner(banner, 3);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Web banners use URLs from the backend settings: the terms page opens in WebViewActivity,
        // the privacy page through ACTION_VIEW.
        assertEquals(backend.settings.get("serviceProtocol"), intent.getStringExtra("url"));
        intent = tapBanner(banner, 4);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(backend.settings.get("privateProtocol"), intent.getDataString());

        // A featured card: the section's cards and the tapped index
        RecyclerView cards = home.bindingView.rvFeature.getChildAt(0).findViewById(R.id.rv_featured_item);
        // Position 2 of the Trending cards, passed on with type "2".
        intent = tapped(item(cards, 2));
        assertEquals("2", intent.getStringExtra("type"));
        assertEquals(2, intent.getIntExtra("mPosition", -1));
        assertEquals("Birthday", templateShown(intent));

        // A card of the second list page
        home.bindingView.tabLayout.getTabAt(1).select();
        // Selecting tab 1 lays out the second list page, so its view holder at position 1 exists.
        AppStart.run(500);
        intent = tapped(item(page(home, 1).bindingView.homeRvList, 1));
        assertEquals("3", intent.getStringExtra("type"));
        // List cards pass their whole list item, here the one titled Funny.
        assertEquals("Funny", ((HomePageNewBean.DataDTO.ListItemDTO) intent.getSerializableExtra("listItemDTO")).getTitleDesc());
        assertEquals("Astronaut", templateShown(intent));
    }

    /**
     * Calls the main screen's purchase listener directly with an already-owned failure; the app
     * marks the user VIP and drops the type 2 banner.
     */
    @Test
    public void aPurchaseDropsTheSubscriptionBanner() {
        HomeFragment home = openHome();
        AppStart.run(2000);
        assertEquals("11234", bannerTypes(home.bindingView.homeBanner));
        // Play reports the subscription as already owned: the app's own purchase path
        controller.get().backListener.onFailureState("owned", 7);
        AppStart.run(2000);
        // The VIP mark is stored and the reloaded banners lose their single type 2 entry, so
        // "11234" becomes "1134".
        assertEquals("1", PrefShare.getInstance().getVipMark());
        assertEquals("1134", bannerTypes(home.bindingView.homeBanner));
    }

    @Test
    public void theBellOpensMessagesAndItsDotFollowsTheStatus() {
        HomeFragment home = openHome();
        AppStart.run(2000);
        // A new user has an unread welcome message
        assertEquals(View.VISIBLE, home.bindingView.imgDot.getVisibility());
        Intent intent = tapped(home.bindingView.frSms);
        assertEquals(PushMsgActivity.class.getName(), intent.getComponent().getClassName());
        // The main screen is paused and stopped but not destroyed, so it can resume afterwards and
        // its dot can be checked again.
        controller.pause().stop();
        ActivityController<PushMsgActivity> messages = Robolectric.buildActivity(PushMsgActivity.class, intent).setup();
        AppStart.run(2000);
        // Both the system news and the support chat have been read
        messages.get().bindingView.tabLayout.getTabAt(1).select();
        AppStart.run(2000);
        messages.pause().stop().destroy();
        // The main screen is restarted and resumed, and after 2000 ms the dot is checked.
        controller.restart().resume();
        AppStart.run(2000);
        assertEquals(View.INVISIBLE, home.bindingView.imgDot.getVisibility());
    }

    /**
     * The backend is stopped before launch: with no cache the skeleton shows with no tabs, no dot
     * and a network toast; once a cache is saved, its section shows instead.
     */
    @Test
    public void withNoReplyTheCacheOrElseTheSkeletonShows() {
        backend.stop();
        HomeFragment home = openHome();
        AppStart.run(3000);
        assertEquals(View.VISIBLE, home.bindingView.ivSkeleton.getVisibility());
        assertEquals(0, home.bindingView.tabLayout.getTabCount());
        assertEquals(View.INVISIBLE, home.bindingView.imgDot.getVisibility());
        assertEquals("Network unavailable, please check your connection", ShadowToast.getTextOfLatestToast());

        PrefShare.getInstance().saveHomeData("{\"result\":\"0\",\"data\":{\"featureItem\":[{\"titleDesc\":\"Saved\",\"productDetailItem\":[]}]}}");
        // openHome destroys the first screen before building this one, so the cache is read by a
        // new HomeFragment.
        home = openHome();
        AppStart.run(3000);
        assertEquals(View.GONE, home.bindingView.ivSkeleton.getVisibility());
        assertTrue(texts(home.bindingView.rvFeature).contains("Saved"));
    }
}
