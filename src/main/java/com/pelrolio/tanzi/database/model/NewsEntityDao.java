/*
 * Maps NewsItem objects to rows of the NEWS_ENTITY SQLite table for greenDAO's AbstractDao base
 * class, which calls these overrides while inserting, updating and loading. Writing goes through
 * bindValues, which fills a reused SQLiteStatement by column position. Reading goes through
 * readEntity and readNewsEntity, which walk a Cursor from a given offset and call the NewsItem
 * constructor or its setters. The key is the _id column: readKey and getKey extract it, and
 * updateKeyAfterInsert copies the rowid SQLite assigns back into the entity. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets all follow one
 * fixed order of 26 columns, so changing a column means changing all of them together.
 */
package com.pelrolio.tanzi.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.pelrolio.tanzi.entity.NewsItem;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table NEWS_ENTITY.
*/
public class NewsEntityDao extends AbstractDao<NewsItem, Long> {

    /**
     * Same name as the quoted literal used in createTable and dropTable; the two must stay in step
     * if the table is renamed.
     */
    public static final String TABLENAME = "NEWS_ENTITY";

    /**
     * Each Property gives an ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal is this column's position after the cursor offset, and the statement bind index is
     * the ordinal plus one. For example, Date has ordinal 7, so it is read at offset + 7 and bound
     * at index 8.
     */
    public static class Properties{
        /**
         * Long object type, so null stands for an entity that has not been inserted yet; it is the
         * only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long (Long.TYPE) backed by a NOT NULL column, so it is always bound and read
         * without an isNull check.
         */
        public final static Property NewsId = new Property(1, Long.TYPE, "newsId", false, "NEWS_ID");
        public final static Property NewsLabel = new Property(2, String.class, "newsLabel", false, "NEWS_LABEL");
        public final static Property NewsTitle = new Property(3, String.class, "newsTitle", false, "NEWS_TITLE");
        public final static Property NewsLink = new Property(4, String.class, "newsLink", false, "NEWS_LINK");
        public final static Property NewsImageUrl = new Property(5, String.class, "newsImageUrl", false, "NEWS_IMAGE_URL");
        public final static Property NewsAdvImageUrl = new Property(6, String.class, "newsAdvImageUrl", false, "NEWS_ADV_IMAGE_URL");
        public final static Property Date = new Property(7, String.class, "date", false, "DATE");
        public final static Property NewsType = new Property(8, Integer.class, "newsType", false, "NEWS_TYPE");
        public final static Property CommentUrl = new Property(9, String.class, "commentUrl", false, "COMMENT_URL");
        public final static Property CommentCount = new Property(10, String.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property ReadCount = new Property(11, String.class, "readCount", false, "READ_COUNT");
        public final static Property Author = new Property(12, String.class, "author", false, "AUTHOR");
        public final static Property NewsSource = new Property(13, String.class, "newsSource", false, "NEWS_SOURCE");
        public final static Property NewsKeywords = new Property(14, String.class, "newsKeywords", false, "NEWS_KEYWORDS");
        public final static Property NewsSubTitle = new Property(15, String.class, "newsSubTitle", false, "NEWS_SUB_TITLE");
        public final static Property VideoUrl = new Property(16, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property TestTitle = new Property(17, String.class, "testTitle", false, "TEST_TITLE");
        public final static Property TestOption = new Property(18, String.class, "testOption", false, "TEST_OPTION");
        public final static Property QuizId = new Property(19, String.class, "quizId", false, "QUIZ_ID");
        /**
         * Boolean columns are stored as INTEGER 0 or 1, with null kept as SQL NULL.
         */
        public final static Property QuizFinished = new Property(20, Boolean.class, "quizFinished", false, "QUIZ_FINISHED");
        public final static Property IsFavorite = new Property(21, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsShowBottomBar = new Property(22, Boolean.class, "isShowBottomBar", false, "IS_SHOW_BOTTOM_BAR");
        public final static Property NewsCategory = new Property(23, Integer.class, "newsCategory", false, "NEWS_CATEGORY");
        public final static Property ChannelId = new Property(24, Long.class, "channelId", false, "CHANNEL_ID");
        public final static Property JsLink = new Property(25, String.class, "jsLink", false, "JS_LINK");
    }

    /**
     * The base class takes the database and table details from config; this class adds no state of
     * its own.
     */
    public NewsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table instead of throwing, so
        // it can run on every open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out a fresh rowid whenever _id is inserted as NULL, and
        // it never reuses the rowid of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'NEWS_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NEWS_ID' INTEGER NOT NULL ," + // 1: newsId
                "'NEWS_LABEL' TEXT," + // 2: newsLabel
                "'NEWS_TITLE' TEXT," + // 3: newsTitle
                "'NEWS_LINK' TEXT," + // 4: newsLink
                "'NEWS_IMAGE_URL' TEXT," + // 5: newsImageUrl
                "'NEWS_ADV_IMAGE_URL' TEXT," + // 6: newsAdvImageUrl
                "'DATE' TEXT," + // 7: date
                "'NEWS_TYPE' INTEGER," + // 8: newsType
                "'COMMENT_URL' TEXT," + // 9: commentUrl
                "'COMMENT_COUNT' TEXT," + // 10: commentCount
                "'READ_COUNT' TEXT," + // 11: readCount
                "'AUTHOR' TEXT," + // 12: author
                "'NEWS_SOURCE' TEXT," + // 13: newsSource
                "'NEWS_KEYWORDS' TEXT," + // 14: newsKeywords
                "'NEWS_SUB_TITLE' TEXT," + // 15: newsSubTitle
                "'VIDEO_URL' TEXT," + // 16: videoUrl
                "'TEST_TITLE' TEXT," + // 17: testTitle
                "'TEST_OPTION' TEXT," + // 18: testOption
                "'QUIZ_ID' TEXT," + // 19: quizId
                "'QUIZ_FINISHED' INTEGER," + // 20: quizFinished
                "'IS_FAVORITE' INTEGER," + // 21: isFavorite
                "'IS_SHOW_BOTTOM_BAR' INTEGER," + // 22: isShowBottomBar
                "'NEWS_CATEGORY' INTEGER," + // 23: newsCategory
                "'CHANNEL_ID' INTEGER," + // 24: channelId
                "'JS_LINK' TEXT);"); // 25: jsLink
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEWS_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewsItem entity) {
        // A SQLiteStatement keeps earlier bindings until they are cleared. Clearing first means
        // every field skipped below because it is null goes in as NULL, not as the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id is inserted as NULL and SQLite assigns the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // newsId is a primitive, so it is bound unconditionally, matching the NOT NULL column.
        stmt.bindLong(2, entity.getNewsId());
 
        // Each nullable field follows the same pattern: it is bound only when non-null, otherwise
        // it stays NULL from clearBindings.
        String newsLabel = entity.getNewsLabel();
        if (newsLabel != null) {
            stmt.bindString(3, newsLabel);
        }
 
        String newsTitle = entity.getNewsTitle();
        if (newsTitle != null) {
            stmt.bindString(4, newsTitle);
        }
 
        String newsLink = entity.getNewsLink();
        if (newsLink != null) {
            stmt.bindString(5, newsLink);
        }
 
        String newsImageUrl = entity.getNewsImageUrl();
        if (newsImageUrl != null) {
            stmt.bindString(6, newsImageUrl);
        }
 
        String newsAdvImageUrl = entity.getNewsAdvImageUrl();
        if (newsAdvImageUrl != null) {
            stmt.bindString(7, newsAdvImageUrl);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(8, date);
        }
 
        // Integer fields widen to long for bindLong; SQLite stores them in the INTEGER column as
        // given.
        Integer newsType = entity.getNewsType();
        if (newsType != null) {
            stmt.bindLong(9, newsType);
        }
 
        String commentUrl = entity.getCommentUrl();
        if (commentUrl != null) {
            stmt.bindString(10, commentUrl);
        }
 
        String commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindString(11, commentCount);
        }
 
