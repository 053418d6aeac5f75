/*
 * Titled list of FileItems; selectAll sets every item's checked flag to one value.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

public class FileGroup {
    public final List<FileItem> items = new ArrayList<>();
    public String title;

    public void selectAll(boolean checked) {
        for (FileItem item : items) {
            item.checked = checked;
        }
    }
}
