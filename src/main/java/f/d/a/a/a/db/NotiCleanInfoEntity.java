/*
 * Holds one notification record: a nullable id, title, content, package name and sendTime, filled
 * by the full constructor or left at defaults.
 */
package f.d.a.a.a.db;

/**
 * One cleaned notification, stored in NOTI_CLEAN_INFO.
 */
public class NotiCleanInfoEntity {
  public Long id;
  public String title;
  public String content;
  public String pkg;
  public long sendTime;

  public NotiCleanInfoEntity(Long id, String title, String content, String pkg, long sendTime) {
    this.id = id;
    this.title = title;
    this.content = content;
    this.pkg = pkg;
    this.sendTime = sendTime;
  }

  public NotiCleanInfoEntity() {
  }
}
