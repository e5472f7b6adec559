/*
 * Shows a web page in a WebView and gives the page a JavaScript bridge named JSObject, through
 * which it can ask for the device location, open a camera screen, show a toast or close the
 * activity. gotoWebActivity passes title and url as extras, and initView reads them, configures
 * the WebView and loads the url. Results go back to the page as javascript: URLs that call
 * kckphnlocation or kckphnphoto. mPageHost is refreshed on every page start and compared with the
 * launch url's host before location, photoGraph and finishKcKp act. A photo comes back under
 * request code 99, is Base64-encoded and handed to the presenter together with the type that was
 * requested.
 */
package com.quarador.co.ui.carlife.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.quarador.co.R;
import com.quarador.co.ui.carlife.contract.CarLifeContract;
import com.quarador.co.ui.carlife.model.CarLifeModel;
import com.quarador.co.ui.carlife.model.TakePhotoBean;
import com.quarador.co.ui.carlife.presenter.CarLifePresenter;
import com.quarador.co.ui.kckp.HeNanSurfaceViewCameraActivity;
import com.quarador.co.utils.StringUtils;
import com.ly.common.base.BaseActivity;
import com.ly.common.baseapp.AppManager;
import com.ly.common.commonwidget.LoadingDialog;
import com.ly.common.dialog.DialogOnClickListener;
import com.ly.common.dialog.MDAlertDialog;

