/*
 * Builds a greenDAO session over one database that owns the DAOs for the two notification tables.
 * For each DAO it copies the prepared config from the given map, gives the copy the requested
 * identity scope, and builds the DAO on that copy. Each DAO is then registered under its entity
 * class, so the session's generic entity methods find the right DAO.
 */
package f.d.a.a.a.db;

import com.lorvono.boost.junk.system.db.AppNotiCleanDao;
import com.lorvono.boost.junk.system.db.NotiCleanInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class NotiDaoSession extends AbstractDaoSession {

  public final DaoConfig appNotiCleanConfig;
  public final DaoConfig notiCleanInfoConfig;
  public final AppNotiCleanDao appNotiCleanDao;
  public final NotiCleanInfoDao notiCleanInfoDao;

  public NotiDaoSession(Database db, IdentityScopeType identityScopeType,
      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
    super(db);

    // Copying before initIdentityScope puts the identity scope on this session's config and leaves
    // the map's entry unchanged.
    appNotiCleanConfig = new DaoConfig(daoConfigMap.get(AppNotiCleanDao.class));
    appNotiCleanConfig.initIdentityScope(identityScopeType);

    notiCleanInfoConfig = new DaoConfig(daoConfigMap.get(NotiCleanInfoDao.class));
    notiCleanInfoConfig.initIdentityScope(identityScopeType);

    appNotiCleanDao = new AppNotiCleanDao(appNotiCleanConfig, this);
    notiCleanInfoDao = new NotiCleanInfoDao(notiCleanInfoConfig, this);

    registerDao(AppNotiCleanEntity.class, appNotiCleanDao);
    registerDao(NotiCleanInfoEntity.class, notiCleanInfoDao);
  }

}
