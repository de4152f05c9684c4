package com.selvenor.greendao;

import android.content.Context;

import com.selvenor.entitys.GenerateVideoBean;
import com.selvenor.greendao.entity.GenerateVideoInfo;

import java.util.List;

/**
 * Local store of the generated videos. Each row is found by its save time, which the
 * generation screen keeps in PrefShare while the request runs.
 */
public class MySQLManager {

    private static final String DB_NAME = "torravia.db";
    // Rows per page of the works list.
    private static final int PAGE_SIZE = 10;

    private static MySQLManager mInstance;
    private final DaoSession daoSession;

    private MySQLManager(Context context) {
        daoSession = DaoMaster.newDevSession(context.getApplicationContext(), DB_NAME);
    }

    public static synchronized MySQLManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySQLManager(context);
        }
        return mInstance;
    }

    private GenerateVideoInfoDao getDao() {
        return daoSession.getGenerateVideoInfoDao();
    }

    public void insertData(GenerateVideoInfo info) {
        getDao().insert(info);
    }

    /**
     * Sets the status of the row saved at saveTime ("1" done, "2" failed). A reply bean also
     * brings the result: video url, gif and the server's id of the video.
     */
    public void updateGenerateVideo(String saveTime, GenerateVideoBean bean, String swapStatus) {
        for (GenerateVideoInfo info : findBySaveTime(saveTime)) {
            info.setSwapStatus(swapStatus);
            if (bean != null && bean.getData() != null) {
                info.setResultUrl(bean.getData().getVideoUrl());
                info.setGifUrl(bean.getData().getGifUrl());
                info.setUserTimeId(bean.getData().getUserTimeId());
            }
            getDao().update(info);
        }
    }

    /** Keeps the location of the cached copy of the row's video. */
    public void updateGenerateVideoUrl(String saveTime, String localUrl) {
        for (GenerateVideoInfo info : findBySaveTime(saveTime)) {
            info.setLocalUrl(localUrl);
            getDao().update(info);
        }
    }

    /**
     * Photos the user picked ("1" in isSample), newest first, without the rows that reused one of
     * them. Callers pass positions in this list between screens, so the order must stay fixed.
     */
    public List<GenerateVideoInfo> loadRecentImg() {
        return getDao().queryBuilder()
                .where(GenerateVideoInfoDao.Properties.IsSample.eq("1"))
                .whereOr(GenerateVideoInfoDao.Properties.RecentImg.isNull(),
                        GenerateVideoInfoDao.Properties.RecentImg.notEq("1"))
                .orderDesc(GenerateVideoInfoDao.Properties.Id)
                .list();
    }

    /** Page pageIndex (from 0) of all rows, newest first; an empty list past the end. */
    public List<GenerateVideoInfo> queryGenerateVideoInfoLimit(int pageIndex) {
        return getDao().queryBuilder()
                .orderDesc(GenerateVideoInfoDao.Properties.Id)
                .offset(pageIndex * PAGE_SIZE)
                .limit(PAGE_SIZE)
                .list();
    }

    public void deleteGenerateVideoInfo(GenerateVideoInfo info) {
        getDao().delete(info);
    }

    /** Empties the local database. */
    public void clearDaoMaster() {
        getDao().deleteAll();
        daoSession.getHomeInfoEntityDao().deleteAll();
    }

    private List<GenerateVideoInfo> findBySaveTime(String saveTime) {
        return getDao().queryBuilder()
                .where(GenerateVideoInfoDao.Properties.SaveTime.eq(saveTime))
                .list();
    }
}
