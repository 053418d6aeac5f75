/*
 * Creates the notification database's two tables at schema version 1: APP_NOTI_CLEAN for
 * per-package clean flags and NOTI_CLEAN_INFO for saved notifications. NotiDbOpenHelper extends it
 * and supplies the upgrade path.
 */
package f.d.a.a.a.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class NotiDbCreateHelper extends DatabaseOpenHelper {
  /**
   * Passed to the open helper as the database version, so raising it sends an existing database
   * through onUpgrade.
   */
  private static final int SCHEMA = 1;

  public NotiDbCreateHelper(Context context, String name) {
    super(context, name, SCHEMA);
  }

  @Override
  public void onCreate(Database db) {
    Log.i("greenDAO", "Creating tables for schema version " + SCHEMA);
    String ifNotExists = "";
    // M_PKG is UNIQUE, so each package can have at most one clean-flag row.
    db.execSQL("CREATE TABLE " + ifNotExists + "\"APP_NOTI_CLEAN\" (" +
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
        "\"M_PKG\" TEXT UNIQUE ," + // 1: pkg
        "\"M_IS_CLEAN\" INTEGER NOT NULL );"); // 2: clean
    db.execSQL("CREATE TABLE " + ifNotExists + "\"NOTI_CLEAN_INFO\" (" +
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
        "\"M_TITLE\" TEXT," + // 1: title
        "\"M_CONTENT\" TEXT," + // 2: content
        "\"M_PKG\" TEXT," + // 3: pkg
        "\"SEND_TIME\" INTEGER NOT NULL );"); // 4: sendTime
  }
}
