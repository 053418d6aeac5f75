/*
 * Shows a fixed policy page in a WebView, logs a creation event to Analytics, and finishes through
 * WebFinishClickListener when the back image is tapped.
 */
package com.lorvono.boost.junk.system.act;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.analytics.Analytics;

import app.clean.listeners.BaseActivity;
import app.clean.listeners.WebFinishClickListener;

import com.lorvono.boost.junk.system.R;

public class WebActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yz);
        Analytics.logEvent("act_web_create");
        WebView webView = findViewById(R.id.amt);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links the page follows are loaded inside this same WebView rather than handed to
                // another app.
                view.loadUrl(url);
                return false;
            }
        });
        webView.loadUrl("https://policy.example/privacy");

        ImageView imageView = findViewById(R.id.a6a);
        imageView.setOnClickListener(new WebFinishClickListener(this));


    }
}
