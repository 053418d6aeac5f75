/*
 * Maps NotiCleanInfoEntity objects to the NOTI_CLEAN_INFO table for greenDAO. Each row holds one
 * stored notification: a nullable Long id, a title, content, a package and a send time. bindValues
 * fills statements for insert and update, the readEntity overloads either build a new entity or
 * refill an existing one from a cursor, and updateKeyAfterInsert copies the generated row id into
 * the entity. All of them depend on the column order set by the ordinals in Properties: id, title,
 * content, package, send time.
 */
package com.lorvono.boost.junk.system.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f.d.a.a.a.db.NotiCleanInfoEntity;
import f.d.a.a.a.db.NotiDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**通知详情*/
public class NotiCleanInfoDao extends AbstractDao {

    public static final String TABLENAME = "NOTI_CLEAN_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MTitle = new Property(1, String.class, "mTitle", false, "M_TITLE");
        public final static Property MContent = new Property(2, String.class, "mContent", false, "M_CONTENT");
        public final static Property MPkg = new Property(3, String.class, "mPkg", false, "M_PKG");
        /**
         * sendTime is a primitive long, so unlike the other columns it is never null on the entity
         * and is always bound.
         */
        public final static Property SendTime = new Property(4, long.class, "sendTime", false, "SEND_TIME");
    }


    public NotiCleanInfoDao(DaoConfig config, NotiDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entityObj) {
        NotiCleanInfoEntity entity = (NotiCleanInfoEntity) entityObj;

        // Clearing first matters because statements are reused. Any null id, title, content or
        // package leaves its slot NULL rather than holding the last entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.content;
        if (content != null) {
            stmt.bindString(3, content);
        }

        String pkg = entity.pkg;
        if (pkg != null) {
            stmt.bindString(4, pkg);
        }
        stmt.bindLong(5, entity.sendTime);
    }

    /**
     * Binds the same way as the SQLiteStatement overload but for greenDAO's own statement type, so
     * the two must change together when a column is added or moved.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Object entityObj) {
        NotiCleanInfoEntity entity = (NotiCleanInfoEntity) entityObj;

        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.content;
        if (content != null) {
            stmt.bindString(3, content);
        }

        String pkg = entity.pkg;
        if (pkg != null) {
            stmt.bindString(4, pkg);
        }
        stmt.bindLong(5, entity.sendTime);
    }

    @Override
    public Object getKey(Object entityObj) {
        NotiCleanInfoEntity entity = (NotiCleanInfoEntity) entityObj;
        return entity != null ? entity.id : null;
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and an SQL NULL in a text column becomes
        // a null field.
        NotiCleanInfoEntity entity = new NotiCleanInfoEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getLong(offset + 4)
        );
        return entity;
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, and a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object updateKeyAfterInsert(Object entityObj, long rowId) {
        NotiCleanInfoEntity entity = (NotiCleanInfoEntity) entityObj;
        // Stores the row id SQLite assigned, so later updates and deletes of this object find its
        // row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, Object entityObj, int offset) {
        NotiCleanInfoEntity entity = (NotiCleanInfoEntity) entityObj;
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.content = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.pkg = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.sendTime = cursor.getLong(offset + 4);
    }

    @Override
    public boolean hasKey(Object entityObj) {
        // A null id means the entity has no key yet, as is the case before its first insert.
        return ((NotiCleanInfoEntity) entityObj).id != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
