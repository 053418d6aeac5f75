/*
 * Named group holding JunkItems and a separate list of path strings.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

public class JunkGroup {
    public final List<JunkItem> items = new ArrayList<>();
    public final List<String> paths = new ArrayList<>();
    public String name;
}
