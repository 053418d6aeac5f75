/*
 * Redraws a widget ring on every frame of a ValueAnimator. Each update builds a new
 * CircularProgressDrawable from the stored stroke width and colour and sets the animated value as
 * its progress. It draws the ring into a bitmap of the stored size, puts that into small_ring and
 * pushes the RemoteViews to one widget id.
 */
package lib.device.core.system.tools.widget;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import com.lorvono.boost.junk.system.R;

import app.dialog.CircularProgressDrawable;

/**
 * Each animation frame redraws the small widget's memory ring at the animated percentage.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int size;
    public final int color;
    public final int strokeWidth;
    public final RemoteViews views;
    public final AppWidgetManager manager;
    public final int appWidgetId;

    public ProgressUpdateListener(int size, int color, int strokeWidth, RemoteViews views, AppWidgetManager manager, int appWidgetId) {
        this.size = size;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.views = views;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CircularProgressDrawable ring = new CircularProgressDrawable(100, strokeWidth, color, -90);
        // The animator must be built with ofInt; any other animated value type fails this cast
        // with a ClassCastException.
        ring.setProgress((Integer) animation.getAnimatedValue());
        views.setImageViewBitmap(R.id.small_ring, CircularProgressDrawable.drawableToBitmap(size, ring));
        manager.updateAppWidget(appWidgetId, views);
    }
}
