/*
 * Path, size, name and checked flag for one row of SimpleJunkAdapter.
 */
package app.data;

public class SimpleJunkItem {
    public String path;
    public long size;
    public boolean checked;
    public String name;
}