import quarador.phone.com.baidulib.baidu.LocationHelper;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity<CarLifePresenter, CarLifeModel> implements CarLifeContract.View<String>,DialogOnClickListener {

    /**
     * Package-private because the generated ViewBinder assigns it directly; it stays null until
     * binding has run.
     */
    @Bind(R.id.wb_content)
    WebView mWebView;

    private String title;
    private String url;

    /**
     * Type string from the last photoGraph call, kept so that onActivityResult can upload the
     * photo under that type once the camera returns.
     */
    private String mCurrentType;

    /**
     * Created lazily on the first location call, with the JsCallImpl instance as its listener.
     */
    private LocationHelper locationHelper;

    /**
     * GPS prompt, built on the first showGpsDialog call; this activity receives its two button
     * clicks.
     */
    private MDAlertDialog mDialog;

    /**
     * One dialog is created and reused: shown on every page start and cancelled on every page
     * finish.
     */
    private Dialog mLoadingDialog;

    /**
     * Written in onPageStarted and read from the JavaScript interface methods, which WebView calls
     * on a thread other than the UI thread, hence volatile; it is null when the started url is
     * null or has no host.
     */
    private volatile String mPageHost;


    /**
     * The extra keys "title" and "url" must match the ones initView reads.
     */
    public static void gotoWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    /**
     * Passing this as the listener routes the dialog's buttons to clickLeftButton and
     * clickRightButton.
     */
    private void initDialog() {
        mDialog = new MDAlertDialog.Builder(this)
                .setContentText("GPS定位功能未开启,是否打开？")
                .setOnclickListener(this)
                .build();
    }
    @Override
    protected void doBeforeSetcontentView() {
        // requestWindowFeature below must run before the content view is set, otherwise Android
        // throws, which is why this work sits in the pre-setContentView hook.
        initTheme();
        AppManager.getAppManager().addActivity(this);
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置成竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // The WebViewClient and the bridge are installed before loadUrl, so the first page's
        // onPageStarted already sets mPageHost.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        //初始化webview
        mWebView.clearHistory();
        mWebView.getSettings().setUseWideViewPort(true); //自适应屏幕
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓冲大小，我们设置的是8M
        String appCachePath = mContext.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);// 设置WebView缓存的路径
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                if (url != null && !"".equals(url)) {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        view.loadUrl(url);
                    } else {

                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        // resolveActivity returns null when no installed activity can handle the
                        // url, so only a toast is shown, posted through the view's message queue.
                        if (in.resolveActivity(getPackageManager()) == null) { // 查看APP是否安装

                            view.post(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(WebViewActivity.this,"应用未安装", Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            // NEW_TASK starts the target app in its own task instead of on top of
                            // this activity.
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(in);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPageHost = url == null ? null : Uri.parse(url).getHost();
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
            }
        });

        mWebView.addJavascriptInterface(new JsCallImpl(),"JSObject");


        mWebView.loadUrl(url);
    }

    private boolean isTrustedPage() {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equals(mPageHost);
    }

    private void showLoadingDialog() {
        if (mLoadingDialog == null){
            // Created only once; later page starts just show the same instance again.
            mLoadingDialog = LoadingDialog.showDialogForLoading(this, "正在加载中...", true);
        }
        mLoadingDialog.show();
    }

    @Override
    public void requestSuccess(final String s) {
        // loadUrl has to run on the WebView's thread, so the call is posted. The string s is
        // placed between single quotes as the argument of kckphnphoto.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:kckphnphoto('"+s+"')");
            }
        });
    }

    @Override
    public void onComplete() {

    }


    @Override
    public void clickLeftButton(View view) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        showErrorTip("定位失败，请开启位置信息开关。");
        mWebView.post(new Runnable() {
            @Override
            public void run() {
               mWebView.loadUrl("javascript:kckphnlocation('-1')");
            }
        });
    }

    @Override
    public void clickRightButton(View view) {
        // Opens the system location settings; when the user comes back, onActivityResult restarts
        // location under SETTING_LOCATION_WEBVIEW.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, SETTING_LOCATION_WEBVIEW);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Request code for the settings screen, kept distinct from 99, which photoGraph uses for the
     * camera.
     */
    public static final int SETTING_LOCATION_WEBVIEW = 889;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code that photoGraph uses to start the camera activity.
        if (requestCode == 99) {
            if (resultCode == RESULT_OK) {
                // The camera activity returns the image file path in the "image" extra.
                String path = data.getStringExtra("image");
                if (TextUtils.isEmpty(path)) {
                    showErrorTip("拍照图片有误，请重新拍照！");
                }
                else{
                    // The file is read and Base64-encoded here, then sent with the type recorded
                    // by the most recent photoGraph call.
                    String imageData = StringUtils.File2Base64(path);
                    mPresenter.kckpUploadPhoto(imageData,mCurrentType);
                }
            }
        } else if (requestCode == SETTING_LOCATION_WEBVIEW) {
            // Runs whatever the result code, because leaving the settings screen gives no reliable
            // result.
            locationHelper.start();
        }
    }

    /**
     * Serves both as the object the page calls through JSObject and as the location listener, so
     * location answers reach the page through the same object.
     */
    class JsCallImpl implements JsCall,LocationHelper.LocationListener{

        @JavascriptInterface
        public void location(String str) {
            if (!isTrustedPage()) {
                return;
            }
            if (locationHelper == null) {
                locationHelper = new LocationHelper(WebViewActivity.this,this);
            }
            locationHelper.start();
        }
        @JavascriptInterface
        public void photoGraph(String type) {
            if (!isTrustedPage()) {
                return;
            }
            mCurrentType = type;
            Intent intent;
            TakePhotoBean photoBean = getPhotoBeanByType(type);
            if (photoBean != null) {
                intent = new Intent();
                Bundle bundle = new Bundle();
                // 0 means no background image was set for this type, so the extra is left out.
                if (photoBean.backGroundResourceId != 0) {
                    bundle.putInt("backGroundResourceId", photoBean.backGroundResourceId);
                }
                if (!com.ly.common.commonutils.StringUtils.isEmpty(photoBean.title)) {
                    bundle.putString("title", photoBean.title);
                }
                intent.putExtras(bundle);
                intent.setClass(mContext, HeNanSurfaceViewCameraActivity.class);
                startActivityForResult(intent, 99);
            }

        }
        @JavascriptInterface
        public void finishKcKp(){
            if (!isTrustedPage()) {
                return;
            }
            finish();
        }
        @JavascriptInterface
        public void alert(String tip){
            if (!com.ly.common.commonutils.StringUtils.isEmpty(tip)) {
                showLongToast(tip);
            }
        }

        /**
         * Maps codes 0-8 and 11-14 to a title and a background drawable, and code 20 to a title
         * only. Codes 9 and 10 return a bean with nothing set here, so the camera opens without
         * extras. Any other number returns null and shows an error tip. A non-numeric type such as
         * "a" throws inside parseInt after the bean already exists, so that bare bean is returned.
         */
        private TakePhotoBean getPhotoBeanByType(String type){
            TakePhotoBean photoBean = null;


            try {
                photoBean = new TakePhotoBean();
                switch (Integer.parseInt(type)) {
                    case 0: //车头前方照片
                        photoBean.title = "车头前方照片";
                        photoBean.backGroundResourceId = R.drawable.car_6;
                     break;
                    case 1: //车尾后方照片
                        photoBean.title = "车尾后方照片";
                        photoBean.backGroundResourceId = R.drawable.car_7;
                        break;
                    case 2: //擦碰点照片
                        photoBean.title = "擦碰点照片";
                        photoBean.backGroundResourceId = R.drawable.car_5;
                        break;
                    case 3: //事故侧方照片
                        photoBean.title = "事故侧方照片";
                        photoBean.backGroundResourceId = R.drawable.car_8;
                        break;
                    case 4: // 对方驾驶证照片
                        photoBean.title = "对方驾驶证照片";
                        photoBean.backGroundResourceId = R.drawable.jsz_4;
                        break;
                    case 5: //对方行驶证照片
                        photoBean.title = "对方行驶证照片";
                        photoBean.backGroundResourceId = R.drawable.xsz_5;
                        break;
                    case 6: //银行卡
                        photoBean.title = "银行卡正面照片";
                        photoBean.backGroundResourceId = R.drawable.card_6;
                        break;
                    case 7: //身份证正面照片
                        photoBean.title = "身份证正面照片";
                        photoBean.backGroundResourceId = R.drawable.sfz_7;
                        break;
                    case 8: // 身份证反面照片
                        photoBean.title = "身份证反面照片";
                        photoBean.backGroundResourceId = R.drawable.sfz_8;
                        break;

                    case 9:
                        break;
                    case 10: break;
                    case 11:
                        photoBean.title = "对方受损部位";
                        photoBean.backGroundResourceId = R.drawable.car_6;
                        break;
                    case 12:
                        photoBean.title = "已方受损部位";
                        photoBean.backGroundResourceId = R.drawable.car_6;
                        break;
                    case 13://驾驶证正面照片
                        photoBean.title = "驾驶证";
                        photoBean.backGroundResourceId = R.drawable.jsz_4;
                        break;
                    case 14:// 行驶证正面照片
                        photoBean.title = "行驶证";
                        photoBean.backGroundResourceId = R.drawable.xsz_5;
                        break;
                    case 20: // 其他照片
                        photoBean.title = "其他照片";
                        break;


                    // Returning null here makes photoGraph start nothing.
                    default: //错误
                        photoBean = null;
                        showErrorTip("拍照类型有误");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return photoBean;

        }

        @Override
        public void locationSuccess(BDLocation bdLocation) {
            if (bdLocation != null) {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("latitude",bdLocation.getLatitude());
                    jsonObject.put("longitude",bdLocation.getLongitude());

                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:kckphnlocation('"+jsonObject.toString()+"')");
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void locationFail() {
            showErrorTip("定位失败");
        }

        @Override
        public void showGpsDialog() {
            if (mDialog == null) {
                initDialog();
            }
            mDialog.show();
        }
    }

    interface JsCall{
        @JavascriptInterface
        void location(String str);
        @JavascriptInterface
        void photoGraph(String type);
        @JavascriptInterface
        void finishKcKp();
        @JavascriptInterface
        void alert(String tip);
    }

}
