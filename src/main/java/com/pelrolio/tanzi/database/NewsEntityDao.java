/*
 * Maps NewsEntity objects to the twelve-column NEWS_ENTITY SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes fields to statement
 * positions 1 to 12 for inserts and updates, and the two readEntity methods rebuild entities from
 * cursor columns offset to offset+11. updateKeyAfterInsert stores the assigned row id in the
 * entity. newsCategory and newsId are primitive, NOT NULL columns that are always bound and read
 * without null checks, while every other column can be NULL. Property ordinals, column order, bind
 * positions and cursor offsets must stay aligned.
 */
package com.pelrolio.tanzi.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NEWS_ENTITY".
*/
public class NewsEntityDao extends AbstractDao {

    public static final String TABLENAME = "NEWS_ENTITY";

    /**
     * Properties of entity NewsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with primitive types, like newsId below. This matches the NOT NULL columns and
         * the unconditional binds and reads.
         */
        public final static Property newsCategory = new Property(1, int.class, "newsCategry", false, "NEWS_CATEGRY");
        public final static Property newsId = new Property(2, long.class, "newsId", false, "NEWS_ID");
        public final static Property newsTitle = new Property(3, String.class, "newsTitle", false, "NEWS_TITLE");
        public final static Property newsLink = new Property(4, String.class, "newsLink", false, "NEWS_LINK");
        public final static Property thumbnailUrl = new Property(5, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property date = new Property(6, String.class, "date", false, "DATE");
        public final static Property type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property commentUrl = new Property(8, String.class, "commentUrl", false, "COMMENT_URL");
        public final static Property commentCount = new Property(9, String.class, "commentCount", false, "COMMENT_COUNT");
        /**
         * SQLite has no boolean type, so this column holds an INTEGER: 1 for true, 0 for false, or
         * NULL.
         */
        public final static Property isFavorite = new Property(10, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property attitudeType = new Property(11, Integer.class, "attitudeType", false, "ATTITUDE_TYPE");
    };


    public NewsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // With constraint empty there is no IF NOT EXISTS, so creating an existing table raises an
        // error. The _id INTEGER PRIMARY KEY aliases the rowid.
        db.execSQL("CREATE TABLE " + constraint + "'NEWS_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NEWS_CATEGRY' INTEGER NOT NULL ," + // 1: newsCategory
                "'NEWS_ID' INTEGER NOT NULL ," + // 2: newsId
                "'NEWS_TITLE' TEXT," + // 3: newsTitle
                "'NEWS_LINK' TEXT," + // 4: newsLink
                "'THUMBNAIL_URL' TEXT," + // 5: thumbnailUrl
                "'DATE' TEXT," + // 6: date
                "'TYPE' TEXT," + // 7: type
                "'COMMENT_URL' TEXT," + // 8: commentUrl
                "'COMMENT_COUNT' TEXT," + // 9: commentCount
                "'IS_FAVORITE' INTEGER," + // 10: isFavorite
                "'ATTITUDE_TYPE' INTEGER);"); // 11: attitudeType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes this a no-op when the table is absent.
        db.execSQL("DROP TABLE IF EXISTS 'NEWS_ENTITY'");
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        NewsEntity entityT = (NewsEntity) entity;

        // Clearing first makes every skipped null field bind as NULL in the reused statement,
        // instead of keeping a value from the previous entity.
        stmt.clearBindings();
 
        Long id = entityT.id;
        // A null id leaves position 1 as NULL, so SQLite picks the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These two are always bound, since their primitive fields cannot be null and their
        // columns are NOT NULL.
        stmt.bindLong(2, entityT.newsCategory);
        stmt.bindLong(3, entityT.newsId);
 
        String newsTitle = entityT.newsTitle;
        if (newsTitle != null) {
            stmt.bindString(4, newsTitle);
        }
 
        String newsLink = entityT.newsLink;
        if (newsLink != null) {
            stmt.bindString(5, newsLink);
        }
 
        String thumbnailUrl = entityT.thumbnailUrl;
        if (thumbnailUrl != null) {
            stmt.bindString(6, thumbnailUrl);
        }
 
        String date = entityT.date;
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String type = entityT.type;
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String commentUrl = entityT.commentUrl;
        if (commentUrl != null) {
            stmt.bindString(9, commentUrl);
        }
 
        String commentCount = entityT.commentCount;
        if (commentCount != null) {
            stmt.bindString(10, commentCount);
        }
 
        Boolean isFavorite = entityT.isFavorite;
        if (isFavorite != null) {
            // Stores true as 1 and false as 0. A null Boolean stays NULL, which readEntity tells
            // apart from false.
            stmt.bindLong(11, isFavorite ? 1L: 0L);
        }
 
        Integer attitudeType = entityT.attitudeType;
        if (attitudeType != null) {
            stmt.bindLong(12, attitudeType);
        }
    }

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        // A null entity yields a null key rather than throwing.
        NewsEntity entityT = (NewsEntity) entity;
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
        // newsCategory and newsId skip the null check because their columns are NOT NULL.
        NewsEntity entity = new NewsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // newsCategory
            cursor.getLong(offset + 2), // newsId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // newsTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // newsLink
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnailUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // commentUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // commentCount
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isFavorite
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // attitudeType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Refills an existing object in place, with the same column mapping as the constructor
        // path.
        NewsEntity entityT = (NewsEntity) entity;

        entityT.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entityT.newsCategory = cursor.getInt(offset + 1);
        entityT.newsId = cursor.getLong(offset + 2);
        entityT.newsTitle = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entityT.newsLink = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entityT.thumbnailUrl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entityT.date = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entityT.type = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entityT.commentUrl = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entityT.commentCount = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entityT.isFavorite = cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0;
        entityT.attitudeType = cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11);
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
        // Copies the rowid SQLite assigned into the entity, so later updates and deletes can find
        // the row by id.
        NewsEntity entityT = (NewsEntity) entity;
        entityT.id = rowId;
        return rowId;
    }
    
}
