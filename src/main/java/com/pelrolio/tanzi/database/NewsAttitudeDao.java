/*
 * Maps NewsAttitude objects to the NEWS_ATTITUDE SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes an entity's four fields to
 * statement positions 1 to 4, and the two readEntity methods read cursor columns offset to
 * offset+3 back into an entity. updateKeyAfterInsert copies the new row id into the entity. The
 * Properties ordinals, the column order in createTable, the bind positions (ordinal + 1) and the
 * cursor offsets must stay aligned, so a change to one must be made in all.
 */
package com.pelrolio.tanzi.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NEWS_ATTITUDE".
*/
public class NewsAttitudeDao extends AbstractDao {

    public static final String TABLENAME = "NEWS_ATTITUDE";

    /**
     * Properties of entity NewsAttitude.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
    	/**
    	 * The arguments are ordinal, type, property name, primary-key flag and column name. Only
    	 * id is the key, and it is stored as _id.
    	 */
    	public final static Property id = new Property(0, Long.class, "id", true, "_id");
    	public final static Property userPhone = new Property(1, String.class, "userPhone", false, "USER_PHONE");
    	public final static Property newsId = new Property(2, Long.class, "newsId", false, "NEWS_ID");
    	public final static Property newsAttitude = new Property(3, Integer.class, "newsAttiude", false, "NEWS_ATTIUDE");
    };


    public NewsAttitudeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
    	// With constraint empty there is no IF NOT EXISTS, so SQLite raises an error if the table
    	// already exists. An INTEGER PRIMARY KEY column aliases the rowid.
    	db.execSQL("CREATE TABLE " + constraint + "'NEWS_ATTITUDE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_PHONE' TEXT," + // 1: userPhone
                "'NEWS_ID' INTEGER," + // 2: newsId
                "'NEWS_ATTIUDE' INTEGER);"); // 3: newsAttitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes this a no-op when the table is absent.
        db.execSQL("DROP TABLE IF EXISTS 'NEWS_ATTITUDE'");
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
    	NewsAttitude entityT = (NewsAttitude) entity;
    
        // The statement is reused between entities, so clearing first makes every skipped null
        // field bind as NULL rather than keep an earlier value.
        stmt.clearBindings();
        Long id = entityT.id;
        // A null id leaves position 1 as NULL, so SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userPhone = entityT.userPhone;
        if (userPhone != null) {
            stmt.bindString(2, userPhone);
        }
        Long newsId = entityT.newsId;
        if (newsId != null) {
            stmt.bindLong(3, newsId);
        }
        Integer newsAttitude = entityT.newsAttitude;
        if (newsAttitude != null) {
            stmt.bindLong(4, newsAttitude);
        }
    }

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        NewsAttitude entityT = (NewsAttitude) entity;
        // A null entity yields a null key rather than throwing.
        if(entityT != null) {
            return entityT.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset so the entity can sit inside a wider joined row.
        // Each column is null-checked, so every field can come back null.
        NewsAttitude entity = new NewsAttitude( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userPhone
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // newsId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // newsAttitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Refills an existing object in place with the same column order as the constructor path.
        NewsAttitude entityT = (NewsAttitude) entity;
        
        entityT.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entityT.userPhone = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entityT.newsId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entityT.newsAttitude = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
     }
    
    /** @inheritdoc */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; a NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Writes the database row id back, so an entity inserted with a null id, for example, ends
        // up with id 5 if SQLite assigned rowid 5.
        NewsAttitude entityT = (NewsAttitude) entity;
        entityT.id = rowId;
        return rowId;
    }
    
}
