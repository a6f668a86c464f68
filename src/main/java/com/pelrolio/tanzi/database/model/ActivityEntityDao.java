/*
 * Maps ActivityEntity objects to the ACTIVITY_ENTITY SQLite table for greenDAO's AbstractDao base
 * class. Each Properties entry gives a field's column ordinal, which is its cursor offset when
 * reading and one less than its statement index when binding; createTable declares the columns in
 * that same order. The base class calls the untyped overrides (bindValues, readEntity, readKey,
 * updateKeyAfterInsert, getKey), and each casts to ActivityEntity and hands off to a typed helper.
 * Absent Strings, Integers and Booleans are stored as SQL NULL, and Booleans are stored as the
 * integers 1 or 0.
 */
package com.pelrolio.tanzi.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.pelrolio.tanzi.entity.ActivityEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ActivityEntityDao extends AbstractDao {

    public static final String TABLENAME = "ACTIVITY_ENTITY";

    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set to true makes activityId the key; its type is
         * primitive long, so the property itself can never hold null.
         */
        public final static Property activityId = new Property(0, long.class, "activityId", true, "ACTIVITY_ID");
        public final static Property activityTitle = new Property(1, String.class, "activityTitle", false, "ACTIVITY_TITLE");
        public final static Property activityLink = new Property(2, String.class, "activityLink", false, "ACTIVITY_LINK");
        public final static Property activityImageUrl = new Property(3, String.class, "activityImageUrl", false, "ACTIVITY_IMAGE_URL");
        public final static Property description = new Property(4, String.class, "description", false, "DESCRIPTION");
        /**
         * Integer rather than int, so a missing status can be stored as NULL and read back as
         * null.
         */
        public final static Property status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property price = new Property(7, String.class, "price", false, "PRICE");
        public final static Property attendance = new Property(8, Integer.class, "attendance", false, "ATTENDANCE");
		/**
		 * A Boolean kept in an INTEGER column; bindEntityValues and the read methods convert it to
		 * and from 1 or 0.
		 */
		public final static Property showToolbar = new Property(9, Boolean.class, "showToolbar", false, "SHOW_TOOLBAR");
        public final static Property isCollect = new Property(10, Boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property hasRead = new Property(11, Integer.class, "hasRead", false, "HAS_READ");
    };

    public ActivityEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'ACTIVITY_ENTITY'
        // (...), so running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the offset + n reads below,
        // because rows are read by position and not by column name.
        db.execSQL("CREATE TABLE " + constraint + "'ACTIVITY_ENTITY' (" +
                "'ACTIVITY_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: activityId
                "'ACTIVITY_TITLE' TEXT," + // 1: activityTitle
                "'ACTIVITY_LINK' TEXT," + // 2: activityLink
                "'ACTIVITY_IMAGE_URL' TEXT," + // 3: activityImageUrl
                "'DESCRIPTION' TEXT," + // 4: description
                "'STATUS' INTEGER," + // 5: status
                "'ADDRESS' TEXT," + // 6: address
                "'PRICE' TEXT," + // 7: price
                "'ATTENDANCE' INTEGER," + // 8: attendance
                "'SHOW_TOOLBAR' INTEGER," + // 9: showToolbar
                "'IS_COLLECT' INTEGER," + // 10: isCollect
                "'HAS_READ' INTEGER);"); // 11: hasRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACTIVITY_ENTITY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object objectEntity) {
        ActivityEntity entity = (ActivityEntity) objectEntity;
        bindEntityValues(stmt, entity);
    }

    protected void bindEntityValues(SQLiteStatement stmt, ActivityEntity entity) {
        // Resets every parameter to NULL, because the statement may be reused; a field skipped
        // below as null stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // SQLite parameters start at 1, so ordinal n binds at index n + 1; for example,
        // activityTitle (ordinal 1) goes to index 2.
        stmt.bindLong(1, entity.getActivityId());
 
        String activityTitle = entity.getActivityTitle();
        if (activityTitle != null) {
            stmt.bindString(2, activityTitle);
        }
 
        String activityLink = entity.getActivityLink();
        if (activityLink != null) {
            stmt.bindString(3, activityLink);
        }
 
        String activityImageUrl = entity.getActivityImageUrl();
        if (activityImageUrl != null) {
            stmt.bindString(4, activityImageUrl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
 
        Integer attendance = entity.getAttendance();
        if (attendance != null) {
            stmt.bindLong(9, attendance);
        }
 
		Boolean showToolbar = entity.getShowToolbar();
        if (showToolbar != null) {
            // true binds 1 and false binds 0; on reading, any non-zero value becomes true again.
            stmt.bindLong(10, showToolbar ? 1l: 0l);
        }
 
        Boolean isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindLong(11, isCollect ? 1l: 0l);
        }
 
        Integer hasRead = entity.getHasRead();
        if (hasRead != null) {
            stmt.bindLong(12, hasRead);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Delegates to the typed helper; the key is the first column of this entity's block of
        // columns.
        return readKeyLong(cursor, offset);
    }    
    
    public Long readKeyLong(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row, so with offset 3 the
        // key is read from column 3 and the title from column 4.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readActivityEntity(cursor, offset);
    }     
    
    /**
     * Builds a new entity through its constructor, passing fields in ordinal order; each nullable
     * column is checked with isNull first so that a stored NULL becomes null and not a primitive
     * default such as 0.
     */
    public ActivityEntity readActivityEntity(Cursor cursor, int offset) {
        ActivityEntity entity = new ActivityEntity(
            cursor.getLong(offset + 0), // activityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityLink
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activityImageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // attendance
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // showToolbar
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isCollect
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // hasRead
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object objectEntity, int offset) {
        ActivityEntity entity = (ActivityEntity) objectEntity;
        readEntityFields(cursor, entity, offset);
    }
     
    /**
     * Refills an existing entity in place, with the same offsets and null handling as
     * readActivityEntity, so the two must be changed together.
     */
    public void readEntityFields(Cursor cursor, ActivityEntity entity, int offset) {
        entity.setActivityId(cursor.getLong(offset + 0));
        entity.setActivityTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAttendance(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setShowToolbar(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsCollect(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setHasRead(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateEntityKey((ActivityEntity) entity, rowId);
    }
    
    /**
     * ACTIVITY_ID is an INTEGER PRIMARY KEY and therefore SQLite's rowid, so the row id returned
     * by the insert is the key; for example, row id 42 sets activityId to 42 and returns 42.
     */
    protected Long updateEntityKey(ActivityEntity entity, long rowId) {
        entity.setActivityId(rowId);
        return rowId;
    }    
    
    /** @inheritdoc */
    @Override
    public Object getKey(Object objectEntity) {
        ActivityEntity entity = (ActivityEntity) objectEntity;
        return getEntityKey(entity);
    }

    public Long getEntityKey(ActivityEntity entity) {
        // A null entity gives a null key rather than throwing.
        return entity != null ? entity.getActivityId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Declares these entities mutable, so the base class may write a key into an existing
        // instance and re-read its fields.
        return true;
    }

}
