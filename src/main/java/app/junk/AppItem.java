/*
 * Plain holder for an app's icon, package name and title.
 */
package app.junk;

import android.graphics.drawable.Drawable;

public class AppItem
{
    public Drawable icon;
    public String packageName;
    public String title;
}
