/*
 * Runs once when the app process starts. It brings up the map SDK, crash handling, the API client
 * and shared request parameters, turns on automatic statistics tracing, and registers the WeChat
 * and QQ sharing credentials.
 */
package com.quarador.co.app;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.quarador.co.api.ApiService;
import com.quarador.co.api.CommonPara;
import com.ly.common.baseapp.BaseApplication;
import com.ly.common.commonutils.CrashUtils;
import com.umeng.socialize.PlatformConfig;

public class CarOwnerApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // The base class setup runs before any of the helpers below receive this application as
        // their context.
        super.onCreate();

        SDKInitializer.initialize(this);

        CrashUtils.getInstance().init(this);

        ApiService.getInstance().init(this);

        CommonPara.getInstance().init(this);

        StatService.autoTrace(this, true, true);

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
}
