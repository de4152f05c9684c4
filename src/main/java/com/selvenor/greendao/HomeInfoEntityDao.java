/*
 * Maps HomeInfoEntity to a one-column SQLite table through greenDAO's AbstractDao. createTable and
 * dropTable manage the table. The bindValues methods write an entity into a statement, the
 * readEntity methods build one from a cursor row, and the key methods read and write the entity's
 * id. All of them agree on column order: property ordinal 0, cursor offset + 0 and bind index 1
 * each refer to _id.
 */
package com.selvenor.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selvenor.greendao.entity.HomeInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_INFO_ENTITY".
*/
public class HomeInfoEntityDao extends AbstractDao<HomeInfoEntity, Long> {

    public static final String TABLENAME = "HOME_INFO_ENTITY";

    /**
     * Properties of entity HomeInfoEntity.
     */
    public static class Properties {
        /**
         * The arguments are ordinal 0, Java type, property name, primary-key flag and column name;
         * queries use this to refer to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public HomeInfoEntityDao(DaoConfig config) {
        super(config);
    }

    public HomeInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HomeInfoEntity entity) {
        // Clears values left from the statement's last use, so a null id leaves _id unbound and
        // SQLite assigns the next AUTOINCREMENT value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HomeInfoEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL _id becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomeInfoEntity readEntity(Cursor cursor, int offset) {
        HomeInfoEntity entity = new HomeInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeInfoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HomeInfoEntity entity, long rowId) {
        // Writes SQLite's new row id back, so an entity inserted with a null id gets its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeInfoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeInfoEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
