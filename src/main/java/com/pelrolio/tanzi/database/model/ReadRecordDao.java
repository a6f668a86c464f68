/*
 * Maps ReadRecord objects to the READ_RECORD table, whose only column, NEWS_ID, is also its
 * primary key, so each row records just one news id. The methods do what AbstractDao needs for
 * that single column: bind it, read it back, and report it as the key.
 */
package com.pelrolio.tanzi.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.pelrolio.tanzi.entity.ReadRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table READ_RECORD.
*/
public class ReadRecordDao extends AbstractDao<ReadRecord, Long> {

    public static final String TABLENAME = "READ_RECORD";

    public static class Properties{
        /**
         * The only property, so it is both the whole row and its key.
         */
        public final static Property NewsId = new Property(0, Long.TYPE, "newsId", true, "NEWS_ID");
    }

    public ReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As the primary key, NEWS_ID cannot hold the same id twice; a plain insert of a repeat
        // fails.
        db.execSQL("CREATE TABLE " + constraint + "'READ_RECORD' (" +
                "'NEWS_ID' INTEGER PRIMARY KEY NOT NULL );"); // 0: newsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'READ_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReadRecord entity) {
        stmt.clearBindings();
 
        // The one value is a primitive, so it is always bound; clearBindings has nothing else to
        // reset.
        stmt.bindLong(1, entity.getNewsId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }    

    /** @inheritdoc */
    @Override
    public ReadRecord readEntity(Cursor cursor, int offset) {
        ReadRecord entity = readRecord(cursor, offset);
        return entity;     
    }

    public ReadRecord readRecord(Cursor cursor, int offset){
        ReadRecord entity = new ReadRecord(
            cursor.getLong(offset + 0) // newsId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReadRecord entity, int offset) {
        entity.setNewsId(cursor.getLong(offset + 0)); // newsId
     }

    public Long readLongKey(Cursor cursor, int offset){
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ReadRecord entity) {
        return entity != null ? entity.getNewsId() : null;
    } 

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReadRecord entity, long rowId) {
        // NEWS_ID is an INTEGER PRIMARY KEY and therefore the rowid, so rowId is the news id that
        // was just bound, and this assignment leaves it unchanged.
        entity.setNewsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
