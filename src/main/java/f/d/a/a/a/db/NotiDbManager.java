/*
 * Gives the app one lazily opened notification database, its two DAOs and a few queries.
 * getSession opens NOTI.DB through NotiDbOpenHelper on first use, wraps it for greenDAO, builds
 * one config per DAO and keeps the resulting session. The DAO getters and the query methods all go
 * through that session. isNotInList checks a package against a resource list of ignored packages.
 */
package f.d.a.a.a.db;

import android.database.sqlite.SQLiteDatabase;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.db.AppNotiCleanDao;
import com.lorvono.boost.junk.system.db.NotiCleanInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotiDbManager {

  public static NotiDbManager instance;

  /**
   * Creates the manager on the first call and returns the same one afterwards.
   */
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
   * Synchronized so that the first callers build a single session; every later call returns the
   * stored one.
   */
  public synchronized NotiDaoSession getSession() {
    if (session == null) {
      NotiDbOpenHelper helper = new NotiDbOpenHelper(WnApp.getInstance(), "NOTI.DB");
      // Opening writable runs the helper's onCreate for a new file or onUpgrade for an older
      // schema version.
      SQLiteDatabase db = helper.getWritableDatabase();
      StandardDatabase database = new StandardDatabase(db);
      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map = new HashMap<>();
      // The raw Class casts let the concrete DAO classes fit the map's wildcard key type.
      map.put((Class) AppNotiCleanDao.class, new DaoConfig(database, (Class) AppNotiCleanDao.class));
      map.put((Class) NotiCleanInfoDao.class, new DaoConfig(database, (Class) NotiCleanInfoDao.class));
      session = new NotiDaoSession(database, IdentityScopeType.Session, map);
    }
    return session;
  }

  public NotiCleanInfoDao getNotiCleanInfoDao() {
    NotiDaoSession session = getSession();
    return session.notiCleanInfoDao;
  }

  /**
   * Returns true when pkg is absent from the noti_ignore_pkgs array; the array is read from
   * resources again on each call.
   */
  public boolean isNotInList(String pkg) {
    String[] ignores = WnApp.getInstance().getResources().getStringArray(R.array.noti_ignore_pkgs);
    return !Arrays.asList(ignores).contains(pkg);
  }

  public void insertAppNotiCleanList(List<AppNotiCleanEntity> list) {
    // Updates every entity of the list inside one transaction
    getAppNotiCleanDao().updateInTx(list);
  }

  public AppNotiCleanEntity queryAppNotiCleanByPkg(String pkg) {
    // Matches the UNIQUE M_PKG column exactly; no match returns null.
    return (AppNotiCleanEntity) getAppNotiCleanDao().queryBuilder().where(AppNotiCleanDao.Properties.MPkg.eq(pkg)).unique();
  }

  public List<NotiCleanInfoEntity> queryNotiCleanInfos() {
    // Newest notifications first
    return getNotiCleanInfoDao().queryBuilder().orderDesc(NotiCleanInfoDao.Properties.SendTime).list();
  }
}
