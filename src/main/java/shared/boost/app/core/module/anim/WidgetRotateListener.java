/*
 * Spins a widget image: each ValueAnimator update rotates the unchanged source bitmap by the
 * animated angle in degrees into a new bitmap, sets it on img_top and pushes the RemoteViews to
 * the one widget id.
 */
package shared.boost.app.core.module.anim;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.RemoteViews;

import com.lorvono.boost.junk.system.R;

/**
 * Each animation frame shows the picture widget's top image turned by the animated angle.
 */
public final class WidgetRotateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Bitmap bitmap;
    public final RemoteViews views;
    public final Context context;
    public final AppWidgetManager manager;
    public final int appWidgetId;

    public WidgetRotateListener(Bitmap bitmap, RemoteViews views, Context context, AppWidgetManager manager, int appWidgetId) {
        this.bitmap = bitmap;
        this.views = views;
        this.context = context;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Matrix matrix = new Matrix();
        matrix.postRotate((Integer) animation.getAnimatedValue());
        // Rotating the original every frame stops errors from piling up; at angles that are not
        // multiples of 90 the new bitmap is larger, because it is sized to the rotated bounds.
        views.setImageViewBitmap(R.id.img_top, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        manager.updateAppWidget(appWidgetId, views);
    }
}
