package com.lorvono.boost.junk.system.act;

import android.os.Bundle;
import android.widget.ImageView;

import app.clean.listeners.BaseActivity;
import app.clean.listeners.WidgetsFinishClickListener;

/**
 * Opened from the info view in WidgetsActivity. It only sets its layout and one click listener.
 */
public class WidgetsInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558450);

        ((ImageView) findViewById(2131362086)).setOnClickListener(new WidgetsFinishClickListener(WidgetsInfoActivity.this));
    }

}
