/*
 * Maps HomeActivity objects to rows of a four-column table with an autoincrementing long key.
 * Properties fixes each field's ordinal, which is its column position in reads and, plus one, its
 * bind index in writes. The bind methods write fields and the read methods build or refill
 * entities from a cursor at a given offset. The key methods let the base DAO write the row id back
 * after an insert.
 */
package com.privenix.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privenix.greendao.model.HomeActivity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_ACTIVITY" (entity HomeActivity),
 * in the form greenDAO 3.2.2's generator gives.
 */
public class HomeActivityDao extends AbstractDao<HomeActivity, Long> {

    public static final String TABLENAME = "HOME_ACTIVITY";

    /**
     * Properties of entity HomeActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal sets the column order used by every statement below, so a new property must
         * take the next ordinal and matching positions in bind and read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Aid = new Property(2, String.class, "aid", false, "AID");
        public final static Property IsShow = new Property(3, String.class, "isShow", false, "IS_SHOW");
    }

    public HomeActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty unless ifNotExists is set, so a repeated create without it fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_ACTIVITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"AID\" TEXT ," + // 2: aid
                "\"IS_SHOW\" TEXT);"); // 3: isShow
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeActivity entity) {
        // Clearing first matters because statements are reused: a null field must go in as NULL,
        // not as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id binds nothing, so SQLite assigns the next key and updateKeyAfterInsert
            // writes it back.
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(3, aid);
        }
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(4, isShow);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeActivity entity) {
        // Same binding as the overload above, for the Android statement type.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(3, aid);
        }
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(4, isShow);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HomeActivity readEntity(Cursor cursor, int offset) {
        // With offset 4, id comes from column 4 and isShow from column 7; a NULL column gives a
        // null field.
        HomeActivity entity = new HomeActivity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // aid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // isShow
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomeActivity entity, int offset) {
        // Overwrites all four fields of the existing object, so nothing from its old state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsShow(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(HomeActivity entity, long rowId) {
        // Puts the row id returned by SQLite on the entity, so later updates and deletes find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HomeActivity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeActivity entity) {
        // Expects a non-null entity; one with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
