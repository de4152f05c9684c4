/*
 * Robolectric tests of the TikTok, YouTube, Reels and Gmail share handlers and of the caches kept
 * by SharePreloadManager. setUp clears the static caches and writes an eight-byte file that stands
 * in as the video. install registers a fake target app with the package manager. Each test
 * therefore shares once with the app absent and checks the fallback, then installs the app and
 * checks the intent that was started. nextStarted idles the main looper before it reads, so starts
 * that were posted have already happened.
 */
package com.example.animator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.selvenor.base.BaseApplication;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShareHandlersTest {
    private Activity activity;
    /**
     * Path of the file every test shares.
     */
    private String video;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots of the first test's data dir; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Left over from an earlier test, these static caches would decide whether apps look
        // installed.
        SharePreloadManager.clearCache();
        YoutubeShareHandler.clearAllCache();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The file sits in the app's files directory, which the tests' FileProvider assertions
        // expect.
        File file = new File(activity.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        video = file.getPath();
    }

    /** Installs the app with one activity that takes the action for video files. */
    private void install(String packageName, String action) throws Exception {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        pm.installPackage(info);
        ComponentName share = new ComponentName(packageName, packageName + ".Share");
        pm.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(action);
        // Implicit starts and queries match only activities that declare CATEGORY_DEFAULT, so the
        // fake app is found only with this category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        pm.addIntentFilterForActivity(share, filter);
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started; the Gmail test relies on that.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private static void assertSharedFile(Intent intent, String pathPart) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.torravia.fileprovider", uri.getAuthority());
        // pathPart is the original file name, or the prefix of a copy made in the cache directory.
        assertTrue(uri.toString(), uri.getPath().contains(pathPart));
    }

    private static void assertStorePage(Intent intent, String packageName) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A missing app leads to its Play Store details page for that package.
        assertEquals("https://play.google.com/store/apps/details?id=" + packageName, intent.getDataString());
    }

    @Test
    public void tiktokGetsACacheCopyOrTheStorePage() throws Exception {
        // With nothing installed, the handler reports that TikTok is not installed and opens the
        // page for com.zhiliaoapp.musically.
        assertEquals(TikTokShareHandler.SHARE_NOT_INSTALLED, new TikTokShareHandler(activity).shareVideoToTikTok(video));
        assertStorePage(nextStarted(), "com.zhiliaoapp.musically");

        // The handler also accepts com.ss.android.ugc.trill and targets that package once it is
        // installed.
        install("com.ss.android.ugc.trill", Intent.ACTION_SEND);
        TikTokShareHandler handler = new TikTokShareHandler(activity);
        assertEquals(TikTokShareHandler.SHARE_SUCCESS, handler.shareVideoToTikTok(video));
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.ss.android.ugc.trill", sent.getPackage());
        // TikTok receives a copy named tiktok_share_… in the cache directory, not the original
        // file.
        assertSharedFile(sent, "tiktok_share_");
        handler.revokeUriPermission();
        // revokeUriPermission also deletes that copy, so no file with the tiktok_share_ prefix
        // remains.
        assertEquals(0, activity.getCacheDir().list((dir, name) -> name.startsWith("tiktok_share_")).length);
    }

    @Test
    public void youtubeGetsTheVideoOrAChooser() throws Exception {
        // Even with YouTube absent, the share succeeds by falling back to a chooser titled Share
        // Video.
        assertEquals(YoutubeShareHandler.SHARE_SUCCESS, new YoutubeShareHandler(activity).shareVideo(video));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Video", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));

        install("com.google.android.youtube", Intent.ACTION_SEND);
        assertEquals(YoutubeShareHandler.SHARE_SUCCESS, new YoutubeShareHandler(activity).shareVideo(video));
        Intent sent = nextStarted();
        assertEquals("com.google.android.youtube", sent.getPackage());
        assertEquals("video/mp4", sent.getType());
        // With YouTube present, the original file is shared directly, by its own name.
        assertSharedFile(sent, "clip.mp4");
    }

    @Test
    public void reelsComposerGetsTheVideoOrTheStorePage() throws Exception {
        assertEquals(ReelsShareHandler.SHARE_NOT_INSTALLED, new ReelsShareHandler(activity).shareVideo(video));
        assertStorePage(nextStarted(), "com.facebook.katana");

        install("com.facebook.katana", "com.facebook.reels.SHARE_TO_REEL");
        assertEquals(ReelsShareHandler.SHARE_SUCCESS, new ReelsShareHandler(activity).shareVideo(video));
        // Reels is started for a result, so its intent is read from the activity rather than the
        // application, with request code 0.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, sent.requestCode);
        assertEquals("com.facebook.reels.SHARE_TO_REEL", sent.intent.getAction());
        assertEquals("com.facebook.katana", sent.intent.getPackage());
        assertEquals("video/mp4", sent.intent.getType());
        // The video goes in the intent's data, not in EXTRA_STREAM.
        assertTrue(sent.intent.getData().getPath().contains("clip.mp4"));
    }

    @Test
    public void gmailGetsTheVideoWithSubjectAndText() throws Exception {
        GmailShareHandler handler = new GmailShareHandler(activity);
        assertEquals(GmailShareHandler.SHARE_NOT_INSTALLED, handler.shareViaGmail(video, "My clip", "Look"));
        // When Gmail is missing, nothing at all is started, not even a store page.
        assertNull(nextStarted());

        install("com.google.android.gm", Intent.ACTION_SEND);
        // The same handler instance succeeds once the app exists, so it checks for the app on
        // every call.
        assertEquals(GmailShareHandler.SHARE_SUCCESS, handler.shareViaGmail(video, "My clip", "Look"));
        Intent sent = nextStarted();
        assertEquals("com.google.android.gm", sent.getPackage());
        assertEquals("My clip", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Look", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertSharedFile(sent, "clip.mp4");
    }

    @Test
    public void preloadCachesWhatTheHandlersCheck() throws Exception {
        install("com.facebook.katana", "com.facebook.reels.SHARE_TO_REEL");
        install("com.zhiliaoapp.musically.go", Intent.ACTION_SEND);
        // preload fills the caches off the test thread, so the loop polls up to 100 times at 50
        // ms, about 5 seconds, until the YouTube entry is set.
        SharePreloadManager.getInstance().preload(activity);
        for (int i = 0; i < 100 && SharePreloadManager.getYouTubeInstalledCache() == null; i++) {
            Thread.sleep(50);
        }
        // null means the app has not been checked yet; FALSE means it was checked and is absent.
        assertEquals(Boolean.FALSE, SharePreloadManager.getYouTubeInstalledCache());
        assertEquals(Boolean.TRUE, SharePreloadManager.getFacebookInstalledCache());
        assertEquals(Boolean.TRUE, SharePreloadManager.getReelsIntentAvailableCache());
        // The TikTok cache holds the package name that was found, here the one installed above.
        assertEquals("com.zhiliaoapp.musically.go", SharePreloadManager.getTikTokInstalledCache());
        // The cached resolve info points at the Share activity that install registered.
        assertEquals("com.zhiliaoapp.musically.go.Share",
                SharePreloadManager.getTikTokResolveInfoCache().activityInfo.name);
    }
}
