/*
 * Callback for file grids, covering selection changes and a click on a file's path.
 */
package app.data;

public interface SelectionListener {
    void onSelectionChanged();
    void onPathClicked(String path);
}
