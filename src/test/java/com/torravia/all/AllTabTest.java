/*
 * Tests the All tab by building MainActivity, selecting its second tab and finding the
 * AllFragmentNew it holds. Each category is a child AllListFragment, found by the tag "f" plus its
 * index, with a RecyclerView grid. setUp resets the event bus and PrefShare, then starts the
 * backend. openAll destroys any earlier activity before building a new one, so a test can reopen
 * the tab after changing the cache. glideModel reads Glide's request objects by reflection to see
 * which URL a preview was last given.
 */
package com.torravia.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.request.SingleRequest;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.utils.PrefShare;
import com.torravia.AppStart;
import com.torravia.R;
import com.torravia.home.HomeTabTest;
import com.torravia.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import backend.Backend;

/** The All tab, reached by selecting MainActivity's second tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class AllTabTest {
    private Backend backend;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        HomeTabTest.clearEventBus();
        PrefShare.getInstance().onDestroy();
        // Also sets one-second media, which longVideos on the next line then replaces with
        // hour-long media.
        backend = AppStart.startBackend();
        AppStart.longVideos();
    }

    @After
    public void tearDown() {
        // Its fragments leave the event bus
        controller.pause().stop().destroy();
        // The backend is stopped after the activity, so screens being destroyed do not reach a
        // server that is gone.
        backend.stop();
    }

    /**
     * The first run lets MainActivity finish starting before the tab is selected. The second lets
     * the All page request and its child pages settle. Throws if no AllFragmentNew is attached.
     */
    private AllFragmentNew openAll() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        AppStart.run(1000);
        main.bindingView.tabLayout.getTabAt(1).select();
        AppStart.run(1500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllFragmentNew) {
                return (AllFragmentNew) f;
            }
        }
        throw new AssertionError("no All tab");
    }

    private static RecyclerView grid(AllFragmentNew all, int index) {
        // Each page fragment the pager has created carries the tag "f" plus its index. A page not
        // created yet gives null and a NullPointerException here.
        return ((AllListFragment) all.getChildFragmentManager().findFragmentByTag("f" + index)).bindingView.homeRvList;
    }

    private static View card(RecyclerView grid, int position) {
        // Works only for positions that have been laid out; any other position has no view holder.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    // What Glide was last asked to show in the view, past its thumbnail and error wrappers
    private static Object glideModel(View view) throws Exception {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Unwraps request coordinators until it reaches the SingleRequest. Classes named Error...
        // hold the main request in "primary", and the others hold it in "full".
        while (!(request instanceof SingleRequest)) {
            Class<?> cls = request.getClass();
            Field inner = cls.getDeclaredField(cls.getSimpleName().startsWith("Error") ? "primary" : "full");
            inner.setAccessible(true);
            request = inner.get(request);
        }
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void categoriesAreTabsOfTwoColumnGridsAndATapOpensTheTemplate() {
        AllFragmentNew all = openAll();
        // Once the reply arrives the skeleton is hidden and three category tabs are shown.
        assertEquals(View.GONE, all.bindingView.ivSkeleton.getVisibility());
        assertEquals(3, all.bindingView.tabLayout.getTabCount());
        assertTrue(AppStart.visibleTexts(all.bindingView.tabLayout).containsAll(List.of("All", "Popular", "Funny")));
        RecyclerView grid = grid(all, 0);
        // A two-column staggered grid; the first category, All, has six templates.
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getAdapter().getItemCount());

        all.bindingView.tabLayout.getTabAt(2).select();
        AppStart.run(500);
        grid = grid(all, 2);
        // Funny has three templates, and a tap on position 1 starts the template screen.
        assertEquals(3, grid.getAdapter().getItemCount());
        card(grid, 1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent carries operationType "4", the tapped position and the whole category, and
        // templateShown reads the template it will show.
        assertEquals("4", intent.getStringExtra("operationType"));
        assertEquals(1, intent.getIntExtra("mPosition", -1));
        assertEquals("Funny", ((HomePageNewBean.DataDTO.ListItemDTO) intent.getSerializableExtra("listItemDTO")).getTitleDesc());
        assertEquals("Astronaut", HomeTabTest.templateShown(intent));

        // A page given new data opens the template of the list it now shows
        all.bindingView.tabLayout.getTabAt(1).select();
        AppStart.run(500);
        ((AllListFragment) all.getChildFragmentManager().findFragmentByTag("f1"))
                .refresh((HomePageNewBean.DataDTO.ListItemDTO) intent.getSerializableExtra("listItemDTO"));
        AppStart.run(500);
        card(grid(all, 1), 1).performClick();
        assertEquals("Astronaut", HomeTabTest.templateShown(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void pullReloadsTheCurrentPage() throws Exception {
        AllFragmentNew all = openAll();
        all.bindingView.tabLayout.getTabAt(1).select();
        AppStart.run(500);
        // The AllPage request count before the pull, so exactly one more can be checked.
        int asked = backend.received.get("AllPage").size();
        AllListFragment page = (AllListFragment) all.getChildFragmentManager().findFragmentByTag("f1");
        SwipeRefreshLayout refresh = page.bindingView.refreshAll;
        // SwipeRefreshLayout keeps its listener in the private field mListener.
        // setRefreshing(true) does not call the listener, so onRefresh is called directly, as a
        // pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppStart.run(1500);
        // One new request; the spinner is turned off once the reply arrives.
        assertEquals(asked + 1, backend.received.get("AllPage").size());
        assertFalse(refresh.isRefreshing());
        // The page keeps its own category: Popular's three templates
        assertEquals(3, grid(all, 1).getAdapter().getItemCount());
        assertEquals(3, all.bindingView.tabLayout.getTabCount());
    }

    @Test
    public void leavingTheTabPausesTheAnimatedPreviews() throws Exception {
        AllFragmentNew all = openAll();
        View preview = card(grid(all, 0), 0).findViewById(R.id.home_img_item_gif);
        // While the All tab is shown, the first card's preview is given the mp4.
        assertEquals(backend.url + "/media/sample.mp4", glideModel(preview));
        main.bindingView.tabLayout.getTabAt(0).select();
        AppStart.run(500);
        preview = card(grid(all, 0), 0).findViewById(R.id.home_img_item_gif);
        // After switching to the Home tab, the same card is given the gif.
        assertEquals(backend.url + "/media/sample.gif", glideModel(preview));
    }

    @Test
    public void withNoReplyTheCacheOrElseTheSkeletonShows() {
        // The server is stopped before the tab opens, and nothing is cached yet.
        backend.stop();
        AllFragmentNew all = openAll();
        // With no reply and no cache, the skeleton stays visible and no category tabs are made.
        assertEquals(View.VISIBLE, all.bindingView.ivSkeleton.getVisibility());
        assertEquals(0, all.bindingView.tabLayout.getTabCount());

        // A cached reply with a single empty category; reopening the tab builds it from this cache
        // while the server is still down.
        PrefShare.getInstance().saveAllData("{\"result\":\"0\",\"data\":{\"listItem\":[{\"titleDesc\":\"Saved\",\"productDetailItem\":[]}]}}");
        all = openAll();
        assertEquals(View.GONE, all.bindingView.ivSkeleton.getVisibility());
        assertEquals(List.of("Saved"), AppStart.visibleTexts(all.bindingView.tabLayout));
    }
}
