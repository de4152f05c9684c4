/*
 * Checks how PrefShare reads keys that were never set and which keys clearUser wipes. Unset
 * strings read as "", numbers as 0, and a null save leaves the old value in place. clearUser
 * resets the VIP mark, today time, first value and launch count, but keeps the initial launch
 * count, user id and email.
 */
package com.selvenor.utils;

import static org.junit.Assert.assertEquals;

import com.selvenor.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PrefShareTest {

    @Before
    public void setUp() {
        // Drops the instance bound to an earlier test's application.
        PrefShare.getInstance().onDestroy();
    }

    @Test
    public void unsetValuesReadAsEmptyAndZero() {
        // Nothing has been saved in this fresh application, so each getter returns its default.
        PrefShare prefs = PrefShare.getInstance();
        assertEquals("", prefs.getVipMark());
        assertEquals(0L, prefs.getTodayTime());
        assertEquals(0, prefs.getStartNum());
        assertEquals(0L, (long) prefs.getAppOpenAdLoadTime());
        prefs.saveAppOpenAdLoadTime(5L);
        prefs.saveAppOpenAdLoadTime(null);   // swallowed, nothing written
        assertEquals(5L, (long) prefs.getAppOpenAdLoadTime());
    }

    @Test
    public void clearUserResetsOnlyVipDatesAndLaunchCount() {
        PrefShare prefs = PrefShare.getInstance();
        prefs.saveVipMark("1");
        prefs.saveTodayTime(123L);
        prefs.saveFirst("first");
        prefs.saveStartNum(2);
        prefs.saveInItStartNum(4);
        prefs.saveUserId("u1");
        prefs.saveEmail("a@b.c");

        PrefShare.clearUser();
        // Drops the cached instance, so the next getInstance reads what clearUser left in storage.
        prefs.onDestroy();
        prefs = PrefShare.getInstance();   // read back from storage
        assertEquals("", prefs.getVipMark());
        assertEquals(0L, prefs.getTodayTime());
        assertEquals("", prefs.getFirst());
        assertEquals(0, prefs.getStartNum());
        assertEquals(4, prefs.getInItStartNum());
        assertEquals("u1", prefs.getUserId());
        assertEquals("a@b.c", prefs.getEmail());
    }
}
