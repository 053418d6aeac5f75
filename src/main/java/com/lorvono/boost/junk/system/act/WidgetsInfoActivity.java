/*
 * Shows the widget info layout, reached from WidgetsActivity's info button, and gives the back
 * image a listener built with this activity.
 */
package com.lorvono.boost.junk.system.act;

import android.os.Bundle;
import android.widget.ImageView;

import app.clean.listeners.BaseActivity;
import app.clean.listeners.WidgetsFinishClickListener;

import com.lorvono.boost.junk.system.R;

public class WidgetsInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widgets_info);

        ((ImageView) findViewById(R.id.page_back)).setOnClickListener(new WidgetsFinishClickListener(WidgetsInfoActivity.this));
    }

}
