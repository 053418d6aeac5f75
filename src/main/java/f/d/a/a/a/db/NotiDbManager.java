package f.d.a.a.a.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.db.AppNotiCleanDao;
import com.lorvono.boost.junk.system.db.NotiCleanInfoDao;

import i.a.o1.q;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCollector;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotiDbManager {

  /**
   * Created lazily with no locking.
   */
  public static NotiDbManager instance;

  public static NotiDbManager getInstance() {
    if (instance == null) {
      instance = new NotiDbManager();
    }
    return instance;
  }

  public NotiDaoSession session;

  public AppNotiCleanDao getAppNotiCleanDao() {
    NotiDaoSession session = getSession();
    return session.appNotiCleanDao;
  }

  /**
   * The first call opens NOTI.DB for writing, which may run table creation or the drop-all
   * upgrade. Session identity scope means repeated loads of the same key return the same cached
   * object.
   */
  public NotiDaoSession getSession() {
    if (session == null) {
      NotiDbOpenHelper helper = new NotiDbOpenHelper(WnApp.getApp(), "NOTI.DB");
      SQLiteDatabase db = helper.getWritableDatabase();
      StandardDatabase database = new StandardDatabase(db);
      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map = new HashMap<>();
      map.put(AppNotiCleanDao.class, new DaoConfig(database, AppNotiCleanDao.class));
      map.put(NotiCleanInfoDao.class, new DaoConfig(database, NotiCleanInfoDao.class));
      session = new NotiDaoSession(database, IdentityScopeType.Session, map);
    }
    return session;
  }

  public NotiCleanInfoDao getNotiCleanInfoDao() {
    NotiDaoSession session = getSession();
    return session.notiCleanInfoDao;
  }

  /**
   * Returns true when pkg is not one of the ignored packages in the resource array.
   */
  public boolean isNotInList(String pkg) {
    String[] ignores = WnApp.getApp().getResources().getStringArray(R.array.noti_ignore_pkgs);
    return !Arrays.asList(ignores).contains(pkg);
  }

  /**
   * An empty list still begins and commits an empty transaction.
   */
  public void insertAppNotiCleanList(List<AppNotiCleanEntity> list) {
    AppNotiCleanDao dao = getAppNotiCleanDao();
    // Updates every entity of the list inside one transaction
    DatabaseStatement statement = dao.statements.a();
    dao.db.beginTransaction();
    RuntimeException txException = null;
    try {
      // The statement is shared, so it is held for the whole loop. The identity scope is locked so
      // cached entities stay consistent with the rows being written.
      synchronized (statement) {
        IdentityScope<?, ?> scope = dao.identityScope;
        if (scope != null) {
          scope.lock();
        }
        try {
          if (dao.isStandardSQLite) {
            SQLiteStatement rawStatement = (SQLiteStatement) statement.a();
            for (AppNotiCleanEntity entity : list) {
              dao.updateInsideSynchronized(entity, rawStatement, false);
            }
          } else {
            for (AppNotiCleanEntity entity : list) {
              dao.m(entity, statement, false);
            }
          }
        } finally {
          // Unlocking is in finally so a failed update never leaves the scope locked.
          IdentityScope<?, ?> lockedScope = dao.identityScope;
          if (lockedScope != null) {
            lockedScope.unlock();
          }
        }
      }
      // Reached only if every update succeeded. Otherwise endTransaction rolls everything back.
      dao.db.setTransactionSuccessful();
    } catch (RuntimeException e) {
      txException = e;
    } finally {
      try {
        dao.db.endTransaction();
      } catch (RuntimeException e) {
        // If the body already failed, that first exception is the one thrown; the endTransaction
        // failure is only logged.
        if (txException != null) {
          q.f("Could not end transaction (rethrowing initial exception)", e);
          throw txException;
        }
        throw e;
      }
    }
    // Rethrown after the transaction has ended, so the rollback happens first.
    if (txException != null) {
      throw txException;
    }
  }

  public AppNotiCleanEntity queryAppNotiCleanByPkg(String pkg) {
    AppNotiCleanDao dao = getAppNotiCleanDao();
    QueryBuilder<AppNotiCleanEntity> queryBuilder = new QueryBuilder<>(dao);
    Property column = AppNotiCleanDao.Properties.MPkg;
    // Matches the UNIQUE M_PKG column exactly.
    WhereCondition.PropertyCondition condition = new WhereCondition.PropertyCondition(column, "=?", pkg);
    WhereCollector<AppNotiCleanEntity> whereCollector = queryBuilder.whereCollector;
    whereCollector.checkProperty(condition.property);
    whereCollector.whereConditions.add(condition);
    Query<AppNotiCleanEntity> query = queryBuilder.a();
    // The query was built on this thread just above, so this check passes here.
    if (Thread.currentThread() != query.ownerThread) {
      throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
    }
    Cursor cursor = query.dao.db.rawQuery(query.sql, query.parameters);
    AbstractDao<AppNotiCleanEntity, ?> queryDao = query.daoAccess.dao;
    AppNotiCleanEntity entity;
    try {
      // No match returns null.
      if (!cursor.moveToFirst()) {
        entity = null;
      } else {
        // A second matching row throws rather than picking one.
        if (!cursor.isLast()) {
          throw new DaoException("Expected unique result, but count was " + cursor.getCount());
        }
        entity = queryDao.loadCurrent(cursor, 0, true);
      }
    } finally {
      cursor.close();
    }
    return entity;
  }

  public List<NotiCleanInfoEntity> queryNotiCleanInfos() {
    NotiCleanInfoDao dao = getNotiCleanInfoDao();
    QueryBuilder<NotiCleanInfoEntity> queryBuilder = new QueryBuilder<>(dao);
    Property[] properties = new Property[]{NotiCleanInfoDao.Properties.SendTime};
    // Newest notifications first
    for (Property property : properties) {
      StringBuilder orderBuilder = queryBuilder.orderBuilder;
      if (orderBuilder == null) {
        // Each property after the first is separated by a comma, giving "T.'col' DESC, T.'col2'
        // DESC".
        queryBuilder.orderBuilder = new StringBuilder();
      } else if (orderBuilder.length() > 0) {
        queryBuilder.orderBuilder.append(",");
      }
      StringBuilder builder = queryBuilder.orderBuilder;
      queryBuilder.whereCollector.checkProperty(property);
      builder.append("T").append('.').append('\'').append(property.columnName).append('\'');
      // A collation applies only to String columns.
      if (String.class.equals(property.type)) {
        String collation = queryBuilder.stringOrderCollation;
        if (collation != null) {
          queryBuilder.orderBuilder.append(collation);
        }
      }
      queryBuilder.orderBuilder.append(" DESC");
    }
    Query<NotiCleanInfoEntity> query = queryBuilder.a();
    if (Thread.currentThread() != query.ownerThread) {
      throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
    }
    Cursor cursor = query.dao.db.rawQuery(query.sql, query.parameters);
    AbstractDao<NotiCleanInfoEntity, ?> queryDao = query.daoAccess.dao;
    try {
      return queryDao.g(cursor);
    } finally {
      cursor.close();
    }
  }
}
