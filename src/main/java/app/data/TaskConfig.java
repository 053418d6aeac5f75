/*
 * Settings holder for one task: title, description, type, flags and target class.
 */
package app.data;

public class TaskConfig {
    public String title;
    public String description;
    public int type;
    public boolean active;
    public Class<?> targetClass;
    public boolean enabled;
}
