/*
 * Maps SearchHomeHistory objects to rows of SEARCH_HOME_HISTORY through greenDAO's AbstractDao
 * callbacks. Writes bind id, user id, content and creation time into a statement, and reads
 * rebuild or refresh an object from a cursor row starting at a given offset. The creation time is
 * stored as epoch milliseconds in an INTEGER column and converted to and from java.util.Date here.
 * After an insert the generated row id is written back into the object.
 */
package com.privenix.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privenix.greendao.model.SearchHomeHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HOME_HISTORY" (entity SearchHomeHistory),
 * in the form greenDAO 3.2.2's generator gives.
 */
public class SearchHomeHistoryDao extends AbstractDao<SearchHomeHistory, Long> {

    public static final String TABLENAME = "SEARCH_HOME_HISTORY";

    /**
     * Properties of entity SearchHomeHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property HistoryContent = new Property(2, String.class, "historyContent", false, "HISTORY_CONTENT");
        /**
         * Declared as a Date property although the column holds a number; the conversion happens
         * only in bindValues and readEntity.
         */
        public final static Property CreateTime = new Property(3, java.util.Date.class, "createTime", false, "CREATE_TIME");
    }

    public SearchHomeHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID and HISTORY_CONTENT carry no constraint, so nulls and duplicate entries are
        // stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HOME_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"HISTORY_CONTENT\" TEXT ," + // 2: historyContent
                "\"CREATE_TIME\" INTEGER);"); // 3: createTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HOME_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHomeHistory entity) {
        // Clearing first leaves every parameter that is not bound below as NULL, which is how a
        // null field reaches the database.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String historyContent = entity.getHistoryContent();
        if (historyContent != null) {
            stmt.bindString(3, historyContent);
        }
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Date.getTime() gives milliseconds since the epoch, so a Date 1500 ms after the epoch
            // is stored as 1500.
            stmt.bindLong(4, createTime.getTime());
        }
    }

    /**
     * Mirrors the DatabaseStatement overload binding for binding, including the millisecond
     * conversion; a change to one must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHomeHistory entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String historyContent = entity.getHistoryContent();
        if (historyContent != null) {
            stmt.bindString(3, historyContent);
        }
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHomeHistory readEntity(Cursor cursor, int offset) {
        // A NULL CREATE_TIME gives a null Date; otherwise the stored long is wrapped back, so 1500
        // reads as a Date 1500 ms after the epoch.
        SearchHomeHistory entity = new SearchHomeHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // historyContent
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHomeHistory entity, int offset) {
        // Updates an existing object in place with the same null and Date rules as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHistoryContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHomeHistory entity, long rowId) {
        // Storing the new row id makes hasKey true, so later update or delete calls address this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHomeHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHomeHistory entity) {
        // Calls getId on the argument directly, so a null entity is not allowed here, unlike
        // getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
