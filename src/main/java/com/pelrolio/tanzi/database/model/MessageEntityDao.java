/*
 * Maps MessageEntity objects to the MESSAGE_ENTITY SQLite table for greenDAO's AbstractDao,
 * following the same pattern as the activity DAO but with five columns. The Properties ordinals 0
 * to 4 fix both the createTable column order and the cursor offsets, and binding uses ordinal plus
 * one. The base class calls the untyped overrides, and each casts to MessageEntity and hands off
 * to a typed helper. Null string fields are stored and read back as SQL NULL.
 */
package com.pelrolio.tanzi.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.pelrolio.tanzi.entity.MessageEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class MessageEntityDao extends AbstractDao {

    public static final String TABLENAME = "MESSAGE_ENTITY";

    public static class Properties {
        /**
         * The only key column, flagged true and typed as primitive long; the other four properties
         * are nullable Strings.
         */
        public final static Property messageId = new Property(0, long.class, "MessageId", true, "MESSAGE_ID");
        public final static Property messageTitle = new Property(1, String.class, "MessageTitle", false, "MESSAGE_TITLE");
        public final static Property newsTitle = new Property(2, String.class, "NewsTitle", false, "NEWS_TITLE");
        public final static Property newsUrl = new Property(3, String.class, "NewsUrl", false, "NEWS_URL");
        public final static Property imageUrl = new Property(4, String.class, "ImageUrl", false, "IMAGE_URL");
    };

    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of raising an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals and the offset + n reads below, since
        // values are read by position.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_ENTITY' (" +
                "'MESSAGE_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: messageId
                "'MESSAGE_TITLE' TEXT," + // 1: messageTitle
                "'NEWS_TITLE' TEXT," + // 2: newsTitle
                "'NEWS_URL' TEXT," + // 3: newsUrl
                "'IMAGE_URL' TEXT);"); // 4: imageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_ENTITY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object objectEntity) {
        MessageEntity entity = (MessageEntity) objectEntity;
        bindEntityValues(stmt, entity);
    }

    protected void bindEntityValues(SQLiteStatement stmt, MessageEntity entity) {
        // Clears all bindings first so that, on a reused statement, a null field is left as NULL
        // rather than the previous message's value.
        stmt.clearBindings();
        // The key takes parameter 1 and ordinal n goes to index n + 1, so imageUrl (ordinal 4)
        // binds at 5.
        stmt.bindLong(1, entity.getMessageId());
 
        String messageTitle = entity.getMessageTitle();
        if (messageTitle != null) {
            stmt.bindString(2, messageTitle);
        }
 
        String newsTitle = entity.getNewsTitle();
        if (newsTitle != null) {
            stmt.bindString(3, newsTitle);
        }
 
        String newsUrl = entity.getNewsUrl();
        if (newsUrl != null) {
            stmt.bindString(4, newsUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readKeyLong(cursor, offset);
    }    
    
    /**
     * The key sits at the start of this entity's columns, so with offset 2 it is read from column
     * 2.
     */
    public Long readKeyLong(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readMessageEntity(cursor, offset);
    }     
    
    /**
     * Builds a new entity with fields in ordinal order, checking isNull before each text column so
     * a stored NULL becomes null.
     */
    public MessageEntity readMessageEntity(Cursor cursor, int offset) {
        MessageEntity entity = new MessageEntity(
            cursor.getLong(offset + 0), // messageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // newsTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // newsUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // imageUrl
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object objectEntity, int offset) {
        MessageEntity entity = (MessageEntity) objectEntity;
        readEntityFields(cursor, entity, offset);
    }
     
    /**
     * Refills an existing entity in place, using the same offsets as readMessageEntity, so the two
     * must change together.
     */
    public void readEntityFields(Cursor cursor, MessageEntity entity, int offset) {
        entity.setMessageId(cursor.getLong(offset + 0));
        entity.setMessageTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNewsTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNewsUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateEntityKey((MessageEntity) entity, rowId);
    }
    
    /**
     * MESSAGE_ID is an INTEGER PRIMARY KEY and therefore the rowid, so the inserted row id becomes
     * the message's id and is also returned.
     */
    protected Long updateEntityKey(MessageEntity entity, long rowId) {
        entity.setMessageId(rowId);
        return rowId;
    }    
    
    /** @inheritdoc */
    @Override
    public Object getKey(Object objectEntity) {
        MessageEntity entity = (MessageEntity) objectEntity;
        return getEntityKey(entity);
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    public Long getEntityKey(MessageEntity entity) {
        return entity != null ? entity.getMessageId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class set the key on an existing instance and refresh its fields.
        return true;
    }

}
