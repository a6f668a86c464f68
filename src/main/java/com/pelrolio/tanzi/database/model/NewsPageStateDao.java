/*
 * Maps NewsPageState objects to the NEWS_PAGE_STATE table, one row per channel id, for greenDAO's
 * AbstractDao. bindValues writes a state into a reused statement, and readNewsPageState and
 * readEntity rebuild or refill one from a Cursor at an offset. The channel id is both the primary
 * key and the rowid, so readKey, getKey and updateKeyAfterInsert all deal with that one value.
 */
package com.pelrolio.tanzi.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.pelrolio.tanzi.entity.NewsPageState;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table NEWS_PAGE_STATE.
*/
public class NewsPageStateDao extends AbstractDao<NewsPageState, Long> {

    public static final String TABLENAME = "NEWS_PAGE_STATE";

    public static class Properties{
        /**
         * Primitive long key, so unlike an auto-assigned id it always has a value and must be
         * chosen by the caller before insert.
         */
        public final static Property ChannelId = new Property(0, Long.TYPE, "channelId", true, "CHANNEL_ID");
        public final static Property Page = new Property(1, String.class, "page", false, "PAGE");
        public final static Property Timestamp = new Property(2, String.class, "timestamp", false, "TIMESTAMP");
        public final static Property AdOrder = new Property(3, String.class, "adOrder", false, "AD_ORDER");
        public final static Property ViewTimes = new Property(4, String.class, "viewTimes", false, "VIEW_TIMES");
    }

    public NewsPageStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so the bound channel id is the row's
        // id. There is no AUTOINCREMENT, since the id is never left for SQLite to pick.
        db.execSQL("CREATE TABLE " + constraint + "'NEWS_PAGE_STATE' (" +
                "'CHANNEL_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: channelId
                "'PAGE' TEXT," + // 1: page
                "'TIMESTAMP' TEXT," + // 2: timestamp
                "'AD_ORDER' TEXT," + // 3: adOrder
                "'VIEW_TIMES' TEXT);"); // 4: viewTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEWS_PAGE_STATE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewsPageState entity) {
        // Clears leftovers from the previous bind so skipped null strings are stored as NULL.
        stmt.clearBindings();
 
        // Always bound. A plain insert of a channel id that already has a row fails on the primary
        // key, while a replace-style insert overwrites that row.
        stmt.bindLong(1, entity.getChannelId());
 
        String page = entity.getPage();
        if (page != null) {
            stmt.bindString(2, page);
        }
 
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(3, timestamp);
        }
 
        String adOrder = entity.getAdOrder();
        if (adOrder != null) {
            stmt.bindString(4, adOrder);
        }
 
        String viewTimes = entity.getViewTimes();
        if (viewTimes != null) {
            stmt.bindString(5, viewTimes);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }    

    /** @inheritdoc */
    @Override
    public NewsPageState readEntity(Cursor cursor, int offset) {
        NewsPageState entity = readNewsPageState(cursor, offset);
        return entity;     
    }

    public NewsPageState readNewsPageState(Cursor cursor, int offset){
        // Constructor arguments follow column order; only the NOT NULL key is read without an
        // isNull check.
        NewsPageState entity = new NewsPageState(
            cursor.getLong(offset + 0), // channelId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // page
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // timestamp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adOrder
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // viewTimes
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsPageState entity, int offset) {
        // Refills every field of an existing instance, nulls included.
        entity.setChannelId(cursor.getLong(offset + 0)); // channelId
        entity.setPage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // page
        entity.setTimestamp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // timestamp
        entity.setAdOrder(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // adOrder
        entity.setViewTimes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // viewTimes
     }

    public Long readLongKey(Cursor cursor, int offset){
        // No isNull check, because the key column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NewsPageState entity) {
        return entity != null ? entity.getChannelId() : null;
    } 

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewsPageState entity, long rowId) {
        // Because CHANNEL_ID is the rowid, rowId equals the channel id that was bound: inserting
        // channel 12 returns 12, and setting it back leaves the entity unchanged.
        entity.setChannelId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
