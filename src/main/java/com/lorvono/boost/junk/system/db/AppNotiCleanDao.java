/*
 * Maps AppNotiCleanEntity objects to rows of the APP_NOTI_CLEAN table for greenDAO. Each row holds
 * a nullable Long key, a package string and a clean flag. greenDAO calls bindValues to fill insert
 * and update statements, readEntity and readKey to build objects from a cursor, and
 * updateKeyAfterInsert to give the new row id back to the entity. Column positions come from the
 * ordinals in Properties, so every method keeps the same order: key, package, flag.
 */
package com.lorvono.boost.junk.system.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f.d.a.a.a.db.AppNotiCleanEntity;
import f.d.a.a.a.db.NotiDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**清理表：包名和是否清理*/
public class AppNotiCleanDao extends AbstractDao {

    public static final String TABLENAME = "APP_NOTI_CLEAN";

    /**
     * The ordinal is the column's position in a cursor row, and the ordinal plus one is its bind
     * slot. The last argument is the SQL column name, and only Id is marked as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MPkg = new Property(1, String.class, "mPkg", false, "M_PKG");
        public final static Property MIsClean = new Property(2, boolean.class, "mIsClean", false, "M_IS_CLEAN");
    }


    public AppNotiCleanDao(DaoConfig config, NotiDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entityObj) {
        AppNotiCleanEntity entity = (AppNotiCleanEntity) entityObj;

        // Statements are reused, so the previous entity's bindings are cleared first. A null key
        // or package then leaves its slot as SQL NULL instead of an old value, and a null key lets
        // SQLite choose the row id on insert.
        stmt.clearBindings();

        Long id = entity.key;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pkg = entity.pkg;
        if (pkg != null) {
            stmt.bindString(2, pkg);
        }
        // The boolean is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.clean ? 1L : 0L);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entityObj) {
        AppNotiCleanEntity entity = (AppNotiCleanEntity) entityObj;

        stmt.clearBindings();

        Long id = entity.key;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pkg = entity.pkg;
        if (pkg != null) {
            stmt.bindString(2, pkg);
        }
        stmt.bindLong(3, entity.clean ? 1L : 0L);
    }

    @Override
    public Object getKey(Object entityObj) {
        AppNotiCleanEntity entity = (AppNotiCleanEntity) entityObj;
        return entity != null ? entity.key : null;
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; for example, with offset
        // 3 the package is read from column 4.
        AppNotiCleanEntity entity = new AppNotiCleanEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getShort(offset + 2) != 0
        );
        return entity;
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object updateKeyAfterInsert(Object entityObj, long rowId) {
        AppNotiCleanEntity entity = (AppNotiCleanEntity) entityObj;
        // Runs after an insert so the entity carries its new row id, which makes hasKey return
        // true from then on.
        entity.key = rowId;
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, Object entityObj, int offset) {
        AppNotiCleanEntity entity = (AppNotiCleanEntity) entityObj;
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.pkg = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.clean = cursor.getShort(offset + 2) != 0;
    }

    @Override
    public boolean hasKey(Object entityObj) {
        return ((AppNotiCleanEntity) entityObj).key != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
