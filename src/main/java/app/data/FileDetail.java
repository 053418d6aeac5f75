/*
 * Plain holder for one file's name, path, label, type, time and size.
 */
package app.data;

public class FileDetail {
    public String name;
    public String path;
    public String label;
    public String type;
    public long time;
    public long size;
}
