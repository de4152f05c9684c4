package com.torravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.torravia.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The app's start: the launcher activity, Init against the backend, then the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherRoutesThroughInitToTheMainScreenWithItsTabs() throws Exception {
        Backend backend = AppStart.startBackend();
        try {
            Activity screen = AppStart.launch();
            assertTrue(screen instanceof MainActivity);
            TabLayout tabs = ((MainActivity) screen).bindingView.tabLayout;
            // Home, All, Creator, VIP (the user is not VIP) and Me
            assertEquals(5, tabs.getTabCount());
            assertEquals(0, tabs.getSelectedTabPosition());
        } finally {
            backend.stop();
        }
    }
}
