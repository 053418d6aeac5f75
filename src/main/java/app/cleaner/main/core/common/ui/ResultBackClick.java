package app.cleaner.main.core.common.ui;

import android.view.View;

import com.lorvono.boost.junk.system.act.ResultActivity;

/**
 * The result screen's back button: the same as the back key.
 */
public final class ResultBackClick implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultBackClick(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
