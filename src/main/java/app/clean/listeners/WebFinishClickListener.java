/*
 * Click handler that closes WebActivity by calling finish() on the activity passed in.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.WebActivity;

public final class WebFinishClickListener implements View.OnClickListener {

    public final WebActivity activity;

    public WebFinishClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