        String readCount = entity.getReadCount();
        if (readCount != null) {
            stmt.bindString(12, readCount);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(13, author);
        }
 
        String newsSource = entity.getNewsSource();
        if (newsSource != null) {
            stmt.bindString(14, newsSource);
        }
 
        String newsKeywords = entity.getNewsKeywords();
        if (newsKeywords != null) {
            stmt.bindString(15, newsKeywords);
        }
 
        String newsSubTitle = entity.getNewsSubTitle();
        if (newsSubTitle != null) {
            stmt.bindString(16, newsSubTitle);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(17, videoUrl);
        }
 
        String testTitle = entity.getTestTitle();
        if (testTitle != null) {
            stmt.bindString(18, testTitle);
        }
 
        String testOption = entity.getTestOption();
        if (testOption != null) {
            stmt.bindString(19, testOption);
        }
 
        String quizId = entity.getQuizId();
        if (quizId != null) {
            stmt.bindString(20, quizId);
        }
 
        // Booleans become 1 or 0; readNewsEntity and readEntity turn any non-zero value back into
        // true.
        Boolean quizFinished = entity.getQuizFinished();
        if (quizFinished != null) {
            stmt.bindLong(21, quizFinished ? 1l: 0l);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(22, isFavorite ? 1l: 0l);
        }
 
