/*
 * Shows one news item: newInstance packs the item and a header title into the arguments bundle,
 * and initView reads them back, configures the WebView and loads the item's published URL. A
 * loading dialog opens when each page starts and is cancelled when it finishes, through the
 * WebViewClient set up in initWebView. For the valuation entry only the web page is loaded. For
 * other items the title and date views are filled, and the page loads only if the item has
 * content.
 */
package com.quarador.co.ui.carlife.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.commonutils.TimeUtil;
import com.ly.common.commonwidget.LoadingDialog;

/**
 * NewDetailFragment.java >>> 车主头条/车辆估价详情
 */
public class NewDetailFragment extends BaseFragment {
    @Bind(R.id.head_title) TextView headTitle;
    @Bind(R.id.notice_title) TextView noticeTitle;
    @Bind(R.id.notice_time) TextView noticeTime;
    @Bind(R.id.notice_web_view) WebView mWebView;
    private Dialog mLoadingDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_carlife_news_detail;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // The arguments bundle and its bean entry must both be present, as newInstance sets them;
        // otherwise listBean is null when its title is read below.
        NewsBean.ListBean listBean = (NewsBean.ListBean) getArguments().getSerializable("bean");
        headTitle.setText(getArguments().getString("title"));
        initWebView();
        // Putting the constant first keeps the comparison null-safe for a missing title. A match
        // skips the title and time views and shows only the web page.
        if ("车辆估价".equals(listBean.getTitle())) {
            mWebView.loadUrl(listBean.getPublishurl());
        } else {
            setText(noticeTitle, listBean.getTitle());
            setText(noticeTime, TimeUtil.getDateYMD(listBean.getPublishtime()));
            // An item with empty content keeps a blank WebView even if it has a publish URL.
            if (!StringUtils.isEmpty(listBean.getContent())) {
                mWebView.loadUrl(listBean.getPublishurl());
            }
        }
    }

    /* 设置WebView属性 */
    private void initWebView() {
        mWebView.clearHistory();
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes each load go to the network. The app cache below is still enabled,
        // with an 8 MB limit (1024 * 1024 * 8 bytes) under the app's cache directory.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Each page start reopens the same dialog. onPageFinished cancels it only if it is
                // still showing.
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.cancel();
                }
            }
        });
    }

    private void showLoadingDialog() {
        // The dialog is created lazily on the first page load and reused afterwards; cancel hides
        // it but leaves the field set.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialogForLoading(getActivity(), "正在加载中...", true);
        }
        mLoadingDialog.show();
    }

    /* 创建详情界面实例 */
    public static NewDetailFragment newInstance(NewsBean.ListBean bean, String title) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putString("title", title);
        NewDetailFragment fragment = new NewDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() { _mActivity.onBackPressed(); }
}
