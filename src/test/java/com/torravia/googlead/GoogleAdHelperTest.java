/*
 * Checks when GoogleAdHelper asks the ad service for ads and that the app goes on when none
 * arrive. The first test calls the helper directly under each combination of the ad switch and VIP
 * mark, and it detects a request by work left pending on Robolectric's main looper. The second
 * test launches the app with ads switched on in the backend settings and follows it through
 * generating a video to saving it. setUp clears the helper's static instance so that getInstance
 * builds a new one per test.
 */
package com.torravia.googlead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.utils.PrefShare;
import com.torravia.AppStart;
import com.torravia.main.MainActivity;
import com.torravia.make.ProcessingActivity;
import com.torravia.me.VideoResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Ads through the stand-in (no fill): loaded only with the switch on for non-VIP users; no ad blocks nothing. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAdHelperTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        PrefShare.getInstance().onDestroy();
        // The helper is kept in a static field; clearing it makes getInstance build a new one that
        // carries no loaded ad from an earlier test.
        GoogleAdHelper.googleAdHelper = null;
        backend = AppStart.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // A load handed to the ad service leaves its answer pending on the main looper
    private static boolean asked() {
        // Any pending task counts as a request; the queue is then drained so the next check starts
        // from an idle looper.
        boolean asked = !shadowOf(Looper.getMainLooper()).isIdle();
        shadowOf(Looper.getMainLooper()).idle();
        return asked;
    }

    @Test
    public void adsLoadOnlyWithTheSwitchOnForNonVipUsersAndNoFillLeavesNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleAdHelper ads = GoogleAdHelper.getInstance();
        // Drains whatever activity setup and getInstance left queued, so the first check sees only
        // the helper's loads.
        asked();
        // Each pair is an ad switch and a VIP mark: switch "0" with no mark, and switch "1" with
        // VIP "1"; neither may start a load.
        String[][] offCases = {{"0", ""}, {"1", "1"}};
        for (String[] prefs : offCases) {
            PrefShare.getInstance().saveAdSwitch(prefs[0]);
            PrefShare.getInstance().saveVipMark(prefs[1]);
            ads.loadAppOpenAd(activity);
            ads.loadRewardedAd(activity);
            assertFalse(asked());
        }
        // The switch stays "1" from the last case and the VIP mark is cleared, so both kinds of ad
        // are now requested.
        PrefShare.getInstance().saveVipMark("");
        ads.loadAppOpenAd(activity);
        assertTrue(asked());
        ads.loadRewardedAd(activity);
        assertTrue(asked());
        // With no fill, neither ad counts as loaded.
        assertFalse(ads.getAppAdLoad());
        assertFalse(ads.getLoadRewardedAd());
        // A failed load does not stop the next one; with no ad nothing shows
        ads.loadAppOpenAd(activity);
        assertTrue(asked());
        // With nothing loaded, both show calls return without showing an ad, and the
        // rewarded-shown flag stays false.
        ads.showAppOpenAd(activity);
        ads.showRewardedVideo(activity);
        assertFalse(ads.getShowRewardedAd());
    }

    @Test
    public void withAdsOnAndNoFillTheAppStartsGeneratesAndSaves() throws Exception {
        // The backend settings switch ads on, and the app stores that value in PrefShare, as
        // checked below.
        backend.settings.put("adSwitch", "1");
        Activity screen = AppStart.launch();
        // Follows the launch through the start screens, for up to 20 s, until the main screen is
        // reached.
        screen = AppStart.follow(screen, 3000, 20000);
        assertTrue(screen instanceof MainActivity);
        assertEquals("1", PrefShare.getInstance().getAdSwitch());
        assertEquals(5, ((MainActivity) screen).bindingView.tabLayout.getTabCount());

        // Generating as the template page sends it, with the rewarded ad asked for and not come
        GoogleAdHelper.getInstance().loadRewardedAd(screen);
        // Gson reads this single-quoted JSON; the item points at the backend's sample video.
        HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO item = new Gson().fromJson("{'templateId':'1001','videoId':'v1001','videoUrl':'"
                + backend.url + "/media/sample.mp4','SDFeeMark':'0','HDFeeMark':'1'}", HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessingActivity.class)
                .putExtra("type", "3").putExtra("productDetailItem", item).putExtra("sample", true)
                .putExtra("imgUrl", backend.url + "/media/sample.jpg").putExtra("ImgId", "s1").putExtra("faceEnhancement", "0");
        // Starting ProcessingActivity directly with type "3" and sample set replaces the tap on
        // the template page.
        Robolectric.buildActivity(ProcessingActivity.class, intent).setup();
        Activity result = AppStart.follow(screen, 1000, 15000);
        assertTrue(result instanceof VideoResultActivity);
        VideoResultActivity video = (VideoResultActivity) result;
        // The result screen still places a banner AdView even though no ad fills it.
        assertTrue(video.bindingView.adViewContainer.getChildAt(0) instanceof AdView);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        video.bindingView.btnSave.performClick();
        boolean saved = false;
        // Polls every 250 ms, up to 40 times or 10 s, until the saved message shows.
        for (int i = 0; i < 40 && !saved; i++) {
            AppStart.run(250);
            saved = AppStart.visibleTexts(video.getWindow().getDecorView()).contains("Saved to your album");
        }
        assertTrue(saved);
    }
}
