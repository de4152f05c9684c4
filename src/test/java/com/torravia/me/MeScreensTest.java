/*
 * Robolectric tests for the Me tab and the screens it opens, run against a local Backend and the
 * app's database. setUp resets the preferences, the database and EventBus singletons and the
 * activity stack, then starts a backend. The public static helpers openMeTab, fragment and item
 * are reused by other test classes to reach the tab, find nested fragments and get laid-out list
 * rows. record inserts local generation records, uploadTemplate submits templates through the
 * app's own request model, and backendUser and listedOrderCodes read server state directly. The
 * tests compare what the screens show and store with what the backend received or returns.
 */
package com.torravia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selvenor.entitys.HeadBean;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.entitys.UserBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.PrefShare;
import com.torravia.AppStart;
import com.torravia.MyApplication;
import com.torravia.R;
import com.torravia.main.MainActivity;
import com.torravia.make.SelectPhotoActivity;
import com.torravia.make.TemplateActivity;
import com.torravia.video.CacheDownload;
import com.torravia.vip.VipMarkActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import backend.Backend;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The Me tab with its Production and Template pages, and the profile, settings, account, feedback and web screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MeScreensTest {
    private Backend backend;
    private MySQLManager db;

    @Before
    public void setUp() throws Exception {
        PrefShare.getInstance().onDestroy();
        AppStart.reset(MySQLManager.class, "mInstance");
        // The default EventBus instance is reset so subscribers registered by earlier tests do not
        // receive the events posted here.
        AppStart.reset(EventBus.class, "defaultInstance");
        // The static activity stack is emptied so activities from earlier tests are not kept in
        // it.
        AppManager.activityStack.clear();
        backend = AppStart.startBackend();
        db = MySQLManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Switches the pager to page 4 without animation, then runs the looper for 1500 ms so the page
     * and its requests can load before the caller reads views.
     */
    public static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bindingView.viewPager.setCurrentItem(4, false);
        AppStart.run(1500);
        return main;
    }

    /**
     * For each top-level fragment, its child fragments are checked before the fragment itself, and
     * the first instance of cls found is returned. Only one level of nesting is searched, and the
     * result is null when nothing matches.
     */
    public static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) {
                    return cls.cast(c);
                }
            }
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * Scrolling first and then running the looper gets the row bound before its holder is looked
     * up; a row that is still not laid out makes findViewHolderForAdapterPosition return null.
     * Scrolling to the last position is also how the tests trigger loading the next page.
     */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppStart.run(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // screen, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * saveTime is stored as a string of epoch milliseconds, moved back by savedAgo. For example, 6
     * * 60 * 1000 makes a record six minutes old. Result and gif URLs point at the backend's media
     * files.
     */
    private GenerateVideoInfo record(String status, long savedAgo) {
        GenerateVideoInfo info = new GenerateVideoInfo();
        info.setSwapStatus(status);
        info.setSaveTime(String.valueOf(System.currentTimeMillis() - savedAgo));
        info.setResultUrl(backend.url + "/media/sample.mp4");
        info.setGifUrl(backend.url + "/media/sample.gif");
        info.setIsSample("1");
        db.insertData(info);
        return info;
    }

    // Uploads a picture and submits it as a template, as the Creator page does
    private void uploadTemplate(String title) throws Exception {
        // The upload needs a real file, so a three-byte temp file is written.
        File img = File.createTempFile("tpl", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        CompletableFuture<String> url = new CompletableFuture<>();
        RequestInfoModel model = RequestInfoModel.getInstance(RuntimeEnvironment.getApplication());
        // The upload answers on a callback thread. The future carries the returned template URL,
        // or the failure, back to this thread.
        model.UploadTemplate(img.getPath(), "2", ".jpg", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                url.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                url.complete(new Gson().fromJson(response.body().string(), HeadBean.class).getTemplateUrl());
            }
        });
        // url.get() blocks until the upload answers and throws if it failed. The submit call is
        // then made synchronously, and its response is closed.
        HttpClient.Builder.getHttpService().TemplateSubmit(model.getTemplateSubmitModel(url.get(), title, "")).blockingFirst().close();
    }

    @Test
    public void meTabShowsTheProfileAndPagesTheProductionsNewestFirst() throws Exception {
        // The records are one processing record six minutes old, ten done records one minute old,
        // and one processing record saved now: twelve in all.
        record("0", 6 * 60 * 1000);
        for (int i = 0; i < 10; i++) {
            record("1", 60 * 1000);
        }
        GenerateVideoInfo processing = record("0", 0);
        MainActivity main = openMeTab();
        MeFragment me = fragment(main, MeFragment.class);
        Map<String, Object> user = backendUser();
        assertEquals("User " + user.get("aid"), me.bindingView.tvName.getText().toString());
        assertEquals("AID:" + user.get("aid"), me.bindingView.tvId.getText().toString());

        ProductionFragment production = fragment(main, ProductionFragment.class);
        RecyclerView list = production.bindingView.revMeRet;
        MeItemAdapter adapter = (MeItemAdapter) list.getAdapter();
        // Only the first ten of the twelve records are loaded at first.
        assertEquals(10, adapter.getData().size());
        // The list is newest first, so the record saved last heads it.
        assertEquals(processing.getId(), adapter.getData().get(0).getId());
        assertEquals("[Processing...]", AppStart.visibleTexts(item(list, 0)).toString());
        item(list, 0).performClick();
        assertEquals("Processing...", ShadowToast.getTextOfLatestToast());
        // Tapping a processing row only shows a toast and opens no screen.
        assertNull(nextStarted());
        // A new record refreshes the list (tag 113, as the generation posts it); paging goes on afterwards
        EventBus.getDefault().post(new EventBroadcast(113, ""));
        AppStart.run(300);
        // Scrolling to the last row loads the next page, which brings the list to all twelve
        // records.
        item(list, adapter.getItemCount() - 1);
        assertEquals(12, adapter.getData().size());
        // Still processing after five minutes: shown and stored as failed
        assertEquals("[Failed]", AppStart.visibleTexts(item(list, 11)).toString());
        assertEquals("2", db.queryGenerateVideoInfoLimit(1).get(1).getSwapStatus());

        GenerateVideoInfo done = adapter.getData().get(1);
        item(list, 1).performClick();
        Intent result = nextStarted();
        assertEquals(VideoResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("retType"));
        assertEquals("15", result.getStringExtra("operationType"));
        // The result screen receives the tapped record itself, matched here by id.
        assertEquals(done.getId(), ((GenerateVideoInfo) result.getSerializableExtra("videoResult")).getId());

        // Deleting a done one also drops its cached video (cached as the result screen does)
        CacheDownload.getInstance().startDownload(MyApplication.getProxyCacheServer().getProxyUrl(done.getResultUrl()), new CacheDownload.CacheCallBack() {
            @Override
            public void onError() {
            }

            @Override
            public void onResponse() {
            }
        });
        AppStart.run(1500);
        assertTrue(MyApplication.getProxyCacheServer().isCached(done.getResultUrl()));
        item(list, 1).findViewById(R.id.btn_delete).performClick();
        // After the delete the adapter holds 11 rows, and the two query pages together hold 11
        // records: twelve minus the deleted one.
        assertEquals(11, adapter.getData().size());
        assertEquals(11, db.queryGenerateVideoInfoLimit(0).size() + db.queryGenerateVideoInfoLimit(1).size());
        assertFalse(MyApplication.getProxyCacheServer().isCached(done.getResultUrl()));

        me.bindingView.btnSetting.performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        me.bindingView.llEdit.performClick();
        Intent edit = nextStarted();
        assertEquals(MeEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the loaded user, whose aid matches the backend's.
        assertEquals(user.get("aid"), ((UserBean) edit.getSerializableExtra("mUserBean")).getData().getAid());
    }

    private Map<String, Object> backendUser() throws IOException {
        RequestInfoModel model = RequestInfoModel.getInstance(RuntimeEnvironment.getApplication());
        // Calls the user center synchronously with the model's request data and returns the
        // reply's data object as a map.
        String reply = HttpClient.Builder.getHttpService().UserCenter(model.setUserCenterData()).blockingFirst().string();
        return (Map<String, Object>) new Gson().fromJson(reply, Map.class).get("data");
    }

    @Test
    public void profileFallsBackToTheCachedCopyWhenUserCenterFails() {
        // A cached user reply is saved, then the backend is stopped, so the user center call fails
        // and the tab must show the cached name "Kept" and "AID:a7".
        PrefShare.getInstance().saveUserInfo("{\"result\":\"0\",\"data\":{\"name\":\"Kept\",\"aid\":\"a7\"}}");
        backend.stop();
        MeFragment me = fragment(openMeTab(), MeFragment.class);
        assertEquals("Kept", me.bindingView.tvName.getText().toString());
        assertEquals("AID:a7", me.bindingView.tvId.getText().toString());
    }

    @Test
    public void templatePageListsTheUploadsWithStatusOpensFinishedOnesAndDeletes() throws Exception {
        // Twelve templates, T0 to T11, are uploaded. The review calls then give T2 and T4 status 4
        // (T2 with the reason "Blurry") and T3 and T5 status 3.
        for (int i = 0; i < 12; i++) {
            uploadTemplate("T" + i);
        }
        backend.review("T2", 4, "Blurry");
        backend.review("T4", 4, "");
        backend.review("T3", 3, "");
        backend.review("T5", 3, "");
        MainActivity main = openMeTab();
        fragment(main, MeFragment.class).bindingView.viewPager.setCurrentItem(1, false);
        AppStart.run(1000);
        RecyclerView list = fragment(main, MeTemplateFragment.class).bindingView.revMeRet;
        MeTemplateItemAdapter adapter = (MeTemplateItemAdapter) list.getAdapter();
        // The first page shows ten templates, and scrolling to the end loads the other two.
        assertEquals(10, adapter.getData().size());
        item(list, adapter.getItemCount() - 1);
        assertEquals(12, adapter.getData().size());

        // Newest first: T11 .. T0; T5 (done) at 6, T4 (failed) at 7, T3 (done) at 8, T2 (failed) at 9
        item(list, 0).performClick();
        // T11 has no review, so tapping its row opens nothing.
        assertNull(nextStarted());
        assertEquals("[Failed, Blurry]", AppStart.visibleTexts(item(list, 9)).toString());
        item(list, 8).performClick();
        Intent open = nextStarted();
        assertEquals(TemplateActivity.class.getName(), open.getComponent().getClassName());
        // Row 8 (T3) comes after row 6 (T5) among the finished rows. Both the position extra and
        // index 1 of the passed list point at it.
        assertEquals(1, open.getIntExtra("mPosition", -1));
        assertEquals(adapter.getData().get(8).getTemplateId(),
                ((List<HomePageNewBean.DataDTO.BannerItemDTO>) open.getSerializableExtra("bannerItem")).get(1).getTemplateId());

        String failed = adapter.getData().get(9).getOrderCode();
        // Deleting the failed T2 row removes it from the list and from the server's list.
        item(list, 9).findViewById(R.id.btn_delete).performClick();
        AppStart.run(1000);
        assertEquals(11, adapter.getData().size());
        assertFalse(listedOrderCodes().contains(failed));
        // A delete the server refuses (T4 is already gone there) keeps the row
        RequestInfoModel model = RequestInfoModel.getInstance(RuntimeEnvironment.getApplication());
        String gone = adapter.getData().get(7).getOrderCode();
        // T4 is deleted on the server first, so the app's own delete of row 7 is refused. The row
        // stays, still holding T4's order code.
        HttpClient.Builder.getHttpService().DeleteUserTemplate(model.getDeleteUserTemplateModel(gone)).blockingFirst().close();
        item(list, 7).findViewById(R.id.btn_delete).performClick();
        AppStart.run(1000);
        assertEquals(11, adapter.getData().size());
        assertEquals(gone, adapter.getData().get(7).getOrderCode());
    }

    private String listedOrderCodes() throws IOException {
        RequestInfoModel model = RequestInfoModel.getInstance(RuntimeEnvironment.getApplication());
        // Fetches the first page of up to 50 templates as raw text, enough for all twelve, so a
        // removed order code no longer appears in it.
        return HttpClient.Builder.getHttpService().UserTemplateList(model.getUserTemplateListModel("1", "50")).blockingFirst().string();
    }

    @Test
    public void editProfileSavesWhenTheKeyboardClosesAndUploadsThePickedAvatar() throws Exception {
        MeFragment me = fragment(openMeTab(), MeFragment.class);
        me.bindingView.llEdit.performClick();
        MeEditActivity edit = (MeEditActivity) AppStart.next();
        // The keyboard takes the lower part of the window while it is open
        View decor = edit.getWindow().getDecorView();
        Display display = ShadowDisplay.getDefaultDisplay();
        int height = display.getHeight();
        InputMethodManager imm = (InputMethodManager) edit.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the keyboard shows, the handler shrinks the display by 300 px and relayouts, and
        // when it hides it restores the height. The window height therefore tracks the keyboard,
        // which is the signal this screen saves on.
        shadowOf(imm).setSoftInputVisibilityHandler(visible -> {
            shadowOf(display).setHeight(visible ? height - 300 : height);
            decor.requestLayout();
        });
        edit.bindingView.etEmail.requestFocus();
        imm.showSoftInput(edit.bindingView.etEmail, 0);
        AppStart.run(300);
        edit.bindingView.etEmail.setText("nora@example.org");
        // The Done action closes the keyboard. The save must then reach the backend and the local
        // preference alike.
        edit.bindingView.etEmail.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppStart.run(1500);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("nora@example.org", backendUser().get("mailBox"));
        assertEquals("nora@example.org", PrefShare.getInstance().getEmail());

        edit.findViewById(R.id.cv_head).performClick();
        // Tapping the avatar starts SelectPhotoActivity for a result. The test answers with result
        // code 210 and the picked file's path under pathImg.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        ShadowToast.reset();
        shadowOf(edit).receiveResult(pick, 210, new Intent().putExtra("pathImg", photo.getPath()));
        AppStart.run(2000);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        String avatar = (String) backendUser().get("imgUrl");
        assertTrue(avatar, avatar.startsWith(backend.url + "/files/"));
        // The avatar upload leaves the email saved earlier unchanged on the backend.
        assertEquals("nora@example.org", backendUser().get("mailBox"));

        // A failed upload saves nothing and takes the loading away
        backend.stop();
        ShadowToast.reset();
        shadowOf(edit).receiveResult(pick, 210, new Intent().putExtra("pathImg", photo.getPath()));
        // With the backend stopped, the upload fails. No "Saved" toast appears, and the loading
        // popup is taken off the window.
        AppStart.run(3000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(edit.loadingPopup.isAttachedToWindow());
    }

    @Test
    public void settingsShowsVersionAndSupportMailAndOpensEachPage() {
        MeFragment me = fragment(openMeTab(), MeFragment.class);
        me.bindingView.btnSetting.performClick();
        SettingActivity settings = (SettingActivity) AppStart.next();
        assertEquals("V 2.0.4", settings.bindingView.tvVersion.getText().toString());
        settings.bindingView.tvCopy.performClick();
        assertEquals("copy successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("support@example.com", ((ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // The two arrays are paired by index: each row in rows must open the screen at the same
        // index in screens. Only the first two rows pass a url, to the privacy and terms pages.
        int[] rows = {R.id.rel_privacy, R.id.rel_user, R.id.feedback_rel, R.id.rel_account, R.id.noads_rel};
        Class<?>[] screens = {WebViewActivity.class, WebViewActivity.class, FeedBackActivity.class, AccountActivity.class, VipMarkActivity.class};
        Intent intent = null;
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (i < 2) {
                assertEquals(backend.url + (i == 0 ? "/privacy.html" : "/terms.html"), intent.getStringExtra("url"));
            }
        }
        // "no ads" opens the subscription page; a VIP user does not see it
        assertEquals("2", intent.getStringExtra("type"));
        assertEquals("1", intent.getStringExtra("jumpMark"));
        PrefShare.getInstance().saveVipMark("1");
        // A fresh settings screen is built after the VIP mark is saved, because the row's
        // visibility is checked only on the new screen.
        assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity.class).setup().get().bindingView.noadsRel.getVisibility());
    }

    @Test
    public void accountClearsTheCacheAndDeletesTheAccount() throws Exception {
        record("1", 0);
        record("1", 0);
        // An image is placed in the image cache folder so the clear action can be shown to remove
        // it.
        File image = new File(FileUtils.getImgCachePath(RuntimeEnvironment.getApplication()), "1.jpg");
        Files.write(image.toPath(), new byte[]{1});
        MainActivity main = openMeTab();
        ProductionFragment production = fragment(main, ProductionFragment.class);
        assertEquals(2, ((MeItemAdapter) production.bindingView.revMeRet.getAdapter()).getData().size());
        Activity account = Robolectric.buildActivity(AccountActivity.class).setup().get();

        account.findViewById(R.id.rel_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Clear Cache", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        // Confirming the dialog removes all records and the cached image. It also empties the open
        // Production list, which then shows its no-data view.
        confirm.findViewById(R.id.btn_empty).performClick();
        AppStart.run(300);
        assertFalse(confirm.isShowing());
        assertEquals(0, db.queryGenerateVideoInfoLimit(0).size());
        assertFalse(image.exists());
        assertEquals(0, ((MeItemAdapter) production.bindingView.revMeRet.getAdapter()).getData().size());
        assertEquals(View.VISIBLE, production.bindingView.linerNoneData.getVisibility());

        record("1", 0);
        PrefShare.getInstance().saveVipMark("1");
        account.findViewById(R.id.rel_delete).performClick();
        confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete Account", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_empty).performClick();
        // Deleting the account sends one CancleAccount request, drops the records and clears the
        // VIP mark. The main screen finishes only after a further delay, together with the account
        // screen.
        AppStart.run(1000);
        assertEquals(1, backend.received.get("CancleAccount").size());
        assertEquals(0, db.queryGenerateVideoInfoLimit(0).size());
        assertEquals("", PrefShare.getInstance().getVipMark());
        assertFalse(main.isFinishing());
        AppStart.run(1500);
        assertTrue(main.isFinishing() && account.isFinishing());
    }

    @Test
    public void feedbackSendsOnlyWithTextAndClosesUnlessTheRequestFails() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Submit is enabled only while the content is non-empty, and clearing the text disables it
        // again.
        assertFalse(feedback.bindingView.tvSubmit.isEnabled());
        feedback.bindingView.editContent.setText("Nice app");
        assertTrue(feedback.bindingView.tvSubmit.isEnabled());
        feedback.bindingView.editContent.setText("");
        assertFalse(feedback.bindingView.tvSubmit.isEnabled());

        feedback.bindingView.editContent.setText("Nice app");
        // With the backend stopped, the submit fails. A toast reports it and the screen stays
        // open, so the same text can be sent again.
        backend.stop();
        feedback.bindingView.tvSubmit.performClick();
        AppStart.run(3000);
        assertEquals("Network unavailable, please check your connection", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // The new backend is assigned to the field so tearDown stops it. The second click sends
        // the kept text and closes the screen.
        backend = AppStart.startBackend();
        feedback.bindingView.tvSubmit.performClick();
        AppStart.run(1500);
        assertEquals("submit successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Nice app", backend.received.get("Feedback").get(0).get("content"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void webPageLoadsTheUrlKeepsHttpInsideAndHandsOtherSchemesToTheSystem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", backend.url + "/terms.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = web.bindingView.webView;
        assertEquals(backend.url + "/terms.html", shadowOf(view).getLastLoadedUrl());
        // An http link returns true and is loaded inside the same WebView, and no other screen
        // starts.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, backend.url + "/privacy.html"));
        assertEquals(backend.url + "/privacy.html", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(web).getNextStartedActivity());
        // A mailto link is handed to the system as a browsable ACTION_VIEW intent. The WebView
        // keeps the page it last loaded.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:support@example.com"));
        Intent mail = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertTrue(mail.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertEquals(backend.url + "/privacy.html", shadowOf(view).getLastLoadedUrl());
    }
}
