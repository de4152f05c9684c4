/*
 * Tests MainActivity's tabs, announcement banner, rating popup and double-back exit, when the
 * app-open ad is requested, and that conversion data is stored only once. Each screen is built
 * through main(), which records its controller so that tearDown destroys every screen still alive,
 * then stops the backend and releases the shared video player. The polling helper advances the
 * looper in 50 ms steps until a condition holds. DataBury reports received by the backend are read
 * by index, so a test takes the count before an action and reads only the reports that came after
 * it.
 */
package com.torravia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.PrefShare;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.torravia.AppStart;
import com.torravia.MyApplication;
import com.torravia.R;
import com.torravia.all.AllFragmentNew;
import com.torravia.creator.CreatorFragment;
import com.torravia.googlead.GoogleAdHelper;
import com.torravia.home.HomeFragment;
import com.torravia.home.HomeTabTest;
import com.torravia.me.MeFragment;
import com.torravia.me.WebViewActivity;
import com.torravia.vip.VipFragment;
import com.torravia.vip.VipMarkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The main screen (tabs, announcement, rating popup, exit) and the app-wide open-ad and AppsFlyer rules. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Backend backend;
    /**
     * Holds every controller built in a test; tearDown destroys each one that is not already
     * destroyed.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PrefShare.getInstance().onDestroy();
        // AppManager keeps a static activity stack; clearing it drops screens left over from
        // earlier tests.
        AppManager.activityStack.clear();
        GoogleAdHelper.googleAdHelper = null;
        backend = AppStart.startBackend();
        AppStart.longVideos();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        backend.stop();
        // The video manager is a shared instance, so its player is released between tests.
        GSYVideoManager.instance().releaseMediaPlayer();
        GoogleAdHelper.googleAdHelper = null;
    }

    private MainActivity main() {
        // Each call builds a new MainActivity, and 500 ms of looper time lets its first requests
        // and layout run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        AppStart.run(500);
        return controller.get();
    }

    private static boolean until(BooleanSupplier done, long maxMs) {
        // Checks every 50 ms of looper time up to maxMs and returns the last check, so a condition
        // met on the final step still counts; maxMs 2000 allows at most 40 steps.
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 50) {
            AppStart.run(50);
        }
        return done.getAsBoolean();
    }

    // event types of the DataBury reports from the given one on
    private List<String> dataBury(int from) {
        // Holds the backend's lock while copying, so its request handling cannot add reports
        // during the read.
        synchronized (backend) {
            List<Map<String, String>> sent = backend.received.getOrDefault("DataBury", Collections.emptyList());
            List<String> types = new ArrayList<>();
            // Starts at from, so passing a size taken before an action yields only the reports
            // that action caused.
            for (int k = from; k < sent.size(); k++) {
                types.add(sent.get(k).get("eventType"));
            }
            return types;
        }
    }

    private static boolean shows(ImageView icon, int drawable) {
        // Constant states are compared because a drawable loaded again is a new object; equal
        // states mean the same resource is showing.
        return icon.getDrawable().getConstantState().equals(icon.getContext().getDrawable(drawable).getConstantState());
    }

    /**
     * Each tab shows its page, its checked icon and its report; a VIP user gets four tabs and no
     * announcement.
     */
    @Test
    public void tabsShowTheirPagesWithTheCheckedIconAndReportEachTab() {
        // The announcement is turned off so its overlay does not cover the pages.
        backend.announcement.put("whetherShow", "0");
        MainActivity screen = main();
        TabLayout tabs = screen.bindingView.tabLayout;
        String[] titles = {"HOME", "ALL", "CREATOR", "VIP", "ME"};
        Class<?>[] pages = {HomeFragment.class, AllFragmentNew.class, CreatorFragment.class, VipFragment.class, MeFragment.class};
        int[] checked = {R.drawable.ic_home_checked, R.drawable.ic_all_checked, R.drawable.ic_creator_checked,
                R.drawable.ic_member_checked, R.drawable.ic_me_checked};
        // DataBury event type expected for each tab, in tab order.
        String[] events = {"21", "22", "30", "14", "24"};
        assertEquals(5, tabs.getTabCount());
        // Goes from the last tab to the first, so every tab, HOME included, is reached through a
        // change; HOME is already selected at launch.
        for (int i = 4; i >= 0; i--) {
            // Taken afresh for each tab, so only reports sent after this selection count.
            int before = dataBury(0).size();
            tabs.getTabAt(i).select();
            String event = events[i];
            assertTrue(until(() -> dataBury(before).contains(event), 2000));
            for (int j = 0; j < 5; j++) {
                View tab = tabs.getTabAt(j).getCustomView();
                assertEquals(titles[j], ((TextView) tab.findViewById(R.id.txt_title)).getText().toString());
                // The selected tab hides its title and shows its checked icon; every other tab
                // shows its title and its unchecked icon.
                assertEquals(i == j ? View.GONE : View.VISIBLE, tab.findViewById(R.id.txt_title).getVisibility());
                assertEquals(i == j, shows(tab.findViewById(R.id.img_title), checked[j]));
            }
            assertEquals(i, screen.bindingView.viewPager.getCurrentItem());
            // Pages are found by the "f" plus position tag and checked against the expected
            // fragment class.
            View page = screen.getSupportFragmentManager().findFragmentByTag("f" + i).getView();
            assertTrue(pages[i].isInstance(screen.getSupportFragmentManager().findFragmentByTag("f" + i)));
            // The page must be on screen within 1 s.
            assertTrue(until(() -> page.getGlobalVisibleRect(new Rect()), 1000));
        }

        // a VIP user has no VIP tab and gets no announcement
        PrefShare.getInstance().saveVipMark("1");
        // A second MainActivity with the VIP mark set has four tabs with ME fourth, and it shows
        // no announcement.
        screen = main();
        AppStart.run(1500);
        assertEquals(4, screen.bindingView.tabLayout.getTabCount());
        assertEquals("ME", ((TextView) screen.bindingView.tabLayout.getTabAt(3).getCustomView().findViewById(R.id.txt_title)).getText().toString());
        assertFalse(screen.bindingView.relAnBg.isShown());
    }

    /**
     * The announcement shows by default, each triggerType makes ivAn open a different screen, and
     * whetherShow "0" keeps it hidden.
     */
    @Test
    public void announcementShowsActsByItsTriggerAndCloses() {
        MainActivity screen = main();
        assertTrue(until(() -> screen.bindingView.relAnBg.getVisibility() == View.VISIBLE, 3000));
        screen.bindingView.ivAn.performClick();
        Intent vip = shadowOf(screen).getNextStartedActivity();
        assertEquals(VipMarkActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("2", vip.getStringExtra("type"));
        // The default trigger opens VipMarkActivity with type "2" and jumpMark "1".
        assertEquals("1", vip.getStringExtra("jumpMark"));
        screen.bindingView.btnCloseSub.performClick();
        // The close button hides the overlay with GONE.
        assertEquals(View.GONE, screen.bindingView.relAnBg.getVisibility());

        // Trigger 3 with an h5Url opens WebViewActivity on that URL.
        backend.announcement.put("triggerType", "3");
        backend.announcement.put("h5Url", backend.url + "/terms.html");
        MainActivity second = main();
        assertTrue(until(() -> second.bindingView.relAnBg.getVisibility() == View.VISIBLE, 3000));
        second.bindingView.ivAn.performClick();
        Intent web = shadowOf(second).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url + "/terms.html", web.getStringExtra("url"));

        // Trigger 1 opens the template screen with operationType "13"; templateShown opens it and
        // reads its description.
        backend.announcement.put("triggerType", "1");
        MainActivity video = main();
        assertTrue(until(() -> video.bindingView.relAnBg.getVisibility() == View.VISIBLE, 3000));
        video.bindingView.ivAn.performClick();
        Intent template = shadowOf(video).getNextStartedActivity();
        assertEquals("13", template.getStringExtra("operationType"));
        assertEquals("Dance", HomeTabTest.templateShown(template));

        backend.announcement.put("whetherShow", "0");
        MainActivity third = main();
        AppStart.run(2000);
        // After 2000 ms the announcement is still not shown.
        assertFalse(third.bindingView.relAnBg.isShown());
    }

    /**
     * The first launch moves the stored count from 1 to 2 with no popup; the next launch shows the
     * rating popup, which sends stars and comment and then opens the store page.
     */
    @Test
    public void ratingPopupComesOnTheLaunchCountedTwoAndSendsTheRating() {
        PrefShare.getInstance().saveComentPop("1");
        PrefShare.getInstance().saveInItStartNum(4);
        PrefShare.getInstance().saveStartNum(1);
        MainActivity first = main();
        AppStart.run(3500);
        // star_img_5 being absent means no rating popup is showing.
        assertNull(first.getWindow().getDecorView().findViewById(R.id.star_img_5));
        // This launch counted one more, from 1 to 2.
        assertEquals(2, PrefShare.getInstance().getStartNum());

        MainActivity screen = main();
        AppStart.run(3500);
        View root = screen.getWindow().getDecorView();
        root.findViewById(R.id.star_img_5).performClick();
        ((TextView) root.findViewById(R.id.et_input)).setText("Nice");
        root.findViewById(R.id.tv_confirm).performClick();
        // The rating and comment reach FunctionComment as "5" and "Nice".
        assertTrue(until(() -> backend.received.containsKey("FunctionComment"), 2000));
        assertEquals("5", backend.received.get("FunctionComment").get(0).get("stars"));
        assertEquals("Nice", backend.received.get("FunctionComment").get(0).get("comment"));
        // five stars reach the rating threshold: the store page opens
        Intent store = shadowOf(screen).getNextStartedActivity();
        // The store intent's data ends with details?id= followed by this app's package name.
        assertTrue(store.getDataString().endsWith("details?id=" + screen.getPackageName()));
        // The popup has closed after confirming.
        assertNull(root.findViewById(R.id.star_img_5));

        // switched off by Init: no popup
        PrefShare.getInstance().saveComentPop("0");
        // The count is set back to 2, so only the switch keeps the popup away.
        PrefShare.getInstance().saveStartNum(2);
        MainActivity off = main();
        AppStart.run(3500);
        assertNull(off.getWindow().getDecorView().findViewById(R.id.star_img_5));
    }

    /**
     * A real sleep is used because the exit window is timed by the wall clock, not by the looper;
     * 2100 ms ends the first press's window, so only the third press exits.
     */
    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity screen = main();
        // The first press is consumed and shows the hint toast.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("Click again to exit", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appOpenAdIsAskedForOnMainAndOnReturnToForegroundOnlyWithAdsOnForNonVip() {
        List<Activity> loads = new ArrayList<>();
        // An anonymous subclass installed as the static instance records every loadAppOpenAd call
        // before doing the real load.
        GoogleAdHelper.googleAdHelper = new GoogleAdHelper() {
            @Override
            public void loadAppOpenAd(Activity activity) {
                loads.add(activity);
                super.loadAppOpenAd(activity);
            }
        };
        // Ads on with VIP mark "0", which counts as a non-VIP user.
        PrefShare.getInstance().saveAdSwitch("1");
        PrefShare.getInstance().saveVipMark("0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        AppStart.run(500);
        // created (load) and first started activity after "First" was set (load again); no ad comes, the app goes on
        assertEquals(2, loads.size());
        assertEquals("first", PrefShare.getInstance().getFirst());
        assertFalse(GoogleAdHelper.getInstance().getAppAdLoad());
        assertEquals(5, controller.get().bindingView.tabLayout.getTabCount());

        // another screen over it: still in the foreground
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", backend.url + "/terms.html")).setup();
        controllers.add(web);
        // Main stopping while WebViewActivity is started leaves the app in the foreground, so no
        // new load is asked for.
        controller.pause().stop();
        assertEquals(2, loads.size());
        // to the background and back
        web.pause().stop();
        web.start();
        // Stopping the only started screen sends the app to the background, and starting it again
        // asks for one more ad.
        assertEquals(3, loads.size());

        // VIP: no ads
        PrefShare.getInstance().saveVipMark("1");
        web.stop();
        web.start();
        // The VIP mark is read on return, so going back and forth now adds no load.
        assertEquals(3, loads.size());
    }

    /**
     * Only the first conversion data is stored, as JSON; a second call leaves it unchanged.
     */
    @Test
    public void firstConversionDataIsStoredOnce() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.onConversionDataSuccess(Collections.singletonMap("campaign", "spring"));
        app.onConversionDataSuccess(Collections.singletonMap("campaign", "autumn"));
        assertEquals("{\"campaign\":\"spring\"}", PrefShare.getInstance().getAfData());
    }
}
