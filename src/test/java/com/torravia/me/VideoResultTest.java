/*
 * Drives VideoResultActivity under Robolectric against a local Backend started for each test. The
 * tests cover playback, the related-items list, saving into DCIM/Torravia, sharing through a
 * chooser, and the HD and back buttons, plus what happens when playback or fetching fails. setUp
 * clears the PrefShare, MySQLManager and EventBus singletons and the activity stack before
 * starting the backend, so no test inherits another's state; tearDown stops the backend. A screen
 * is opened either from a stored GenerateVideoInfo (stored) or from a GenerateVideoBean parsed
 * from JSON. Assertions read both the views and the requests the backend recorded.
 */
package com.torravia.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selvenor.entitys.GenerateVideoBean;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.PrefShare;
import com.torravia.AppStart;
import com.torravia.MyApplication;
import com.torravia.R;
import com.torravia.main.MainActivity;
import com.torravia.make.LikeItemAdapter;
import com.torravia.vip.VipMarkActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

/** The result screen: playback, "you may also like", save to the gallery, share, HD and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class VideoResultTest {
    private Backend backend;
    /**
     * Folder under external storage where saved and shared copies land; tests count its files to
     * see a save, a share copy and that copy's later removal.
     */
    private final File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM/Torravia");

    @Before
    public void setUp() throws Exception {
        // Singletons are reset before the backend starts so prefs, database or event-bus instances
        // from an earlier test cannot carry over.
        PrefShare.getInstance().onDestroy();
        AppStart.reset(MySQLManager.class, "mInstance");
        AppStart.reset(EventBus.class, "defaultInstance");
        AppManager.activityStack.clear();
        backend = AppStart.startBackend();
        // Both storage permissions are granted before any screen opens, because saving and sharing
        // write under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // As the Production page opens a stored result
    private ActivityController<VideoResultActivity> stored() {
        // Status "1" with watermark and face-enhancement flags set describes a finished result;
        // operationType "15" comes back later as the eventType of the screen's DataBury report.
        GenerateVideoInfo info = new GenerateVideoInfo();
        info.setSwapStatus("1");
        info.setResultUrl(backend.url + "/media/sample.mp4");
        info.setGifUrl(backend.url + "/media/sample.gif");
        info.setWatermark("1");
        info.setFaceEnhancement("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoResultActivity.class)
                .putExtra("retType", "1").putExtra("videoResult", info).putExtra("operationType", "15");
        // setup() takes the activity through create, start and resume, so it is already showing;
        // callers can still pause and resume it through the controller.
        return Robolectric.buildActivity(VideoResultActivity.class, intent).setup();
    }

    /**
     * Depth-first search that checks the view itself before its children, in index order, and
     * returns the first instance of cls or null; tests use the null result to show that a popup
     * has gone.
     */
    private static <T> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void storedResultPlaysSavesToTheGallerySharesAndGoesBack() throws Exception {
        ActivityController<VideoResultActivity> controller = stored();
        VideoResultActivity screen = controller.get();
        AppStart.run(1000);
        assertTrue(screen.bindingView.videoPlayer.isInPlayingState());
        assertEquals(View.INVISIBLE, screen.bindingView.videoPlayer.mCoverImage.getVisibility());
        assertEquals(View.VISIBLE, screen.bindingView.linLike.getVisibility());
        assertEquals(6, ((LikeItemAdapter) screen.bindingView.revLike.getAdapter()).getData().size());
        // The first DataBury request the backend recorded is this screen's report, with eventType
        // echoing the intent's operationType and targetId 5.
        Map<String, String> shown = backend.received.get("DataBury").get(0);
        assertEquals("15", shown.get("eventType"));
        assertEquals("5", shown.get("targetId"));

        // Not cached yet: the video is fetched through the cache, then copied into DCIM
        String url = backend.url + "/media/sample.mp4";
        assertTrue(MyApplication.getProxyCacheServer().getProxyUrl(url).startsWith("http"));
        screen.bindingView.btnSave.performClick();
        AppStart.run(3000);
        assertTrue(MyApplication.getProxyCacheServer().getProxyUrl(url).startsWith("file://"));
        File[] saved = dcim.listFiles();
        assertEquals(1, saved.length);
        // A byte-for-byte comparison with the file the backend serves proves the gallery copy is
        // complete, not only present.
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/media/sample.mp4").toPath()), Files.readAllBytes(saved[0].toPath()));
        SaveSharePopup popup = find(screen.getWindow().getDecorView(), SaveSharePopup.class);
        assertNotNull(popup);

        popup.findViewById(R.id.btn_share).performClick();
        // Tapping share dismisses the popup before the chooser opens, so the search over the decor
        // view now finds nothing.
        assertNull(find(screen.getWindow().getDecorView(), SaveSharePopup.class));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream goes through the app's FileProvider authority, and sharing writes a second
        // file into DCIM, which is why the count reads 2.
        assertEquals("com.torravia.fileprovider", stream.getAuthority());
        assertEquals(2, dcim.listFiles().length);
        // Back from the share sheet: the shared copy is removed
        controller.pause().resume();
        assertEquals(1, dcim.listFiles().length);

        screen.bindingView.btnHD.performClick();
        // HD opens VipMarkActivity for a result, so its intent is read from the for-result queue
        // rather than through getNextStartedActivity.
        Intent vip = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VipMarkActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("1", vip.getStringExtra("type"));
        assertEquals("1", vip.getStringExtra("jumpMark"));

        // Back routes to MainActivity and also finishes this screen.
        screen.findViewById(R.id.btn_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void freshResultPlaysAfterASecondAndOffersNoHdToVip() {
        // The VIP mark is saved before the screen is built, so the screen sees it at creation and
        // hides the HD button.
        PrefShare.getInstance().saveVipMark("1");
        GenerateVideoBean bean = new Gson().fromJson("{\"result\":\"0\",\"data\":{\"videoUrl\":\"" + backend.url
                + "/media/sample.mp4\",\"gifUrl\":\"" + backend.url + "/media/sample.gif\",\"watermark\":\"1\",\"faceEnhancement\":\"0\"}}",
                GenerateVideoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoResultActivity.class)
                .putExtra("videoBean", bean).putExtra("operationType", "3");
        VideoResultActivity screen = Robolectric.buildActivity(VideoResultActivity.class, intent).setup().get();
        // A fresh result from videoBean does not play right after setup but does after 1500 ms, so
        // playback is delayed rather than started at once.
        assertFalse(screen.bindingView.videoPlayer.isInPlayingState());
        AppStart.run(1500);
        assertTrue(screen.bindingView.videoPlayer.isInPlayingState());
        assertEquals(View.GONE, screen.bindingView.btnHD.getVisibility());
    }

    @Test
    public void aVideoThatWillNotPlayIsTriedOnceMoreAndItsGifShows() {
        AtomicInteger opened = new AtomicInteger();
        // Every source opened gets a 600 s clip that errors 100 ms in, so each play attempt fails;
        // the counter records how many times the player opened a source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.incrementAndGet();
            ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(600000, 0);
            broken.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return broken;
        });
        VideoResultActivity screen = stored().get();
        AppStart.run(5000);
        // Two opens mean the first attempt plus exactly one retry within 5000 ms, after which the
        // GIF background is left visible.
        assertEquals(2, opened.get());
        assertEquals(View.VISIBLE, screen.bindingView.bgVideo.getVisibility());
    }

    @Test
    public void saveAndShareReportFailureWhenTheVideoCannotBeFetched() {
        VideoResultActivity screen = stored().get();
        // The screen is given 500 ms before the server stops, so only the later save and share
        // fetches fail.
        AppStart.run(500);
        backend.stop();
        screen.bindingView.btnSave.performClick();
        AppStart.run(2000);
        assertEquals("Failed to save", ShadowToast.getTextOfLatestToast());
        screen.bindingView.btnShare.performClick();
        AppStart.run(2000);
        assertEquals("Failed to share", ShadowToast.getTextOfLatestToast());
        // A failed share starts no chooser, and neither path leaves a file; File.list returns null
        // when the folder was never made, so both null and empty pass.
        assertNull(shadowOf(screen).getNextStartedActivity());
        String[] files = dcim.list();
        assertTrue(files == null || files.length == 0);
    }
}
