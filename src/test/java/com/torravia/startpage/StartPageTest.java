/*
 * Checks WelcomeActivity's routing to MainActivity, VipMarkActivity or AdBannerActivity, and the
 * campaign screens AdBannerActivity and AdProcessActivity. Everything runs against a Backend whose
 * settings map each test edits before it builds a splash. build records every controller so that
 * tearDown can destroy screens still alive, stop the backend and release the shared GSY player.
 * route and until advance time in fixed slices and stop early once the splash is finishing or the
 * condition holds. Several tests build more than one splash in turn, so PrefShare values written
 * by an earlier splash, such as the cached Init reply or the stored conversion data, shape what a
 * later one does.
 */
package com.torravia.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.selvenor.entitys.InitBean;
import com.selvenor.http.HttpUtils;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.PrefShare;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.torravia.AppStart;
import com.torravia.MyApplication;
import com.torravia.R;
import com.torravia.main.MainActivity;
import com.torravia.make.SelectPhotoActivity;
import com.torravia.me.WebViewActivity;
import com.torravia.vip.VipMarkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Splash routing, the campaign page and the campaign result against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartPageTest {
    private Backend backend;
    /**
     * Every controller built in a test, kept so tearDown can pause, stop and destroy those not yet
     * destroyed.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PrefShare.getInstance().onDestroy();
        AppManager.activityStack.clear();
        backend = AppStart.startBackend();
        // the splash video loops: a long one keeps the player's events few while the splash waits
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        backend.stop();
        // GSYVideoManager.instance() is shared across tests, so its player is released after each
        // one.
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup() brings the activity to resumed; the controller is recorded for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private WelcomeActivity splash() {
        // WelcomeActivity is started with a null intent, so Robolectric builds a default one with
        // no extras.
        return build(WelcomeActivity.class, null);
    }

    // Lets the splash work until it leaves; returns the screen it opened (null if it stayed)
    private static Intent route(WelcomeActivity splash, long maxMs) {
        // Steps 200 ms at a time and stops once the splash is finishing, so maxMs is only an upper
        // bound: 10000 allows at most 50 steps. The application's queue is then popped, so each
        // call takes the oldest started intent not yet read, or null.
        for (long t = 0; t < maxMs && !splash.isFinishing(); t += 200) {
            AppStart.run(200);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> texts(Activity activity) {
        return AppStart.visibleTexts(activity.getWindow().getDecorView());
    }

    private static boolean until(BooleanSupplier done, long maxMs) {
        // Polls every 50 ms until done holds or maxMs is used up, then returns one final check, so
        // a condition met on the last step still counts; 1500 allows 30 steps.
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 50) {
            AppStart.run(50);
        }
        return done.getAsBoolean();
    }

    @Test
    public void splashPlaysItsVideoStoresInitAndOpensTheMainScreen() {
        WelcomeActivity splash = splash();
        // Playback starts during setup, and a device id is stored before Init has been answered.
        assertTrue(splash.bindingView.welcomeVideoPlayer.isInPlayingState());
        assertFalse(PrefShare.getInstance().getDevId().isEmpty());
        Intent next = route(splash, 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        PrefShare prefs = PrefShare.getInstance();
        // Each value is compared with the backend's settings or URL, showing the Init reply was
        // stored in PrefShare before the splash routed.
        assertEquals("0", prefs.getVipMark());
        assertTrue(prefs.getUserId().startsWith("u"));
        assertEquals("0", prefs.getAdSwitch());
        assertEquals(backend.settings.get("feeContent"), prefs.getFeeContent());
        assertEquals(backend.url + "/privacy.html", prefs.getPrivateProtocol());
        assertEquals(backend.url + "/terms.html", prefs.getServiceProtocol());
        assertEquals("1", prefs.getComentPop());
        assertEquals(4, prefs.getInItStartNum());

        // ads on for a non-VIP user: the splash keeps a 5 s ad window before the main screen
        backend.settings.put("adSwitch", "1");
        // The ad splash is still up after 4000 ms yet opens main within a further 3000 ms, so its
        // wait is longer than the plain route's.
        WelcomeActivity ads = splash();
        AppStart.run(4000);
        assertFalse(ads.isFinishing());
        assertEquals(MainActivity.class.getName(), route(ads, 3000).getComponent().getClassName());
    }

    @Test
    public void subscriptionFirstCachesItsVideoThenOpensTheVipPage() {
        // enterPage 1 sends the splash to the VIP page with type 2, enterPage echoed and jumpMark
        // 1, and only after the page's video is in the proxy cache, as the file: URL shows.
        backend.settings.put("enterPage", "1");
        Intent next = route(splash(), 10000);
        assertEquals(VipMarkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
        assertEquals("1", next.getStringExtra("enterPage"));
        assertEquals("1", next.getStringExtra("jumpMark"));
        assertTrue(MyApplication.getProxyCacheServer().getProxyUrl(backend.url + "/media/sample.mp4").startsWith("file:"));

        // with no proxy cache to prepare the video in, the page opens all the same
        MyApplication.proxyCacheServer = null;
        assertEquals(VipMarkActivity.class.getName(), route(splash(), 10000).getComponent().getClassName());
    }

    @Test
    public void campaignRoutingMatchesConversionDataAndUploadsIt() {
        // issueMark 1 turns on campaign routing; a match opens AdBannerActivity with the items and
        // index 0, saves the campaign name and uploads the raw conversion data.
        backend.settings.put("issueMark", "1");
        // stored conversion data whose campaign holds the item's campaign
        String af = "{\"campaign\":\"spring_default_campaign_a\"}";
        PrefShare.getInstance().saveAfData(af);
        Intent next = route(splash(), 10000);
        assertEquals(AdBannerActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("initBeans"));
        assertEquals(0, next.getIntExtra("selectParameters", -1));
        // the first page's transition video is fetched into the cache first
        assertTrue(MyApplication.getProxyCacheServer().getProxyUrl(backend.url + "/media/sample.mp4").startsWith("file:"));
        assertEquals("spring_default_campaign_a", PrefShare.getInstance().getCampaign());
        // the upload is sent without waiting for its reply
        assertTrue(until(() -> backend.received.containsKey("UploadAfData"), 10000));
        assertEquals(af, backend.received.get("UploadAfData").get(0).get("afData"));

        // neither the conversion data nor the default data match: main screen
        PrefShare.getInstance().saveAfData("{\"campaign\":\"other\"}");
        backend.settings.put("defaultIssueAfData", "{\"campaign\":\"none\"}");
        assertEquals(MainActivity.class.getName(), route(splash(), 10000).getComponent().getClassName());

        // no conversion data within 20 s: the default data are uploaded and matched
        PrefShare.getInstance().saveAfData("");
        backend.settings.put("defaultIssueAfData", "{\"campaign\":\"default_campaign\"}");
        WelcomeActivity splash = splash();
        // After 15 s the splash has not finished, so it is still waiting for conversion data; the
        // route call that follows covers the rest of the 20 s wait.
        AppStart.run(15000);
        assertFalse(splash.isFinishing());
        next = route(splash, 10000);
        assertEquals(AdBannerActivity.class.getName(), next.getComponent().getClassName());
        List<Map<String, String>> uploads = backend.received.get("UploadAfData");
        // (the earlier splash's upload may land after this one)
        // (a copy, as the backend may add to the list meanwhile)
        assertTrue(until(() -> new ArrayList<>(uploads).stream()
                .anyMatch(u -> "{\"campaign\":\"default_campaign\"}".equals(u.get("afData"))), 10000));

        // a splash left while it waits for conversion data opens nothing later
        PrefShare.getInstance().saveAfData("");
        splash();
        AppStart.run(5000);
        // The last controller is the splash just built; destroying it and running a further 20 s
        // checks that it routes nowhere once it is gone.
        controllers.get(controllers.size() - 1).pause().stop().destroy();
        AppStart.run(20000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedInitRetriesFallsBackToTheCacheElseShowsNetworkError() throws Exception {
        // a working Init is cached once the main screen has been seen ("First" set)
        PrefShare.getInstance().saveFirst("first");
        route(splash(), 10000);
        assertFalse(PrefShare.getInstance().getInitInfo().isEmpty());
        backend.stop();
        assertEquals(MainActivity.class.getName(), route(splash(), 10000).getComponent().getClassName());

        // no cache: three retries 10 s apart, then the error
        PrefShare.getInstance().saveInitInfo("");
        WelcomeActivity splash = splash();
        // 45000 ms covers the first try and three retries 10 s apart with time to spare; route
        // returns null because nothing was started.
        assertNull(route(splash, 45000));
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());

        // a retry that reaches the server goes on
        splash = splash();
        AppStart.run(2000);
        // A new backend is started and HttpUtils.baseUrl is pointed at its URL; a retry within the
        // following 15 s then reaches it and the splash goes on to main.
        backend = new Backend().start();
        HttpUtils.baseUrl = backend.url;
        assertEquals(MainActivity.class.getName(), route(splash, 15000).getComponent().getClassName());
    }

    @Test
    public void campaignPagePlaysItsPagesAndItsButtonPicksAPhotoOrBuys() throws InterruptedException {
        backend.settings.put("issueMark", "1");
        PrefShare.getInstance().saveAfData("{\"campaign\":\"default_campaign\"}");
        Intent intent = route(splash(), 10000);
        // One-second clips make each page's video end quickly, which moves the banner on to the
        // next page later in this test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AdBannerActivity page = build(AdBannerActivity.class, intent);
        AppStart.run(300);
        // The intent from the campaign route carries two pages; the first page's video plays, and
        // its view is reported with targetId 14.
        assertEquals(2, page.bindingView.bannerAd.getRealCount());
        assertEquals("Swap your face into Dance", page.bindingView.tvTitle.getText().toString());
        assertEquals("Try it", page.bindingView.adBtn.getText().toString());
        assertTrue(((AdBannerVideoAdapter) page.bindingView.bannerAd.getAdapter()).getVideoMaps().get(0).isInPlayingState());
        assertEquals("14", backend.received.get("DataBury").get(0).get("targetId"));

        // free page: reports the item and opens the photo picker in campaign mode
        page.bindingView.adBtn.performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("adStart", pick.getStringExtra("adStart"));
        // A free page's button opens the picker with operationType 9, the item and the adStart
        // flag, and the item is reported with guideType 1.
        assertEquals("9", pick.getStringExtra("operationType"));
        assertNotNull(pick.getSerializableExtra("issueItemDTO"));
        AppStart.run(1000);
        assertEquals("1", backend.received.get("ProductDetailInfo").get(0).get("guideType"));

        // the video's end moves on to the next page, a paid one: its button buys, billing says no
        AppStart.run(1500);
        assertEquals("Subscribe", page.bindingView.adBtn.getText().toString());
        Thread.sleep(1000); // the button ignores a tap within a second of the last
        page.bindingView.adBtn.performClick();
        // The purchase failure shows as visible text on the page, polled for up to 1500 ms, and no
        // activity is started.
        assertTrue(until(() -> texts(page).contains(page.getString(R.string.subscription_failed)), 1500));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void campaignResultShowsThePhotoThenOffersTheSubscription() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.jpg");
        Files.copy(new File("stubs/backend/media/sample.jpg").toPath(), photo.toPath());
        PrefShare.getInstance().saveFeeContent("Fee text");
        PrefShare.getInstance().savePrivateProtocol(backend.url + "/privacy.html");
        PrefShare.getInstance().saveServiceProtocol(backend.url + "/terms.html");
        // Round-trips the backend's issueItem setting through Gson to get a typed item for the
        // intent extra, in the shape Init returns.
        InitBean init = new Gson().fromJson(new Gson().toJson(
                Map.of("data", Map.of("issueItem", backend.settings.get("issueItem")))), InitBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdProcessActivity.class)
                .putExtra("pathImg", photo.getPath()).putExtra("mPosition", 0)
                .putExtra("issueItemDTO", init.getData().getIssueItem().get(0));
        AdProcessActivity screen = build(AdProcessActivity.class, intent);
        assertEquals("Fee text", screen.bindingView.feeContentTv.getText().toString());
        ImageView cover = screen.bindingView.videoPlayer.mCoverImage;
        // the picked photo, not the placeholder, is the cover
        int placeholder = screen.getDrawable(R.mipmap.none_placeholder).getIntrinsicWidth();
        assertTrue(until(() -> cover.getDrawable() != null && cover.getDrawable().getIntrinsicWidth() != placeholder, 2000));
        AppStart.run(2500);
        // After a further 2500 ms the progress bar is full and the view button has appeared.
        assertEquals(100, screen.bindingView.proBar.getProgress());
        assertEquals(View.VISIBLE, screen.bindingView.btnToview.getVisibility());

        screen.bindingView.privacyRel.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url + "/privacy.html", web.getStringExtra("url"));
        screen.bindingView.termsRel.performClick();
        assertEquals(backend.url + "/terms.html", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));

        // back is ignored until a purchase was tried
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.bindingView.btnToview.performClick();
        assertTrue(until(() -> texts(screen).contains(screen.getString(R.string.subscription_failed)), 1500));
        // A failed purchase also shows the pop layout, and from then on back is accepted and opens
        // MainActivity.
        assertEquals(View.VISIBLE, screen.bindingView.popLiner.getVisibility());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
