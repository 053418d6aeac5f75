/*
 * Draws the battery level as a ring once the battery icon has been laid out. It builds a circular
 * progress drawable from a resource stroke width and colors, renders it to a bitmap at the icon's
 * width, and sets that bitmap on the icon.
 */
package app.clean.listeners;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import app.dialog.CircularProgressDrawable;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.BatteryActivity;

public final class RingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final BatteryActivity activity;
    private final int progress;

    public RingLayoutListener(BatteryActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void onGlobalLayout() {
        // The width is read inside the layout callback because a view reports zero before it is
        // measured, and each global layout pass rebuilds the bitmap at the current width.
        final int measuredWidth = activity.batteryIcon.getWidth();
        int strokeWidth = (int) activity.getResources().getDimension(R.dimen.ring_stroke);
        int arcColor = activity.getResources().getColor(R.color.ring_progress);
        int solidColor = activity.getResources().getColor(R.color.ring_background);
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(100, strokeWidth, arcColor, solidColor, -90);
        // A progress above size is drawn as a full ring.
        progressDrawable.progress = Math.min(progress, progressDrawable.size);
        progressDrawable.invalidateSelf();
        Bitmap bitmap = CircularProgressDrawable.drawableToBitmap(measuredWidth, progressDrawable);
        activity.batteryIcon.setImageBitmap(bitmap);
    }
}
