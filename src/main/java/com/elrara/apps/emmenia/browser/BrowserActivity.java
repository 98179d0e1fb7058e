/*
 * Starts the browser screen with a title and a URL carried as intent extras. On creation it reads
 * both back: the title goes into the title bar and the URL into the web view.
 */
package com.elrara.apps.emmenia.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.common.AppBaseActivity;
import com.elrara.libs.common.titlebar.TitleBar;

/**
 * Shows a web page under a title bar carrying the given title; back closes the screen.
 */
public class BrowserActivity extends AppBaseActivity {

    static final String EXTRA_TITLE = "title";

    static final String EXTRA_URL = "url";

    /**
     * Both extras go under the same keys that onCreate reads back.
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // The title bar is built over the window's decor view, so it can only find its views after
        // setContentView has inflated the layout.
        TitleBar titleBar = new TitleBar(getWindow().getDecorView());
        titleBar.getTitleView().setText(getIntent().getStringExtra(EXTRA_TITLE));
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast needs browser_web_view in the layout to be a WebView.
        WebView webView = (WebView) findViewById(R.id.browser_web_view);
        // Links open inside this screen rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        // The client is set before loading starts, so navigation from the very first page already
        // goes through it.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
