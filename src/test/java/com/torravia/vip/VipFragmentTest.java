package com.torravia.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.gson.Gson;
import com.selvenor.entitys.InitBean;
import com.selvenor.utils.PrefShare;
import com.torravia.AppStart;
import com.torravia.R;
import com.torravia.googlebilling.BillingHelper;
import com.torravia.googlebilling.SubscribeBackListener;
import com.torravia.main.MainActivity;
import com.torravia.make.ProcessingActivity;
import com.torravia.me.WebViewActivity;
import com.torravia.startpage.AdBannerActivity;
import com.torravia.startpage.AdProcessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The subscription page (VIP tab and VipMarkActivity) and buying through Play Billing from each caller. */
@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest {
    private static final String FAILED = "Subscription failed, please try again.";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        PrefShare.getInstance().onDestroy();
        backend = AppStart.startBackend();
    }

    @After
    public void tearDown() {
        BillingHelper.getInstance().release();
        backend.stop();
    }

    private static <T extends Activity> T open(Class<T> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (java.io.Serializable) extras[i + 1]);
            }
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppStart.run(1500);
        return activity;
    }

    private static VipFragment page(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipFragment) {
                return (VipFragment) f;
            }
        }
        return null;
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.run(1000);
    }

    private List<String> sent(String endpoint, String key) {
        List<String> values = new ArrayList<>();
        for (Map<String, String> form : backend.received.getOrDefault(endpoint, new ArrayList<>())) {
            values.add(form.get(key));
        }
        return values;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Test only: Play answers the launched purchase flow of productId with code and purchases (Play here never gets that far). */
    private static void playAnswers(SubscribeBackListener listener, String productId, int code, String... tokens) throws Exception {
        BillingHelper helper = BillingHelper.getInstance();
        for (String[] pair : new String[][]{{"backListener", null}, {"mProductId", productId}}) {
            Field f = BillingHelper.class.getDeclaredField(pair[0]);
            f.setAccessible(true);
            f.set(helper, pair[1] == null ? listener : pair[1]);
        }
        List<Purchase> purchases = new ArrayList<>();
        for (String token : tokens) {
            purchases.add(new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":1}", "signature"));
        }
        ((PurchasesUpdatedListener) field(helper, "purchasesUpdatedListener"))
                .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), purchases);
        AppStart.run(1000);
    }

    private static boolean shows(Activity activity, String text) {
        return AppStart.visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void pageShowsSubscribeDetailVideoAndLinksAndCloses() {
        // As VideoResultActivity opens it
        VipMarkActivity activity = open(VipMarkActivity.class, "type", "1", "jumpMark", "1");
        AppStart.run(2000);
        VipFragment page = page(activity);
        assertEquals(2, page.bindingView.revProd.getAdapter().getItemCount());
        assertEquals("Week", ((TextView) page.bindingView.revProd.getChildAt(0).findViewById(R.id.product_info_tv)).getText());
        assertEquals(3, page.bindingView.revPresent.getAdapter().getItemCount());
        assertEquals("Go VIP", page.bindingView.tvFeeMarkTitle.getText().toString());
        assertEquals(backend.settings.get("feeContent"), page.bindingView.feeContentTv.getText().toString());
        assertNotNull(page.bindingView.bgVideo.getDrawable());
        assertTrue(page.bindingView.vipVideoPlayer.isInPlayingState());
        assertEquals(View.VISIBLE, page.bindingView.linSubFee.getVisibility());
        assertEquals(View.GONE, page.bindingView.tvVip.getVisibility());

        page.bindingView.termsRel.performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(backend.url + "/terms.html", terms.getStringExtra("url"));
        page.bindingView.privacyRel.performClick();
        assertEquals(backend.url + "/privacy.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        page.bindingView.btnCloseSub.performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pullToRefreshShowsTheNewDetailAndOfflineTheCachedOne() throws Exception {
        VipFragment page = page(open(VipMarkActivity.class, "type", "1"));
        backend.settings.put("feeContent", "New terms");
        ((SwipeRefreshLayout.OnRefreshListener) field(page.bindingView.svVip, "mListener")).onRefresh();
        AppStart.run(1500);
        assertEquals("New terms", page.bindingView.feeContentTv.getText().toString());
        assertFalse(page.bindingView.svVip.isRefreshing());

        backend.stop();
        page = page(open(VipMarkActivity.class, "type", "1"));
        assertEquals(2, page.bindingView.revProd.getAdapter().getItemCount());
        assertEquals("New terms", page.bindingView.feeContentTv.getText().toString());
    }

    @Test
    public void entryPageClosesToTheMainScreenAndAVipUserSeesAlreadyVip() {
        backend.settings.put("enterPage", "1");
        Activity screen = AppStart.launch();
        assertTrue(screen instanceof VipMarkActivity);
        page((VipMarkActivity) screen).bindingView.btnCloseSub.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        PrefShare.getInstance().saveVipMark("1");
        VipFragment page = page(open(VipMarkActivity.class, "type", "2"));
        assertEquals(View.GONE, page.bindingView.linSubFee.getVisibility());
        assertEquals(View.VISIBLE, page.bindingView.tvVip.getVisibility());
    }

    @Test
    public void productTapOrdersItAndEachUnpaidAnswerReportsFailure() throws Exception {
        VipMarkActivity activity = open(VipMarkActivity.class, "type", "1", "jumpMark", "1");
        VipFragment page = page(activity);
        tap(page.bindingView.revProd, 1);
        // An order code, then Play Billing answers unavailable (no Play Store here)
        assertEquals(Arrays.asList("vip_year"), sent("GetOrderCode", "productId"));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertNull(field(BillingHelper.getInstance(), "backListener"));

        // The fee switch picks the group's other product
        page.bindingView.btnSwitch.setChecked(true);
        tap(page.bindingView.revProd, 0);
        assertEquals("vip_lifetime", sent("GetOrderCode", "productId").get(1));

        // OK with no purchase, then cancelled by the user
        ShadowToast.reset();
        playAnswers(page.backListener, "vip_lifetime", 0);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        playAnswers(page.backListener, "vip_lifetime", 1);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefShare.getInstance().getVipMark());
        assertNull(backend.received.get("CheckOrder"));

        // No order code: nothing is bought
        ShadowToast.reset();
        backend.stop();
        tap(page.bindingView.revProd, 0);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void restoreBuysTheDefaultProductAndAPaidPurchaseIsCheckedAndMakesTheUserVip() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        VipFragment tab = page(main);
        assertEquals(View.GONE, tab.bindingView.btnCloseSub.getVisibility());
        assertEquals(2, tab.bindingView.revProd.getAdapter().getItemCount());

        VipMarkActivity activity = open(VipMarkActivity.class, "type", "1", "jumpMark", "1");
        VipFragment page = page(activity);
        page.bindingView.restoreRel.performClick();
        AppStart.run(1000);
        assertEquals(Arrays.asList("vip_week"), sent("GetOrderCode", "productId"));
        playAnswers(page.backListener, "vip_week", 0, "token-1");

        assertEquals(Arrays.asList("token-1"), sent("CheckOrder", "purchaseToken"));
        assertEquals(Arrays.asList("vip_week"), sent("CheckOrder", "productId"));
        assertTrue(sent("CheckOrder", "orderCode").get(0).startsWith("ord"));
        assertEquals("1", PrefShare.getInstance().getVipMark());
        assertTrue(sent("DataBury", "targetId").contains("8"));
        assertEquals(212, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The VIP tab hears of it too
        assertEquals(View.VISIBLE, tab.bindingView.tvVip.getVisibility());
        assertEquals(View.GONE, tab.bindingView.linSubFee.getVisibility());
    }

    @Test
    public void alreadyOwnedCountsAsBought() throws Exception {
        VipMarkActivity activity = open(VipMarkActivity.class, "type", "1", "jumpMark", "1");
        tap(page(activity).bindingView.revProd, 0);
        playAnswers(page(activity).backListener, "vip_week", 7);
        assertEquals("1", PrefShare.getInstance().getVipMark());
        assertTrue(PrefShare.getInstance().getTodayTime() > 0);
        assertEquals(212, shadowOf(activity).getResultCode());
    }

    @Test
    public void announcementOnTheMainScreenBuysItsProduct() throws Exception {
        backend.announcement.put("triggerType", "6");
        MainActivity main = (MainActivity) AppStart.launch();
        main.bindingView.ivAn.performClick();
        AppStart.run(500);
        assertEquals(Arrays.asList("vip_week"), sent("GetOrderCode", "productId"));
        assertTrue(shows(main, FAILED));

        playAnswers(main.backListener, "vip_week", 0, "token-2");
        assertEquals(Arrays.asList("token-2"), sent("CheckOrder", "purchaseToken"));
        assertEquals("1", PrefShare.getInstance().getVipMark());
        assertEquals(View.GONE, main.bindingView.relAnBg.getVisibility());
    }

    @Test
    public void campaignPagesBuyTheirProduct() throws Exception {
        String issue = "{'defaultProductId':'vip_week','defaultProductFeeMark':'0','popProductId':'vip_year','popProductFeeMark':'0',"
                + "'productDisplayItem':[{'isPay':'1','defaultTemplateId':'1001','defaultVideoId':'v1001','transitionPageUrl':'"
                + backend.url + "/media/sample.mp4'}]}";
        InitBean init = new Gson().fromJson("{'result':'0','data':{'issueItem':[" + issue + "]}}", InitBean.class);
        AdBannerActivity banner = open(AdBannerActivity.class, "initBeans", init);
        banner.bindingView.adBtn.performClick();
        AppStart.run(500);
        assertTrue(shows(banner, FAILED));
        playAnswers(banner.backListener, "vip_week", 0, "token-3");
        AppStart.run(2000);
        assertEquals("1", PrefShare.getInstance().getVipMark());
        assertEquals(MainActivity.class.getName(), shadowOf(banner).getNextStartedActivity().getComponent().getClassName());

        PrefShare.getInstance().saveVipMark("");
        AdProcessActivity process = open(AdProcessActivity.class, "issueItemDTO", init.getData().getIssueItem().get(0));
        process.bindingView.btnToview.performClick();
        AppStart.run(500);
        assertEquals(View.VISIBLE, process.bindingView.popLiner.getVisibility());
        // The offer in the pop-up buys the pop product
        process.bindingView.popurlImg.performClick();
        AppStart.run(500);
        assertEquals(Arrays.asList("vip_week", "vip_week", "vip_year"), sent("GetOrderCode", "productId"));
        playAnswers(process.backListener, "vip_year", 0, "token-4");
        assertEquals(Arrays.asList("token-3", "token-4"), sent("CheckOrder", "purchaseToken"));
        assertEquals("1", PrefShare.getInstance().getVipMark());
        Intent next = shadowOf(process).getNextStartedActivity();
        assertEquals(ProcessingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("vip_year", next.getStringExtra("subscribeId"));
    }
}
