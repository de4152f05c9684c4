/*
 * Checks MySQLManager's storage of generated-video rows in a Robolectric SQLite database. Each
 * test inserts rows made by row(), then checks one area: status and URL updates read back from
 * disk, newest-first pages of ten with deletion and clearing, or the recent-image filter. setUp
 * clears the static mInstance by reflection before getInstance, so every test gets a manager built
 * on its own application context.
 */
package com.selvenor.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.selvenor.base.BaseApplication;
import com.selvenor.entitys.GenerateVideoBean;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.torravia.AppStart;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The generated-video store: GenerateVideoInfoDao on SQLite, reached through MySQLManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MySQLManagerTest {

    private Context context;
    private MySQLManager manager;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The singleton outlives a test; each test gets a new app data folder.
        AppStart.reset(MySQLManager.class, "mInstance");
        // Because mInstance was just set to null, this call builds a new manager rather than
        // returning the last test's one.
        manager = MySQLManager.getInstance(context);
    }

    /**
     * Fixes swapStatus at "0" and watermark at "1", so tests vary only saveTime, isSample and
     * recentImg; the watermark check below shows the updates leave it alone.
     */
    private GenerateVideoInfo row(String saveTime, String isSample, String recentImg) {
        GenerateVideoInfo info = new GenerateVideoInfo();
        info.setSaveTime(saveTime);
        info.setSwapStatus("0");
        info.setIsSample(isSample);
        info.setRecentImg(recentImg);
        info.setWatermark("1");
        return info;
    }

    @Test
    public void updatesTheRowOfASaveTimeOnDisk() {
        manager.insertData(row("1000", "1", "0"));
        manager.insertData(row("1001", "1", "0"));
        // A reply with result "0"; the assertions show videoUrl is stored as resultUrl, while
        // gifUrl and userTimeId keep their names.
        GenerateVideoBean bean = new Gson().fromJson("{\"result\":\"0\",\"data\":{\"videoUrl\":\"http://h/v.mp4\","
                + "\"gifUrl\":\"http://h/g.gif\",\"userTimeId\":\"u1\"}}", GenerateVideoBean.class);
        manager.updateGenerateVideo("1000", bean, "1");
        // The local URL is written by its own call and does not clear the fields set just before
        // it.
        manager.updateGenerateVideoUrl("1000", "file:///cache/v.mp4");
        // A null bean with status "2" changes only the status, so resultUrl stays null on that
        // row.
        manager.updateGenerateVideo("1001", null, "2");

        // A new session has no cached entities, so it reads what was written.
        List<GenerateVideoInfo> rows = DaoMaster.newDevSession(context, "torravia.db")
                .getGenerateVideoInfoDao().queryBuilder()
                .orderAsc(GenerateVideoInfoDao.Properties.Id).list();
        // Rows are ordered by ascending Id, so index 0 is the first insert, "1000".
        GenerateVideoInfo done = rows.get(0);
        assertEquals("1", done.getSwapStatus());
        assertEquals("http://h/v.mp4", done.getResultUrl());
        assertEquals("http://h/g.gif", done.getGifUrl());
        assertEquals("u1", done.getUserTimeId());
        assertEquals("file:///cache/v.mp4", done.getLocalUrl());
        assertEquals("1", done.getWatermark());
        GenerateVideoInfo failed = rows.get(1);
        assertEquals("2", failed.getSwapStatus());
        assertNull(failed.getResultUrl());
    }

    @Test
    public void pagesNewestFirstAndDeletes() {
        // Twelve rows with saveTimes "1000" to "1011".
        for (int i = 0; i < 12; i++) {
            manager.insertData(row(String.valueOf(1000 + i), "1", "0"));
        }
        // Page 0 holds ten rows, newest first: "1011" down to "1002".
        List<GenerateVideoInfo> first = manager.queryGenerateVideoInfoLimit(0);
        assertEquals(10, first.size());
        assertEquals("1011", first.get(0).getSaveTime());
        assertEquals("1002", first.get(9).getSaveTime());
        // Page 1 holds the last two rows, "1001" then "1000"; page 2 is empty.
        List<GenerateVideoInfo> second = manager.queryGenerateVideoInfoLimit(1);
        assertEquals(2, second.size());
        assertEquals("1000", second.get(1).getSaveTime());
        assertTrue(manager.queryGenerateVideoInfoLimit(2).isEmpty());

        // Removing "1011" leaves eleven rows: page 0 now starts at "1010" and page 1 holds one
        // row.
        manager.deleteGenerateVideoInfo(first.get(0));
        assertEquals("1010", manager.queryGenerateVideoInfoLimit(0).get(0).getSaveTime());
        assertEquals(1, manager.queryGenerateVideoInfoLimit(1).size());

        manager.clearDaoMaster();
        assertTrue(manager.queryGenerateVideoInfoLimit(0).isEmpty());
    }

    @Test
    public void recentImagesArePickedPhotosOnly() {
        // Only rows with isSample "1" and recentImg other than "1" count, and a null recentImg
        // still counts. That keeps "1000" and "1003", newest first.
        manager.insertData(row("1000", "1", "0"));
        manager.insertData(row("1001", "0", "0"));   // sample picture
        manager.insertData(row("1002", "1", "1"));   // reused a recent photo
        manager.insertData(row("1003", "1", null));
        List<GenerateVideoInfo> recent = manager.loadRecentImg();
        assertEquals(2, recent.size());
        assertEquals("1003", recent.get(0).getSaveTime());
        assertEquals("1000", recent.get(1).getSaveTime());
    }
}
