/*
 * Maps GenerateVideoInfo entities to the GENERATE_VIDEO_INFO SQLite table for greenDAO. It defines
 * 22 columns and creates or drops the table together with a unique descending index on
 * USER_TIME_ID. It also converts between entity and row. Writes go through bindValues, which binds
 * each field at its property ordinal plus one. Reads go through readEntity, which takes column
 * offset plus ordinal. Column order in Properties, createTable, bindValues and readEntity must
 * stay aligned, and after an insert the new row id is written back into the entity.
 */
package com.selvenor.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selvenor.greendao.entity.GenerateVideoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 
 * DAO for table "GENERATE_VIDEO_INFO".
*/
public class GenerateVideoInfoDao extends AbstractDao<GenerateVideoInfo, Long> {

    /**
     * Must match the quoted table name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "GENERATE_VIDEO_INFO";

    /**
     * Properties of entity GenerateVideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property; its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResultUrl = new Property(1, String.class, "resultUrl", false, "RESULT_URL");
        public final static Property IsSample = new Property(2, String.class, "isSample", false, "IS_SAMPLE");
        public final static Property UserTimeId = new Property(3, String.class, "userTimeId", false, "USER_TIME_ID");
        public final static Property ProductId = new Property(4, String.class, "productId", false, "PRODUCT_ID");
        public final static Property GifUrl = new Property(5, String.class, "gifUrl", false, "GIF_URL");
        public final static Property LocalUrl = new Property(6, String.class, "localUrl", false, "LOCAL_URL");
        public final static Property TemplateImg = new Property(7, String.class, "templateImg", false, "TEMPLATE_IMG");
        public final static Property SwapStatus = new Property(8, String.class, "swapStatus", false, "SWAP_STATUS");
        public final static Property SaveTime = new Property(9, String.class, "saveTime", false, "SAVE_TIME");
        public final static Property ImgBase64 = new Property(10, String.class, "imgBase64", false, "IMG_BASE64");
        public final static Property RecentImg = new Property(11, String.class, "recentImg", false, "RECENT_IMG");
        public final static Property Other = new Property(12, String.class, "other", false, "OTHER");
        public final static Property FaceEnhancement = new Property(13, String.class, "faceEnhancement", false, "FACE_ENHANCEMENT");
        public final static Property Watermark = new Property(14, String.class, "watermark", false, "WATERMARK");
        public final static Property VideoId = new Property(15, String.class, "videoId", false, "VIDEO_ID");
        public final static Property TemplateId = new Property(16, String.class, "templateId", false, "TEMPLATE_ID");
        public final static Property ImgInfo = new Property(17, String.class, "imgInfo", false, "IMG_INFO");
        public final static Property ImgId = new Property(18, String.class, "imgId", false, "IMG_ID");
        public final static Property TriggerChannel = new Property(19, String.class, "triggerChannel", false, "TRIGGER_CHANNEL");
        public final static Property VideoStatus = new Property(20, String.class, "videoStatus", false, "VIDEO_STATUS");
        public final static Property VideoDisplayUrl = new Property(21, String.class, "videoDisplayUrl", false, "VIDEO_DISPLAY_URL");
    }


    /**
     * Attaches no session; DaoSession builds its DAOs with the two-argument constructor below.
     */
    public GenerateVideoInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GenerateVideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS to both the table and the index statements. Repeated calls with true
        // are therefore harmless, while with false a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when it is bound as NULL
        // and never reuses a deleted value; every other column is nullable TEXT. The unique index
        // created next rejects a second row with the same non-null USER_TIME_ID, while any number
        // of rows may leave it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GENERATE_VIDEO_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESULT_URL\" TEXT," + // 1: resultUrl
                "\"IS_SAMPLE\" TEXT," + // 2: isSample
                "\"USER_TIME_ID\" TEXT," + // 3: userTimeId
                "\"PRODUCT_ID\" TEXT," + // 4: productId
                "\"GIF_URL\" TEXT," + // 5: gifUrl
                "\"LOCAL_URL\" TEXT," + // 6: localUrl
                "\"TEMPLATE_IMG\" TEXT," + // 7: templateImg
                "\"SWAP_STATUS\" TEXT," + // 8: swapStatus
                "\"SAVE_TIME\" TEXT," + // 9: saveTime
                "\"IMG_BASE64\" TEXT," + // 10: imgBase64
                "\"RECENT_IMG\" TEXT," + // 11: recentImg
                "\"OTHER\" TEXT," + // 12: other
                "\"FACE_ENHANCEMENT\" TEXT," + // 13: faceEnhancement
                "\"WATERMARK\" TEXT," + // 14: watermark
                "\"VIDEO_ID\" TEXT," + // 15: videoId
                "\"TEMPLATE_ID\" TEXT," + // 16: templateId
                "\"IMG_INFO\" TEXT," + // 17: imgInfo
                "\"IMG_ID\" TEXT," + // 18: imgId
                "\"TRIGGER_CHANNEL\" TEXT," + // 19: triggerChannel
                "\"VIDEO_STATUS\" TEXT," + // 20: videoStatus
                "\"VIDEO_DISPLAY_URL\" TEXT);"); // 21: videoDisplayUrl
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GENERATE_VIDEO_INFO_USER_TIME_ID_DESC ON \"GENERATE_VIDEO_INFO\"" +
                " (\"USER_TIME_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENERATE_VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GenerateVideoInfo entity) {
        // The statement is reused across entities. Clearing first makes every parameter NULL, so a
        // field that is null in this entity does not inherit the previous entity's value.
        stmt.clearBindings();
 
        // Each getter is read once into a local and bound only if it is non-null; a skipped bind
        // leaves that parameter NULL because of the clear above.
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one above the property ordinal. A null id leaves _id bound
            // as NULL, which lets SQLite generate the key on insert.
            stmt.bindLong(1, id);
        }
 
        String resultUrl = entity.getResultUrl();
        if (resultUrl != null) {
            // Example: resultUrl has ordinal 1 in Properties and is bound at index 2; every later
            // field follows the same plus-one rule.
            stmt.bindString(2, resultUrl);
        }
 
        String isSample = entity.getIsSample();
        if (isSample != null) {
            stmt.bindString(3, isSample);
        }
 
        String userTimeId = entity.getUserTimeId();
        if (userTimeId != null) {
            // A non-null userTimeId that already exists in another row breaks the unique index and
            // makes the write fail.
            stmt.bindString(4, userTimeId);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(5, productId);
        }
 
        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(6, gifUrl);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(7, localUrl);
        }
 
        String templateImg = entity.getTemplateImg();
        if (templateImg != null) {
            stmt.bindString(8, templateImg);
        }
 
        String swapStatus = entity.getSwapStatus();
        if (swapStatus != null) {
            stmt.bindString(9, swapStatus);
        }
 
        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(10, saveTime);
        }
 
        String imgBase64 = entity.getImgBase64();
        if (imgBase64 != null) {
            stmt.bindString(11, imgBase64);
        }
 
        String recentImg = entity.getRecentImg();
        if (recentImg != null) {
            stmt.bindString(12, recentImg);
        }
 
        String other = entity.getOther();
        if (other != null) {
            stmt.bindString(13, other);
        }
 
        String faceEnhancement = entity.getFaceEnhancement();
        if (faceEnhancement != null) {
            stmt.bindString(14, faceEnhancement);
        }
 
        String watermark = entity.getWatermark();
        if (watermark != null) {
            stmt.bindString(15, watermark);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(16, videoId);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(17, templateId);
        }
 
        String imgInfo = entity.getImgInfo();
        if (imgInfo != null) {
            stmt.bindString(18, imgInfo);
        }
 
        String imgId = entity.getImgId();
        if (imgId != null) {
            stmt.bindString(19, imgId);
        }
 
        String triggerChannel = entity.getTriggerChannel();
        if (triggerChannel != null) {
            stmt.bindString(20, triggerChannel);
        }
 
        String videoStatus = entity.getVideoStatus();
        if (videoStatus != null) {
            stmt.bindString(21, videoStatus);
        }
 
        String videoDisplayUrl = entity.getVideoDisplayUrl();
        if (videoDisplayUrl != null) {
            // Last column: ordinal 21 is bound at index 22, matching the 22 columns of the table.
            stmt.bindString(22, videoDisplayUrl);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GenerateVideoInfo entity) {
        // Same mapping as the SQLiteStatement overload above, written for greenDAO's Database
        // statement type; any column change must be made in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String resultUrl = entity.getResultUrl();
        if (resultUrl != null) {
            stmt.bindString(2, resultUrl);
        }
 
        String isSample = entity.getIsSample();
        if (isSample != null) {
            stmt.bindString(3, isSample);
        }
 
        String userTimeId = entity.getUserTimeId();
        if (userTimeId != null) {
            stmt.bindString(4, userTimeId);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(5, productId);
        }
 
        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(6, gifUrl);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(7, localUrl);
        }
 
        String templateImg = entity.getTemplateImg();
        if (templateImg != null) {
            stmt.bindString(8, templateImg);
        }
 
        String swapStatus = entity.getSwapStatus();
        if (swapStatus != null) {
            stmt.bindString(9, swapStatus);
        }
 
        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(10, saveTime);
        }
 
        String imgBase64 = entity.getImgBase64();
        if (imgBase64 != null) {
            stmt.bindString(11, imgBase64);
        }
 
        String recentImg = entity.getRecentImg();
        if (recentImg != null) {
            stmt.bindString(12, recentImg);
        }
 
        String other = entity.getOther();
        if (other != null) {
            stmt.bindString(13, other);
        }
 
        String faceEnhancement = entity.getFaceEnhancement();
        if (faceEnhancement != null) {
            stmt.bindString(14, faceEnhancement);
        }
 
        String watermark = entity.getWatermark();
        if (watermark != null) {
            stmt.bindString(15, watermark);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(16, videoId);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(17, templateId);
        }
 
        String imgInfo = entity.getImgInfo();
        if (imgInfo != null) {
            stmt.bindString(18, imgInfo);
        }
 
        String imgId = entity.getImgId();
        if (imgId != null) {
            stmt.bindString(19, imgId);
        }
 
        String triggerChannel = entity.getTriggerChannel();
        if (triggerChannel != null) {
            stmt.bindString(20, triggerChannel);
        }
 
        String videoStatus = entity.getVideoStatus();
        if (videoStatus != null) {
            stmt.bindString(21, videoStatus);
        }
 
        String videoDisplayUrl = entity.getVideoDisplayUrl();
        if (videoDisplayUrl != null) {
            stmt.bindString(22, videoDisplayUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query on
        // this table; offset plus 0 is the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GenerateVideoInfo readEntity(Cursor cursor, int offset) {
        // Each constructor argument is read from column offset plus its ordinal, in Properties
        // order; with offset 0, videoId comes from column 15. A NULL column yields null, so a NULL
        // _id gives a null id rather than 0.
        GenerateVideoInfo entity = new GenerateVideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resultUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isSample
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userTimeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gifUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // templateImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // swapStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // saveTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imgBase64
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // recentImg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // other
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // faceEnhancement
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // watermark
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // videoId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // templateId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // imgInfo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // imgId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // triggerChannel
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // videoStatus
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // videoDisplayUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GenerateVideoInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, setting a field to null where its
        // column is NULL. It uses the same offset-plus-ordinal mapping as the constructing form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResultUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSample(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserTimeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGifUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTemplateImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSwapStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSaveTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImgBase64(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRecentImg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOther(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFaceEnhancement(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWatermark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVideoId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTemplateId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImgInfo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImgId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTriggerChannel(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVideoStatus(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVideoDisplayUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GenerateVideoInfo entity, long rowId) {
        // Stores the SQLite row id as the entity id. Because _id is INTEGER PRIMARY KEY, the row
        // id and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GenerateVideoInfo entity) {
        // Returns null both for a null entity and for an entity whose id has not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GenerateVideoInfo entity) {
        // True once the entity has an id, either set by the caller or written back by
        // updateKeyAfterInsert. The entity passed in must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows these entities to be updated in place by primary key.
        return true;
    }
    
}
