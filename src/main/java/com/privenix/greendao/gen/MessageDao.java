/*
 * Maps Message objects to rows of the MESSAGE table for greenDAO's AbstractDao, which owns the
 * statements and cursors and calls back into these methods. Writes pass each field through
 * bindValues into a prepared statement. Reads turn a cursor row back into a Message through
 * readEntity, and readKey pulls just the id. After an insert the new SQLite row id is written into
 * the entity so later updates and deletes can find it. Properties, createTable, the bind indices
 * and the cursor offsets all share one column order.
 */
package com.privenix.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privenix.greendao.model.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE" (entity Message),
 * in the form greenDAO 3.2.2's generator gives.
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable, but that SQL does not read this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are column positions: bindValues uses ordinal + 1 as the 1-based SQLite
         * parameter index, and readEntity reads offset + ordinal, so IsRead (4) is parameter 5 and
         * cursor column offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BusinessId = new Property(1, String.class, "businessId", false, "BUSINESS_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property IsRead = new Property(4, boolean.class, "isRead", false, "IS_READ");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if the table already exists; with true
        // the call does nothing in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; every column except IS_READ
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BUSINESS_ID\" TEXT ," + // 1: businessId
                "\"CONTENT\" TEXT ," + // 2: content
                "\"DESCRIPTION\" TEXT ," + // 3: description
                "\"IS_READ\" INTEGER NOT NULL ," + // 4: isRead
                "\"TIME\" TEXT ," + // 5: time
                "\"TITLE\" TEXT ," + // 6: title
                "\"TYPE\" TEXT);"); // 7: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Clearing sets every parameter to NULL, so a reused statement keeps nothing from the
        // previous entity and each null field skipped below is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(2, businessId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; it is bound unconditionally
        // because the column is NOT NULL.
        stmt.bindLong(5, entity.getIsRead() ? 1L : 0L);
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the plain Android statement type; the
     * two must stay in step or rows written through one path will differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(2, businessId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        stmt.bindLong(5, entity.getIsRead() ? 1L : 0L);
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Arguments follow the Message constructor order, which matches the column order; isRead
        // uses getShort != 0, so a stored 1 gives true and so would any other nonzero value.
        Message entity = new Message( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // businessId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.getShort(offset + 4) != 0, // isRead
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // type
        );
        return entity;
    }

    /**
     * Refreshes an existing instance in place instead of allocating one, with the same null and
     * boolean rules as the constructor-based read.
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBusinessId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsRead(cursor.getShort(offset + 4) != 0);
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Writing the row id back makes hasKey true, so later update or delete calls target this
        // row; inserting into a fresh table gives row id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Message entity) {
        // Null-safe for the entity, unlike hasKey, which dereferences its argument and so needs a
        // non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
