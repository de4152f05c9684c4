/*
 * Exercises the messages screen that Home's bell opens: its System and Support tabs, their red
 * dots, the system list with pull-to-refresh, and sending text and pictures in the support chat.
 * Each test starts a Backend and launches MainActivity once through openMessages, then reopens
 * PushMsgActivity by tapping the bell again. The backend's stored news and its MessageStatus reply
 * show what reached the server, apart from what the screen displays. Reflection is used twice: to
 * zero the picker's static click timer and to call the refresh listener the system page
 * registered, without any touch gesture.
 */
package com.torravia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.PrefShare;
import com.torravia.AppStart;
import com.torravia.R;
import com.torravia.home.HomeFragment;
import com.torravia.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Messages: the screen from Home's bell, system messages and the support conversation (issue 10). */
@RunWith(RobolectricTestRunner.class)
public class PushMsgTest {
    private Backend backend;
    /**
     * Launched on the first openMessages call and kept, so later calls tap the same Home bell and
     * messageStatus has a context.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        PrefShare.getInstance().onDestroy();
        // The picker ignores a call within 600 ms of the last one by the clock, which starts again in each test
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so it is set on null; zero puts the first picker call of this test
        // far from any earlier one.
        lastClick.set(null, 0L);
        backend = AppStart.startBackend();
        AppStart.longVideos();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // Taps Home's bell and lets the messages screen load
    private PushMsgActivity openMessages() {
        if (main == null) {
            main = (MainActivity) AppStart.launch();
        }
        AppStart.find(main.getSupportFragmentManager(), HomeFragment.class).bindingView.frSms.performClick();
        // Takes the activity the bell started, then runs for 1500 ms so its tabs and first page
        // have loaded before the caller asserts.
        PushMsgActivity push = (PushMsgActivity) AppStart.next();
        AppStart.run(1500);
        return push;
    }

    private SupportFragment openSupport(PushMsgActivity push) {
        // Selecting the second tab is what marks support as read in the first test; the fragment
        // is looked up only after the run, once it has been attached.
        push.bindingView.tabLayout.getTabAt(1).select();
        AppStart.run(1500);
        return AppStart.find(push.getSupportFragmentManager(), SupportFragment.class);
    }

    private String messageStatus() throws Exception {
        // Calls the MessageStatus service synchronously through blockingFirst and returns the raw
        // body, so tests can check the server's red-dot flags apart from the UI; main must already
        // be set by openMessages.
        return HttpClient.Builder.getHttpService().MessageStatus(RequestInfoModel.getInstance(main).getMessageStatusModel())
                .blockingFirst().string();
    }

    private static List<String> texts(View view) {
        return AppStart.visibleTexts(view);
    }

    /**
     * Builds one system-news record in the shape the backend stores; imageFormat 1 with an image
     * URL and 0 with an empty one give the two row layouts, checked through the _1 and _0 view
     * ids.
     */
    private static Map<String, Object> news(int imageFormat, String title, String image) {
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("messageType", "System");
        news.put("imageFormat", imageFormat);
        news.put("systemTime", 1699963200L); // November 14, 2023, noon UTC
        news.put("readMark", "0");
        news.put("pushTitle", title);
        news.put("pushContent", title + " text");
        news.put("pushImg", image);
        news.put("pushHeadImgUrl", "");
        return news;
    }

    // What the layout does when the list is pulled down: shows its spinner and calls the listener the page gave it
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // mListener is private in SwipeRefreshLayout; reading it yields the listener the fragment
        // set, and setRefreshing(true) first lets the test see the fragment turn the spinner off
        // when loading ends.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void bellOpensSystemAndSupportTabsWhoseDotGoesWhenSupportIsRead() throws Exception {
        PushMsgActivity push = openMessages();
        assertEquals("System", push.bindingView.tabLayout.getTabAt(0).getText());
        assertEquals("Support", push.bindingView.tabLayout.getTabAt(1).getText());
        // Back finishes the screen; the next openMessages starts a new PushMsgActivity from the
        // same main screen.
        push.bindingView.backBtn.performClick();
        assertTrue(push.isFinishing());

        // support's greeting is unread
        push = openMessages();
        assertEquals(View.VISIBLE, push.bindingView.tvDotSup.getVisibility());
        openSupport(push);
        assertEquals(View.INVISIBLE, push.bindingView.tvDotSup.getVisibility());
        // The dot clears on the server as well: MessageStatus now reports userRedDot 0, and a
        // freshly opened screen shows it hidden.
        assertTrue(messageStatus().contains("\"userRedDot\":\"0\""));
        push.bindingView.backBtn.performClick();