        Boolean isShowBottomBar = entity.getIsShowBottomBar();
        if (isShowBottomBar != null) {
            stmt.bindLong(23, isShowBottomBar ? 1l: 0l);
        }
 
        Integer newsCategory = entity.getNewsCategory();
        if (newsCategory != null) {
            stmt.bindLong(24, newsCategory);
        }
 
        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(25, channelId);
        }
 
        // Last column: ordinal 25, bind index 26, so the statement must have 26 placeholders in
        // table order.
        String jsLink = entity.getJsLink();
        if (jsLink != null) {
            stmt.bindString(26, jsLink);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Delegates so key reading is defined in one place, readLongKey.
        return readLongKey(cursor, offset);
    }    

    /** @inheritdoc */
    @Override
    public NewsItem readEntity(Cursor cursor, int offset) {
        // Builds a new instance; the three-argument readEntity below fills an existing one
        // instead.
        NewsItem entity = readNewsEntity(cursor, offset);
        return entity;     
    }

    /**
     * Reads one row whose columns start at offset, in ordinal order, and passes them straight to
     * the NewsItem constructor, whose parameter order must match. With offset 5, newsType is taken
     * from cursor column 13.
     */
    public NewsItem readNewsEntity(Cursor cursor, int offset){
        // Every nullable column is checked with isNull first, so SQL NULL becomes Java null rather
        // than a primitive default; only newsId, a NOT NULL column, skips the check.
        NewsItem entity = new NewsItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // newsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // newsLabel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // newsTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // newsLink
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // newsImageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // newsAdvImageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // date
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // newsType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // commentUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // commentCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // readCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // author
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // newsSource
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // newsKeywords
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // newsSubTitle
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // videoUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // testTitle
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // testOption
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // quizId
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // quizFinished
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isFavorite
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isShowBottomBar
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // newsCategory
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // channelId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // jsLink
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsItem entity, int offset) {
        // Overwrites every field of the given instance in place, including setting fields to null
        // where the row holds NULL, so no stale values survive a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // id
        entity.setNewsId(cursor.getLong(offset + 1)); // newsId
        entity.setNewsLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // newsLabel
        entity.setNewsTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // newsTitle
        entity.setNewsLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // newsLink
        entity.setNewsImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // newsImageUrl
        entity.setNewsAdvImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)); // newsAdvImageUrl
        entity.setDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)); // date
        entity.setNewsType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8)); // newsType
        entity.setCommentUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)); // commentUrl
        entity.setCommentCount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)); // commentCount
        entity.setReadCount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)); // readCount
        entity.setAuthor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)); // author
        entity.setNewsSource(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13)); // newsSource
        entity.setNewsKeywords(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14)); // newsKeywords
        entity.setNewsSubTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15)); // newsSubTitle
        entity.setVideoUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16)); // videoUrl
        entity.setTestTitle(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17)); // testTitle
        entity.setTestOption(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18)); // testOption
        entity.setQuizId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19)); // quizId
        // getShort(...) != 0 turns the stored 0/1 back into a Boolean; a stored 2 would also read
        // as true.
        entity.setQuizFinished(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0); // quizFinished
        entity.setIsFavorite(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0); // isFavorite
        entity.setIsShowBottomBar(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0); // isShowBottomBar
        entity.setNewsCategory(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23)); // newsCategory
        entity.setChannelId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24)); // channelId
        entity.setJsLink(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25)); // jsLink
     }

    /**
     * Returns null when _id is NULL at the offset, matching getKey's null for an entity not yet
     * inserted.
     */
    public Long readLongKey(Cursor cursor, int offset){
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NewsItem entity) {
        // Null either for a null entity or for one whose id has not been set, which the base class
        // treats as having no key.
        return entity != null ? entity.getId() : null;
    } 

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewsItem entity, long rowId) {
        // Called after an insert with the rowid SQLite produced. For example, inserting an item
        // with id null that SQLite stores as row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells the base class that instances can be changed in place, so key write-back and
        // reloading into an existing object are allowed.
        return true;
    }
    
}
