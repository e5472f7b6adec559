/*
 * Opens a page inside the app: gotoWebActivity packs a title and an address into the intent,
 * initView reads both back, shows the title and loads the address, and the header's back button
 * finishes the screen.
 */
package com.quarador.co.ui.carlife.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.ly.common.base.BaseActivity;

/**
 * Plain page screen: a header with back and the title, and a WebView showing the address. No
 * JavaScript bridge, unlike WebViewActivity.
 */
public class CommonWebViewActivity extends BaseActivity {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.wb_content)
    WebView mWebView;

    /**
     * The extra keys "title" and "url" must match those read in initView; renaming only one side
     * leaves that value unread.
     */
    public static void gotoWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        headTitle.setText(intent.getStringExtra("title"));
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Scripts run on loaded pages even though no bridge object is added.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A wide view port together with overview mode zooms wide pages out to fit the screen
        // width at first.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Links open inside this screen, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(intent.getStringExtra("url"));
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        finish();
    }
}
