package f.d.a.a.a.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class NotiDbOpenHelper extends NotiDbCreateHelper {

  public NotiDbOpenHelper(Context context, String name) {
    super(context, name);
  }

  @Override
  public void onUpgrade(Database db, int oldVersion, int newVersion) {
    Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
    // All stored rows are lost on any version change. The tables must be dropped first because
    // onCreate(db) creates them without IF NOT EXISTS.
    db.execSQL("DROP TABLE " + ("IF EXISTS ") + "\"APP_NOTI_CLEAN\"");
    db.execSQL("DROP TABLE " + ("IF EXISTS ") + "\"NOTI_CLEAN_INFO\"");
    onCreate(db);
  }
}
