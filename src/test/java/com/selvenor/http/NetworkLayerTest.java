/*
 * Runs BaseViewModel's request methods and RequestInfoModel's template upload against a local
 * Backend that is started for each test, with HttpUtils.baseUrl pointed at it. values() observes a
 * returned LiveData and idles the main looper until the expected number of values has been posted.
 * The tests check parsed replies, the copies cached in PrefShare, the parameters the backend
 * recorded, and what happens once the server is stopped. Progress listens on EventBus for upload
 * progress, and it can cancel the upload from inside its handler.
 */
package com.selvenor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.entitys.VipBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.PrefShare;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** BaseViewModel's requests and the template upload against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetworkLayerTest {
    private Backend backend;
    private BaseViewModel vm;

    /**
     * A concrete BaseViewModel with empty lifecycle hooks, so the tests can construct one directly
     * on the Robolectric application.
     */
    public static class TestViewModel extends BaseViewModel {
        public TestViewModel(Application application) {
            super(application);
        }
        @Override public void onCreate() {}
        @Override public void onResume() {}
        @Override public void onStop() {}
        @Override public void onDestroy() {}
    }

    @Before
    public void setUp() throws IOException {
        // Drops the PrefShare instance left by an earlier test before anything is saved, so cached
        // pages from that test cannot show up here.
        PrefShare.getInstance().onDestroy();
        backend = new Backend().start();
        // Must run before the view model is created, so every request in the test goes to this
        // backend.
        HttpUtils.baseUrl = backend.url;
        // The DataBury test below checks that this id is sent as deviceId.
        PrefShare.getInstance().saveDevId("device-1");
        vm = new TestViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // Waits until the LiveData has received count values (on the main looper) and returns them
    private static <T> List<T> values(LiveData<T> liveData, int count) throws InterruptedException {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        // The loop sleeps 10 ms up to 1000 times, about ten seconds, and idles the main looper
        // each time so values posted from other threads reach the observer. The assertEquals then
        // fails if fewer values arrived, or if more arrived than count.
        for (int i = 0; i < 1000 && values.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, values.size());
        return values;
    }

    @Test
    public void pagesComeFromBackendAreCachedAndFailuresReachTheErrorPath() throws Exception {
        HomePageNewBean home = values(vm.pullHomePage(true), 1).get(0);
        assertEquals("Popular", home.getData().getListItem().get(0).getTitleDesc());
        assertEquals(2, home.getData().getSampleImgItem().size());
        // A successful reply is also stored as home data, and the offline call further down reads
        // that copy back.
        assertTrue(PrefShare.getInstance().getHomeData().contains("Popular"));

        HomePageNewBean all = values(vm.pullAllPage(true), 1).get(0);
        assertEquals(6, all.getData().getListItem().get(0).getProductDetailItem().size());
        assertTrue(PrefShare.getInstance().getAllData().contains("\"All\""));
        // The second service, on its own builder, reaches the same server
        assertTrue(HttpClient.Builder.getHttpRetrofit().MessageStatus(new HashMap<>()).blockingFirst().string().contains("\"result\":\"0\""));

        // After the stop, every later request in this test fails, which sends it down the error
        // path.
        backend.stop();
        // Cached page first, then null and a toast when the server is down
        List<HomePageNewBean> offline = values(vm.pullHomePage(false), 2);
        assertEquals("Popular", offline.get(0).getData().getListItem().get(0).getTitleDesc());
        assertNull(offline.get(1));
        assertEquals("Network unavailable, please check your connection", ShadowToast.getTextOfLatestToast());
        // getMessageStatus posts one null when the server cannot be reached.
        assertNull(values(vm.getMessageStatus(), 1).get(0));
    }

    @Test
    public void subscribeDetailUserCenterMessageStatusAndDataBury() throws Exception {
        // Type "2" is cached as the VIP content and type "1" as the second VIP content; each is
        // checked by its marker text.
        VipBean vip = values(vm.subscribeDetailLoad("2", true), 1).get(0);
        assertEquals("vip_week", vip.getData().getDefaultProductId());
        assertTrue(PrefShare.getInstance().getVipContent().contains("vip_week"));
        assertNotNull(values(vm.subscribeDetailLoad("1", true), 1).get(0));
        assertTrue(PrefShare.getInstance().getVipContent1().contains("Go VIP"));
        // A reply whose result is not "0" posts null
        assertNull(values(vm.subscribeDetailLoad("9", true), 1).get(0));

        // The user-center reply is cached in PrefShare as user info.
        assertEquals("0", values(vm.userCenterLoad(), 1).get(0).getData().getChangeMark());
        assertTrue(PrefShare.getInstance().getUserInfo().contains("changeMark"));
        assertEquals("1", values(vm.getMessageStatus(), 1).get(0).getData().getSystemRedDot());

        // null arguments are sent as ""
        assertTrue(values(vm.setDataBury("21", "3", null, "", "", null, "0"), 1).get(0).contains("\"result\":\"0\""));
        // backend.received maps an endpoint name to the parameter maps it received, in order;
        // index 0 is this test's only DataBury call.
        assertEquals("21", backend.received.get("DataBury").get(0).get("eventType"));
        assertEquals("", backend.received.get("DataBury").get(0).get("pageType"));
        assertEquals("device-1", backend.received.get("DataBury").get(0).get("deviceId"));
    }

    /**
     * Collects each EventBroadcast it is given. When cancel is set, every event calls
     * cancelUpload, so an upload stops soon after its first progress event.
     */
    public static class Progress {
        final List<EventBroadcast> events = new CopyOnWriteArrayList<>();
        boolean cancel;

        @Subscribe
        public void onEvent(EventBroadcast event) {
            events.add(event);
            if (cancel) {
                RequestInfoModel.getInstance(RuntimeEnvironment.getApplication()).cancelUpload();
            }
        }
    }

    /**
     * Turns the OkHttp callback into a result the test can wait for. A failure gives the exception
     * message and a success gives the response body. Waits at most 20 seconds.
     */
    private static String upload(File file) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        // The interceptor's static cancel_request flag is cleared before every upload.
        MyOkHttpRetryInterceptor.cancel_request = false;
        RequestInfoModel.getInstance(RuntimeEnvironment.getApplication()).UploadTemplate(file.getPath(), "2", ".jpg", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.complete(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                result.complete(response.body().string());
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void templateUploadPostsProgressToHundredAndCancelEndsIt() throws Exception {
        File file = File.createTempFile("template", ".jpg");
        // 300 KiB of zero bytes, enough for the more than ten progress events asserted below.
        Files.write(file.toPath(), new byte[300 * 1024]);
        Progress progress = new Progress();
        EventBus.getDefault().register(progress);
        try {
            assertTrue(upload(file).contains(backend.url + "/files/"));
            List<EventBroadcast> events = progress.events;
            assertTrue(events.size() > 10);
            EventBroadcast last = events.get(events.size() - 1);
            // Upload progress carries tag 118. The last event has current equal to total, and the
            // first is below total, so progress comes in steps.
            assertEquals(118, last.getEventTag());
            assertEquals(last.getTotal(), last.getCurrent());
            assertTrue(events.get(0).getCurrent() < last.getTotal());

            progress.events.clear();
            progress.cancel = true;
            // A cancelled call fails with the message "Canceled", and its last recorded progress
            // stays below the full size.
            assertEquals("Canceled", upload(file));
            assertTrue(progress.events.get(progress.events.size() - 1).getCurrent() < last.getTotal());
        } finally {
            EventBus.getDefault().unregister(progress);
            file.delete();
        }
    }
}
