package app.data;

/**
 * Plain mutable holder. Fields start as null or zero.
 */
public class FileStats {
    public String label;
    public int count;
    public int index;
}