        push = openMessages();
        assertEquals(View.INVISIBLE, push.bindingView.tvDotSup.getVisibility());
    }

    @Test
    public void systemMessagesEmptyThenRefreshedWithAndWithoutImageAndRead() throws Exception {
        // Emptying the backend's news first makes the list load empty, so the empty view shows and
        // no refresh spinner is left running.
        backend.systemNews.clear();
        PushMsgActivity push = openMessages();
        SystemFragment system = AppStart.find(push.getSupportFragmentManager(), SystemFragment.class);
        assertEquals(View.VISIBLE, system.bindingView.noneData.getVisibility());
        assertFalse(system.bindingView.swipeLayoutPush.isRefreshing());

        backend.pushNews(news(1, "Beside", backend.url + "/media/sample.jpg"));
        backend.pushNews(news(0, "Plain", ""));
        // Pushed news raises the system dot on the server before any refresh has happened.
        assertTrue(messageStatus().contains("\"systemRedDot\":\"1\""));
        pullDown(system.bindingView.swipeLayoutPush);
        AppStart.run(1500);
        assertFalse(system.bindingView.swipeLayoutPush.isRefreshing());
        assertEquals(View.GONE, system.bindingView.noneData.getVisibility());
        RecyclerView list = system.bindingView.rvListPush;
        // newest first, then the footer
        assertEquals(3, list.getAdapter().getItemCount());
        View plain = list.getChildAt(0);
        assertEquals("Plain", ((android.widget.TextView) plain.findViewById(R.id.tv_subtitle_0)).getText().toString());
        // The row shows the push time as month name, day, comma and year, with no space after the
        // comma.
        assertEquals("November 14,2023", ((android.widget.TextView) plain.findViewById(R.id.tv_time_0)).getText().toString());
        assertEquals(View.GONE, plain.findViewById(R.id.img_content_0).getVisibility());
        View beside = list.getChildAt(1);
        assertEquals("Beside", ((android.widget.TextView) beside.findViewById(R.id.tv_subtitle_1)).getText().toString());
        assertEquals("November 14,2023", ((android.widget.TextView) beside.findViewById(R.id.tv_time_1)).getText().toString());

        // opening the system page again clears its red dot
        push.bindingView.backBtn.performClick();
        openMessages();
        assertTrue(messageStatus().contains("\"systemRedDot\":\"0\""));
    }

    @Test
    public void supportConversationSendsTextAndPictureThroughTheUpload() throws Exception {
        PushMsgActivity push = openMessages();
        SupportFragment support = openSupport(push);
        assertTrue(texts(support.bindingView.rvSupport).contains("Hi! How can we help you?"));

        // A blank field is refused with a toast and nothing is added, so the adapter still holds
        // only the greeting.
        support.bindingView.btnSend.performClick();
        assertEquals("Can't send blank message", ShadowToast.getTextOfLatestToast());
        assertEquals(1, support.bindingView.rvSupport.getAdapter().getItemCount());

        support.bindingView.etContent.setText("Where is my video?");
        support.bindingView.btnSend.performClick();
        // Sending clears the input at once, before the server has answered.
        assertEquals("", support.bindingView.etContent.getText().toString());
        AppStart.run(1000);

        // Permissions are granted just before sendPic, which opens the picture picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        support.bindingView.sendPic.performClick();
        AppStart.run(500);
        File picture = new File(push.getFilesDir(), "shot.jpg");
        // A real JPEG is copied into app storage and passed straight to the picker's result
        // listener, as if the user had chosen it; the listener then sends it and adds a picture
        // row.
        Files.copy(Paths.get("stubs/backend/media/sample.jpg"), picture.toPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(LocalMedia.generateLocalMedia(push, picture.getAbsolutePath()));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        AppStart.run(1000);
        // Greeting, text and picture make three rows; row 2 shows the picture card and hides the
        // text card.
        assertEquals(3, support.bindingView.rvSupport.getAdapter().getItemCount());
        View pictureRow = support.bindingView.rvSupport.getLayoutManager().findViewByPosition(2);
        assertEquals(View.VISIBLE, pictureRow.findViewById(R.id.cv_pic).getVisibility());
        assertEquals(View.GONE, pictureRow.findViewById(R.id.cv_content).getVisibility());

        // both reached the server: the conversation loaded again holds them
        push.bindingView.backBtn.performClick();
        // A new screen loads the conversation from the server again, so three rows here prove both
        // sends were stored.
        support = openSupport(openMessages());
        assertEquals(3, support.bindingView.rvSupport.getAdapter().getItemCount());
        assertTrue(texts(support.bindingView.rvSupport).contains("Where is my video?"));
        pictureRow = support.bindingView.rvSupport.getLayoutManager().findViewByPosition(2);
        assertEquals(View.VISIBLE, pictureRow.findViewById(R.id.cv_pic).getVisibility());

        // a message the server cannot take
        backend.stop();
        support.bindingView.etContent.setText("Hello?");
        support.bindingView.btnSend.performClick();
        AppStart.run(2000);
        // With the server stopped, the send fails during the run and a toast reports it.
        assertEquals("sending failed", ShadowToast.getTextOfLatestToast());
    }
}
