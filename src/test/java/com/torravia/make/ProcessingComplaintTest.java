/*
 * Robolectric tests that drive ProcessingActivity and ComplaintActivity against a local Backend,
 * which is started fresh for each test and stopped afterwards. The processing helper builds the
 * intent a generation choice sends. await pumps the main looper until a screen starts, and
 * errorTitle reads the error popup over the screen. records lists the stored generation records.
 * The tests check three things: the parameters the backend received, the intent and extras of the
 * result screen, and the status saved on each local record. Runs that fail because of an
 * unreadable photo or an unreachable backend must show the error popup and start nothing.
 */
package com.torravia.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.entitys.GenerateVideoBean;
import com.selvenor.entitys.HomePageNewBean.DataDTO.BannerItemDTO;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.utils.PrefShare;
import com.torravia.AppStart;
import com.torravia.MyApplication;
import com.torravia.R;
import com.torravia.main.MainActivity;
import com.torravia.me.MeScreensTest;
import com.torravia.me.ProductionFragment;
import com.torravia.me.VideoResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Processing a generation to its result, and reporting a template. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessingComplaintTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Preferences are cleared and AppStart.reset is given the MySQLManager field mInstance
        // before the backend starts, so no test starts from state left by an earlier one.
        PrefShare.getInstance().onDestroy();
        AppStart.reset(MySQLManager.class, "mInstance");
        backend = AppStart.startBackend();
        // The device id is saved only after the preference reset above, so the reset cannot drop
        // it.
        PrefShare.getInstance().saveDevId("device-1");
    }

    @After
    public void tearDown() {
        // Tests that stop the backend and start a new one assign the new one to this field, so
        // this call stops whichever backend is current.
        backend.stop();
    }

    /** ProcessingActivity as the generation choice starts it for a picked photo. */
    private ActivityController<ProcessingActivity> processing(BannerItemDTO item, String photo, boolean hd) {
        // The hd flag flips two extras in opposite directions: hd=true gives watermark "0" and
        // faceEnhancement "1", and hd=false gives "1" and "0". setup() drives the screen through
        // create, start and resume, so generation begins before the controller returns.
        Intent intent = new Intent(app, ProcessingActivity.class).putExtra("bannerItem", item).putExtra("type", "1")
                .putExtra("operationType", "1").putExtra("sample", false).putExtra("ImgId", "").putExtra("recentImg", "")
                .putExtra("imgUrl", photo).putExtra("watermark", hd ? "0" : "1").putExtra("faceEnhancement", hd ? "1" : "0");
        return Robolectric.buildActivity(ProcessingActivity.class, intent).setup();
    }

    /**
     * Runs at most 40 rounds of 100 ms and stops early once peekNextStartedActivity sees a started
     * screen, which peek leaves queued. Tests treat a null result from MakeFlowTest.next() as
     * "nothing opened".
     */
    private static Intent await() {
        for (int i = 0; i < 40 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            AppStart.run(100);
        }
        return MakeFlowTest.next();
    }

    /** The title of the error popup shown over the screen. */
    private static String errorTitle(ProcessingActivity screen) {
        // Only the direct children of the decor view are scanned, and the first SubmitErrPopup
        // found wins. The method returns null when no popup is attached.
        android.view.ViewGroup decor = (android.view.ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof SubmitErrPopup) {
                return ((TextView) decor.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
            }
        }
        return null;
    }

    private List<GenerateVideoInfo> records() {
        // The query argument 0 is used here in the same way as in the other tests.
        return MySQLManager.getInstance(app).queryGenerateVideoInfoLimit(0);
    }

    @Test
    public void processingRecordsGeneratesCachesAndOpensTheResult() throws Exception {
        BannerItemDTO item = MakeFlowTest.home().getBannerItem().get(0);
        // The template screen played, so cached, the template's video; the Me tab stays open behind
        try (InputStream preview = new URL(MyApplication.getProxyCacheServer().getProxyUrl(item.getVideoUrl())).openStream()) {
            preview.readAllBytes();
        }
        AppStart.longVideos();
        MainActivity main = MeScreensTest.openMeTab();
        RecyclerView productions = MeScreensTest.fragment(main, ProductionFragment.class).bindingView.revMeRet;
        File photo = MakeFlowTest.photo("face.jpg", 640, 480);
        ActivityController<ProcessingActivity> controller = processing(item, photo.getPath(), false);
        ProcessingActivity screen = controller.get();
        // With hd=false the screen shows the SD description rather than the HD one.
        assertEquals(item.getSDHandlePageDesc1(), screen.bindingView.tvDesc.getText().toString());

        Intent result = await();
        assertEquals(VideoResultActivity.class.getName(), result.getComponent().getClassName());
        GenerateVideoBean bean = (GenerateVideoBean) result.getSerializableExtra("videoBean");
        // backend.received maps a request name to the parameter maps of each call, in arrival
        // order, so get(0) is the first GenerateVideo call.
        assertEquals(item.getTemplateId(), backend.received.get("GenerateVideo").get(0).get("templateId"));
        assertTrue(bean.getData().getVideoUrl().startsWith(backend.url + "/files/"));
        assertEquals(item.getVideoId(), result.getStringExtra("videoId"));
        assertEquals(100, screen.bindingView.proBar.getProgress());
        assertTrue(screen.isFinishing());
        // The record is done, its video cached through the proxy; the picked file is gone
        GenerateVideoInfo record = records().get(0);
        assertEquals(item.getTemplateId(), record.getTemplateId());
        assertEquals("1", record.getSwapStatus());
        assertEquals(bean.getData().getUserTimeId(), record.getUserTimeId());
        // The record's localUrl is a URI, so it is parsed and its path is checked to be an
        // existing file.
        assertTrue(new File(Uri.parse(record.getLocalUrl()).getPath()).isFile());
        assertFalse(photo.exists());
        AppStart.run(300);
        // After another 300 ms the finished row has no status label, so its list of visible texts
        // is empty.
        assertEquals("[]", AppStart.visibleTexts(MeScreensTest.item(productions, 0)).toString());
        controller.pause().stop().destroy();

        // Two generations under way at once: each result marks its own record
        List<ActivityController<ProcessingActivity>> both = new ArrayList<>();
        // Both screens are set up while the test holds the lock of the backend object, so the two
        // generations overlap.
        synchronized (backend) {
            both.add(processing(item, MakeFlowTest.photo("a.jpg", 640, 480).getPath(), false));
            both.add(processing(item, MakeFlowTest.photo("b.jpg", 640, 480).getPath(), false));
        }
        AppStart.run(3000);
        // Each record must reach status "1"; joining the two statuses checks both records in one
        // assertion.
        assertEquals("11", records().get(0).getSwapStatus() + records().get(1).getSwapStatus());
        for (ActivityController<ProcessingActivity> c : both) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void failedGenerationShowsTheErrorPopupAndMarksTheRecord() throws Exception {
        BannerItemDTO item = MakeFlowTest.home().getBannerItem().get(0);
        // A photo that can't be read: no face reaches the backend ("-1508")
        ActivityController<ProcessingActivity> controller = processing(item, new File(app.getFilesDir(), "gone.jpg").getPath(), true);
        ProcessingActivity screen = controller.get();
        assertEquals(item.getHDHandlePageDesc1(), screen.bindingView.tvDesc.getText().toString());
        // A null result means the failed run opened no result screen.
        assertNull(await());
        assertEquals(app.getString(R.string.generate_failed), errorTitle(screen));
        controller.pause().stop().destroy();

        // The backend can't be reached
        backend.stop();
        controller = processing(item, MakeFlowTest.photo("face.jpg", 640, 480).getPath(), false);
        screen = controller.get();
        assertNull(await());
        assertEquals("Network Error", errorTitle(screen));
        assertEquals("2", records().get(0).getSwapStatus());
        // The retake button on the popup closes the processing screen.
        screen.getWindow().getDecorView().findViewById(R.id.btn_retake).performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void complaintNeedsACauseThenSendsTheReport() throws Exception {
        // Causes cached by an earlier visit show first; they stay when the backend can't be reached
        PrefShare.getInstance().saveTempBackInfo("{\"result\":\"0\",\"data\":{\"causeStr\":\"Cached cause\"}}");
        PrefShare.getInstance().saveEmail("me@example.org");
        Intent intent = new Intent(app, ComplaintActivity.class).putExtra("templateId", "1002");
        backend.stop();
        ComplaintActivity screen = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
        AppStart.run(500);
        assertEquals(1, screen.bindingView.rvTag.getAdapter().getItemCount());
        // The backend is started again and assigned to the field so tearDown stops it. A second
        // screen then loads four causes and rewrites the cache.
        backend = AppStart.startBackend();
        screen = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
        AppStart.run(1000);
        RecyclerView tags = screen.bindingView.rvTag;
        assertEquals(4, tags.getAdapter().getItemCount());
        assertTrue(PrefShare.getInstance().getTempBackInfo().contains("Poor video quality"));
        assertEquals("me@example.org", screen.bindingView.etEmail.getText().toString());

        MakeFlowTest.tap(screen, R.id.btn_submit_back);
        // Submitting with no tag selected is refused with a toast.
        assertEquals("Please select a problem", ShadowToast.getTextOfLatestToast());
        // Tags toggle: on, on, off
        for (int tag : new int[]{0, 2, 0}) {
            tags.getChildAt(tag).performClick();
            AppStart.run(100);
        }
        assertEquals("Inappropriate content", screen.cause);
        tags.getChildAt(2).performClick();
        AppStart.run(100);
        // Deselecting the last selected tag leaves the cause empty.
        assertEquals("", screen.cause);
        tags.getChildAt(1).performClick();
        screen.bindingView.editContent.setText("blurry");
        // The counter shows the length of the text typed: "blurry" has 6 characters.
        assertEquals("6", screen.bindingView.tvPos.getText().toString());

        MakeFlowTest.tap(screen, R.id.btn_submit_back);
        AppStart.run(1000);
        // The report carries the template id from the intent, the selected tag's cause, the typed
        // text and the prefilled email under mailBox.
        Map<String, String> sent = backend.received.get("TemplateFeedback").get(0);
        assertEquals("1002", sent.get("templateId"));
        assertEquals("Poor video quality", sent.get("cause"));
        assertEquals("blurry", sent.get("content"));
        assertEquals("me@example.org", sent.get("mailBox"));
        assertTrue(screen.isFinishing());
    }
}
