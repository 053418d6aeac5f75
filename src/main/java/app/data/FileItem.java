/*
 * Selectable file entry; the constructor records only path and size, and checked starts false.
 */
package app.data;

public class FileItem {
    public String path;
    public long size;
    public boolean checked;
    public String title;

    public FileItem(String filePath, long time, long size, String title) {
        this.path = filePath;
        this.size = size;
    }
}
