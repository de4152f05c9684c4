/*
 * Drives the Creator tab of a launched MainActivity through Robolectric against a local backend.
 * Each test picks a video by tapping select and then feeding a file straight into the picker's
 * result callback, lets the looper run, and checks the progress label, buttons and popups. The
 * pick helpers point HttpUtils.baseUrl at the server that should receive the upload, so steps that
 * switch servers restore it to backend.url in finally blocks. openCreator must run before any
 * helper that reads creator. setUp resets the picker's click clock and starts a new backend, and
 * tearDown stops that backend.
 */
package com.torravia.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;


import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.selvenor.entitys.UserTemplateBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.http.HttpClient;
import com.selvenor.http.HttpUtils;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.PrefShare;
import com.torravia.AppStart;
import com.torravia.main.MainActivity;
import com.torravia.me.MeEditActivity;
import com.torravia.me.MeFragment;
import com.torravia.me.MeTemplateFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;

/** The Creator tab: pick a video, upload it, submit it as a template (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class CreatorTest {
    /**
     * Started anew in each setUp and stopped in tearDown; its url is the default target for
     * uploads and submits.
     */
    private Backend backend;
    private MainActivity main;
    /**
     * Set only by openCreator, so every helper that reads bindingView needs that call first.
     */
    private CreatorFragment creator;

    @Before
    public void setUp() throws Exception {
        PrefShare.getInstance().onDestroy();
        // The picker ignores a call within 600 ms of the last one by the clock, which starts again in each test
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        backend = AppStart.startBackend();
        AppStart.longVideos();
        // The launched screen is cast to MainActivity because its tab layout and fragment manager
        // are read from it.
        main = (MainActivity) AppStart.launch();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void openCreator() {
        // Tab index 2 is the Creator tab; 1000 ms of looper time lets the fragment be created
        // before it is looked up by class.
        main.bindingView.tabLayout.getTabAt(2).select();
        AppStart.run(1000);
        creator = AppStart.find(main.getSupportFragmentManager(), CreatorFragment.class);
    }

    private void grantStorage() {
        // Granting both storage permissions on the application shadow makes the next tap on select
        // open the gallery instead of the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // Taps "select file" and answers the gallery the way the picker does: its result callback gets the chosen file
    private void pick(String name) throws Exception {
        pick(name, backend.url);
    }

    // server: where the upload goes
    private void pick(String name, String server) throws Exception {
        // The tap must start the picker's activity; without the permission grant the next started
        // intent would be the permission request, and the class check below fails.
        creator.bindingView.selectFile.performClick();
        AppStart.run(300);
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        File file = new File(main.getFilesDir(), name);
        // Files.copy fails when the target already exists, so each pick within one test uses a new
        // file name.
        Files.copy(Paths.get("stubs/backend/media/sample.mp4"), file.toPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(LocalMedia.generateLocalMedia(main, file.getAbsolutePath()));
        // Set before the callback because the upload starts from the result; callers that pass
        // another server restore baseUrl afterwards.
        HttpUtils.baseUrl = server;
        // The selector config left by the tap holds the fragment's listener; calling it with a
        // one-item list acts as if the user chose that file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    private String progress() {
        // The label reads like "Progress: 100%", and tests compare the whole string.
        return creator.bindingView.tvProgress.getText().toString();
    }

    // The OK button of the popup on top
    private void popupOk() {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The popup on top is taken to be the decor view's last child, and its btn_ok is tapped.
        decor.getChildAt(decor.getChildCount() - 1).findViewById(com.torravia.R.id.btn_ok).performClick();
    }

    private boolean shows(String text) {
        // True only when some visible text in the window, popups included, equals this text
        // exactly.
        return AppStart.visibleTexts(main.getWindow().getDecorView()).contains(text);
    }

    /**
     * Covers the whole path for a new user: permission request, pick and upload, submit, the
     * profile prompt, and the template listed under Me.
     */
    @Test
    public void uploadedVideoIsSubmittedAndShowsInTheUsersTemplates() throws Exception {
        openCreator();
        creator.bindingView.selectFile.performClick();
        AppStart.run(300);
        // no storage permission yet: it is asked for, and no gallery opens
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertTrue(Arrays.asList(ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // No second activity was started, so the gallery did not open alongside the permission
        // request.
        assertNull(shadowOf(main).getNextStartedActivity());
        grantStorage();

        pick("clip.mp4");
        // The picker settings are read back from the config the tap left behind: video only,
        // single choice.
        SelectorConfig gallery = SelectorProviders.getInstance().getSelectorConfig();
        assertEquals(SelectMimeType.ofVideo(), gallery.chooseMode);
        assertEquals(SelectModeConfig.SINGLE, gallery.selectionMode);
        // 2000 ms lets the upload to backend finish; the checks below are the state at 100%: check
        // mark drawn, progress row shown, select disabled, btnSubBg hidden.
        AppStart.run(2000);
        assertNotNull(creator.bindingView.imgChecked.getDrawable());
        assertEquals("Progress: 100%", progress());
        assertEquals(View.VISIBLE, creator.bindingView.relPros.getVisibility());
        assertFalse(creator.bindingView.selectFile.isEnabled());
        assertEquals(View.GONE, creator.bindingView.btnSubBg.getVisibility());

        creator.bindingView.etTitle.setText("My dance");
        creator.bindingView.btnUpload.performClick();
        AppStart.run(1500);
        // a new user has not completed the profile yet
        assertTrue(shows("Please complete your profile to pass the review quickly."));
        // Submitting hides the progress row and enables select again, so the form is ready for
        // another file.
        assertEquals(View.INVISIBLE, creator.bindingView.relPros.getVisibility());
        assertTrue(creator.bindingView.selectFile.isEnabled());

        popupOk();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(MeEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra("mUserBean"));
        // OK on the profile prompt opens MeEditActivity with the user bean, and the title field
        // was emptied by the submit.
        assertEquals("", creator.bindingView.etTitle.getText().toString());

        // Me > Template lists the submitted file
        main.bindingView.tabLayout.getTabAt(4).select();
        AppStart.run(1000);
        MeFragment me = AppStart.find(main.getSupportFragmentManager(), MeFragment.class);
        me.bindingView.tabLayout.getTabAt(1).select();
        AppStart.run(1500);
        // MeTemplateFragment is a child of MeFragment, so it is found in MeFragment's child
        // fragment manager rather than the activity's.
        MeTemplateFragment templates = AppStart.find(me.getChildFragmentManager(), MeTemplateFragment.class);
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) templates.bindingView.revMeRet.getAdapter()).getData();
        // Exactly one row, the template just submitted, whose video URL lies under backend's
        // /files/ path and ends in .mp4.
        assertEquals(1, rows.size());
        String url = ((UserTemplateBean.DataDTO.TemplateItemDTO) rows.get(0)).getVideoUrl();
        assertTrue(url, url.startsWith(backend.url + "/files/") && url.endsWith(".mp4"));
    }

    /**
     * Runs with a completed profile through the agreement popup, the progress gate, format checks,
     * cancel during an upload, a submit the server rejects, a normal submit, and an upload the
     * server refuses.
     */
    @Test
    public void submitWaitsForTheWholeUploadAndCancelStopsIt() throws Exception {
        // a user whose profile is complete
        HttpClient.Builder.getHttpService().UserInfoSubmit(RequestInfoModel.getInstance(main)
                .setUserInfoSubmitData("", "Ann", "ann@example.com")).blockingFirst().close();
        openCreator();
        grantStorage();

        // the agreement button shows the agreement; OK closes it
        creator.bindingView.btnAgreement.performClick();
        AppStart.run(300);
        assertTrue(shows(main.getString(com.torravia.R.string.upload_agreement_text)));
        popupOk();
        assertFalse(shows(main.getString(com.torravia.R.string.upload_agreement_text)));

        // progress is shown from the upload's events; below 100 % submit does nothing
        EventBus.getDefault().post(new EventBroadcast(118, 1000L, 999L));
        AppStart.run(100);
        // The event's 1000 and 999 make 99.9%, which the label shows as 99%, so it drops the
        // fraction rather than rounding up.
        assertEquals("Progress: 99%", progress());
        creator.bindingView.btnUpload.performClick();
        AppStart.run(500);
        // No loading popup was made, so submit returned before sending any request.
        assertNull(creator.loadingPopup);

        // a format the upload does not take
        pick("clip.mov");
        // The .mov file is refused before any upload, and the reason is shown as a toast.
        AppStart.run(1000);
        assertEquals("This format is not supported", ShadowToast.getTextOfLatestToast());
        creator.bindingView.tvCancel.performClick();
        // Cancel after the refusal enables select again.
        assertTrue(creator.bindingView.selectFile.isEnabled());
        // a GIF is taken whatever the case of its suffix
        AppStart.run(600);
        // The 600 ms wait before this pick clears the picker's double-tap window left by the
        // previous pick.
        pick("anim.GIF");
        AppStart.run(2000);
        assertEquals("Progress: 100%", progress());
        creator.bindingView.tvCancel.performClick();

        // cancel while the upload is under way (a server that never answers)
        List<Socket> accepted = new CopyOnWriteArrayList<>();
        // Port 0 picks a free port; the socket accepts connections but never reads or replies, so
        // the upload stays under way.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // Accepting on its own thread lets the test see that the upload reached the server;
            // the loop ends when the socket closes and accept throws.
            Thread acceptor = new Thread(() -> {
                try {
                    while (true) {
                        accepted.add(silent.accept());
                    }
                } catch (Exception ignored) {
                }
            });
            // As a daemon, the thread cannot keep the JVM alive if accept is still blocked.
            acceptor.setDaemon(true);
            acceptor.start();
            pick("stuck.mp4", "http://127.0.0.1:" + silent.getLocalPort());
            // Polls up to 100 times 50 ms, 5 s in all, until a connection has arrived.
            for (int i = 0; i < 100 && accepted.isEmpty(); i++) {
                AppStart.run(50);
            }
            assertFalse(accepted.isEmpty());
            // Cancel while the connection is open shows Canceled, hides the progress row, enables
            // select and leaves proView with no children.
            creator.bindingView.tvCancel.performClick();
            AppStart.run(1000);
            assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, creator.bindingView.relPros.getVisibility());
            assertTrue(creator.bindingView.selectFile.isEnabled());
            assertEquals(0, creator.bindingView.proView.getChildCount());
        } finally {
            // Runs even when an assertion above failed, so later steps talk to backend and no
            // accepted socket stays open.
            HttpUtils.baseUrl = backend.url;
            for (Socket socket : accepted) {
                socket.close();
            }
        }

        // uploaded in full, but the server refuses the submit (it holds no such file): nothing is shown, the form stays
        AppStart.run(600);
        // The earlier wait of 600 ms clears the double-tap window again before this pick.
        pick("again.mp4");
        AppStart.run(2000);
        creator.bindingView.etTitle.setText("Mine");
        // A second Backend has not received the uploaded file, so submitting to it is refused.
        Backend other = new Backend().start();
        try {
            HttpUtils.baseUrl = other.url;
            creator.bindingView.btnUpload.performClick();
            AppStart.run(1500);
        } finally {
            HttpUtils.baseUrl = backend.url;
            other.stop();
        }
        // The approval message did not appear and progress stays at 100%, so the same uploaded
        // file can still be submitted.
        assertFalse(shows("After the template is approved,you can use the template to swap your face. Please check the review progress in “Me”-”Template“."));
        assertEquals("Progress: 100%", progress());

        // submitted: the popup tells what happens next; OK opens no profile editor
        creator.bindingView.btnUpload.performClick();
        // Back on backend, which holds the file, the same upload is submitted and the approval
        // message shows.
        AppStart.run(1500);
        assertTrue(shows("After the template is approved,you can use the template to swap your face. Please check the review progress in “Me”-”Template“."));
        popupOk();
        // No activity starts from OK, unlike the profile prompt for a new user.
        assertNull(shadowOf(main).getNextStartedActivity());

        // a file the server refuses once it has it all leaves nothing to submit, not the file sent before
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Reads the whole body first so the upload completes, then answers status 200 with a JSON
        // body whose msgInfo the app shows as a toast.
        refusing.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] reply = "{\"result\":\"-1\",\"msgInfo\":\"Refused\"}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        refusing.start();
        try {
            AppStart.run(600);
            pick("refused.mp4", "http://127.0.0.1:" + refusing.getAddress().getPort());
            AppStart.run(2000);
        } finally {
            HttpUtils.baseUrl = backend.url;
            // stop(0) closes the server without waiting for open exchanges.
            refusing.stop(0);
        }
        assertEquals("Refused", ShadowToast.getTextOfLatestToast());
        // Submit after the refusal shows no approval message, so the file sent to backend earlier
        // is not submitted again.
        creator.bindingView.btnUpload.performClick();
        AppStart.run(1500);
        assertFalse(shows("After the template is approved,you can use the template to swap your face. Please check the review progress in “Me”-”Template“."));
    }
}
