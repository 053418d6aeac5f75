/*
 * Holds one app's notification-clean setting (row key, package name, clean flag), plus an icon and
 * title that have no table columns.
 */
package f.d.a.a.a.db;

import android.graphics.drawable.Drawable;

public class AppNotiCleanEntity {
  public Long key;
  public String pkg;
  public boolean clean;

  public Drawable icon;
  public String title;

  public AppNotiCleanEntity(Long key, String pkg, boolean clean) {
    this.key = key;
    this.pkg = pkg;
    this.clean = clean;
  }

  public AppNotiCleanEntity() {
  }
}
