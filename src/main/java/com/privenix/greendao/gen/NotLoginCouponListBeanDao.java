/*
 * Maps NotLoginCouponListBean objects to rows of a two-column table, an autoincrement _id and a
 * nullable AID text, through greenDAO's AbstractDao callbacks. Writes bind the id and aid into a
 * statement, reads rebuild or refresh a bean from a cursor row at a given offset, and the row id
 * assigned on insert is copied back into the bean. The Properties ordinals, the column order in
 * CREATE TABLE, the bind indices and the cursor offsets all follow the same order.
 */
package com.privenix.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privenix.greendao.model.NotLoginCouponListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOT_LOGIN_COUPON_LIST_BEAN" (entity NotLoginCouponListBean),
 * in the form greenDAO 3.2.2's generator gives.
 */
public class NotLoginCouponListBeanDao extends AbstractDao<NotLoginCouponListBean, Long> {

    public static final String TABLENAME = "NOT_LOGIN_COUPON_LIST_BEAN";

    /**
     * Properties of entity NotLoginCouponListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is bound as parameter 1 and read at offset + 0; ordinal 1 as parameter 2 and
         * offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Aid = new Property(1, String.class, "aid", false, "AID");
    }

    public NotLoginCouponListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AID has no NOT NULL or UNIQUE constraint, so the table accepts null and repeated aid
        // values.
        db.execSQL("CREATE TABLE " + constraint + "\"NOT_LOGIN_COUPON_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AID\" TEXT);"); // 1: aid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOT_LOGIN_COUPON_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotLoginCouponListBean entity) {
        // Resetting all parameters to NULL first means a null id or aid is stored as NULL rather
        // than as a value left from an earlier row.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(2, aid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotLoginCouponListBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(2, aid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id in the row gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NotLoginCouponListBean readEntity(Cursor cursor, int offset) {
        NotLoginCouponListBean entity = new NotLoginCouponListBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // aid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotLoginCouponListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(NotLoginCouponListBean entity, long rowId) {
        // Copying the new row id into the bean makes hasKey true, so a later update or delete of
        // the same object targets this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotLoginCouponListBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotLoginCouponListBean entity) {
        // Dereferences the entity, so callers must pass a non-null bean; getKey instead returns
        // null for a null bean.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
