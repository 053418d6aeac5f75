/*
 * Data for one junk file row; JunkAdapter formats modified as epoch milliseconds.
 */
package app.data;

public class JunkItem {
    public String path;
    public String label;
    public String extra;
    public long size;
    public long modified;
    public boolean checked;
    public String name;
    public int iconRes;
}
