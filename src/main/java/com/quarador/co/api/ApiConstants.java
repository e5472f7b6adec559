/*
 * Holds the server addresses and the service names that ApiService sends requests to. The main
 * base URL is not stored here: getBaseUrl and setBaseUrl read and write it on the CommonPara
 * singleton. The HN base URL and the update URL are public mutable statics that callers can also
 * overwrite directly. Each service name is passed as the serviceName argument of an ApiService
 * request method, alongside a base URL, to the loader.
 */
package com.quarador.co.api;

public class ApiConstants {

    /**
     * ApiService.requestHN reads this each time one of its Observables is subscribed, so
     * reassigning it affects only requests started afterwards.
     */
    public static String baseUrlHN="https://service.example/restservices/lciphncarapprest/";
    /**
     * Not final; setUpdateUrl replaces it for every later getUpdateUrl call.
     */
    public static String updateUrl="https://service.example/";
    /**
     * The kckp request methods in ApiService take their URL from CommonPara, not from this
     * constant.
     */
    public static final String KCKPURL="http://inspection.example/restservices/hnh5rest/";

    /**
     * Fixed page-size values of 10 and 5.
     */
    public static final int PAGE_SIZE_10 = 10;
    public static final int PAGE_SIZE_5 = 5;

    /**
     * Delegates to CommonPara, so the value given to setBaseUrl is what ApiService.request reads
     * at the moment a request is subscribed.
     */
    public static String getBaseUrl(){
        return CommonPara.getInstance().getBaseurl();
    }

    /**
     * Overwrites the base URL held on CommonPara; requests already sent keep the URL they were
     * called with.
     */
    public static void setBaseUrl(String urlStr){
        CommonPara.getInstance().setBaseurl(urlStr);
    }

    public static String getUpdateUrl(){
        return updateUrl;
    }

    public static void setUpdateUrl(String urlStr){
        updateUrl=urlStr;
    }

    /**
     * From here down, each constant is a serviceName string handed to the ApiService request
     * methods, and the trailing comment gives each one's purpose.
     */
    public static final String APPCHECKIMGCODE = "appcheckimgcode";  // 验证手机验证码
    public static final String APPCODECREATER = "appcodecreater";  // 生成图形验证码
    public static final String APPFASTLOGIN = "appfastlogin";  // 短信验证登录
    public static final String APPREG = "appreg";  // 注册
    public static final String APPRESETPASS = "appresetpass";  // 忘记密码
    public static final String APPGETCODE = "appgetcode";  // 获取短信验证码
    public static final String APPCHECKLOGIN = "appchecklogin";  // 账号密码登录
    public static final String APPGETCITYS = "appgetcitys";  // 获取城市信息
    public static final String APPADDCARLICENSE = "appaddcarlicense";  // 绑定行驶证
    public static final String APPADDCAR = "appaddcar";  // 绑定车辆
    public static final String APPEVALUATE = "appevaluate";  // 评分信息上传
    public static final String APPEVALUDETAILS = "appevaludetails";  // 评价详情
    public static final String APPRECOMMENDDETAILS = "apprecommenddetails";  // 推荐企业详情
    public static final String APPUPDATEUSERINFO = "appupdateuserinfo";  // 修改用户信息
    public static final String APPUPDATEPASS = "appupdatepass";  // 修改密码
    public static final String APPAPPSEARCHPROMENUE = "appsearchpromenue";  // 重点工程列表查询
    public static final String APPAPPCHANGEPROVINCE = "appchangeprovince";  // 切换省份
    public static final String APPCARDELV = "appcardelv";  // 删除车辆
    public static final String APPGETCOUNTYS = "appgetcountys";  // 获取区县信息
    public static final String APPGETCOMPANYLIST = "appgetcompanylistv";  // 推荐企业列表查询
    public static final String APPGETCOMPANYINFO = "appgetcompanyinfo";  // 推荐企业信息获取
    public static final String APPGETMYCOMPLAINDETAIL = "appgetmycomplaindetail";  // 投诉详情
    public static final String APPSEARCHFIXCOMEVALUATE = "appsearchfixcomevaluate";  // 固定企业评价信息查询
    public static final String APPSEARCHCARSLIST = "appsearchcarslist";  // 车辆绑定列表查询
    public static final String APPSEARCHCARSV = "appsearchcarsv";  // 车辆列表查询
    public static final String APPSEARCHREPAIRLIST = "appsearchrepairlist";  // 小修清单列表查询
    public static final String APPSEARCHREPAIRDETAIL = "appsearchrepairdetail";  // 小修清单详情查询
    public static final String APPSEARCHEVALUATE = "appsearchevaluate";  // 评价信息查询
    public static final String APPSEARCHCOMACTIVITYS = "appsearchcomactivitys";  // 企业活动查询
    public static final String APPCARSEARCHAPPOINTMENT = "appcarsearchappointment";  // 提交预约查询
    public static final String APPCARSEARCHAPPOINTMENTINFO = "appcarsearchappointmentinfo";  // 提交预约查询详情
    public static final String APPCARSUBMITAPPOINTMENT = "appcarsubmitappointment";  // 提交预约信息
    public static final String APPSEARCHNOTICESLIST = "appsearchnoticeslist";  // 展会列表查询
    /**
     * Same purpose as the entry above, but under the lcip-prefixed service name.
     */
    public static final String APPLCIPAPPSEARCHNOTICESLIST = "lcipappsearchnoticeslist";  // 展会列表查询
    public static final String APPSEARCHINFO = "appsearchinfo";  // 信息平台列表查询
    public static final String APPSEARCHCREDITCOMPANY = "appsearchcreditcompany";  // 信用企业查询
    public static final String APPSEARCHCOMPANYCREDITLIST = "appsearchcompanycreditlist";  // 信用企业查询列表
    public static final String APPGETCOMPANYLISTRANGE = "appgetcompanylistrange";  // 推荐企业排序查询
    public static final String APPSEARCHCARNEWSLIST = "appsearchcarnewslist";  // 促销快讯查询
    public static final String APPCOMCREATEAPPOINTMENT = "appcomcreateappointment";  // 创建预约
    public static final String UPLOADIMAGES = "uploadImages";  // 上传图片
    public static final String UPLOADIMAGEINFO = "uploadimageinfo";  // 绑定上传图片
    public static final String APPCOMPLAIN = "appcomplain";  // 投诉信息上传
    public static final String APPSEARCHMYOMPLAIN = "appsearchmyomplain";  // 投诉查询
    /**
     * Holds the same string as LCIPAPPGETBRAND below, so both constants name one service.
     */
    public static final String APPLCIPAPPGETBRAND = "lcipappgetbrand";  // 车辆品牌获取
    public static final String LCIPUSERMESSAGEINFO = "lcipusermessageinfo";  // 违章绑定上传
    public static final String LCIPUSERMESSAGELIST = "lcipusermessagelist";  // 绑定车辆信息查询
    public static final String LCIPSEARCHPECCANCY = "lcipsearchpeccancy";  // 违章查询列表
    public static final String LCIPAPPGETBRAND = "lcipappgetbrand";  // 违章精确车辆品牌获取
    public static final String LCIPAPPGETBRANDCHILD = "lcipappgetbrandchild";  // 违章精确车辆品牌子类获取
    public static final String LCIPAPPGETSERVICECONTENT = "lcipappgetservicecontent";  // 获取服务内容
    public static final String LCIPCARINSPECTION = "lcipcarinspection";  // 车辆年检列表
    public static final String LCIPGETCURRENTLOCATION = "lcipgetcurrentlocation";  // 根据经纬度获得城市区域id
    public static final String LCIPGETCITYAREAID = "lcipgetcityareaid";  // 根据名称获取城市区域id
    public static final String GETHNKCKPURL = "gethnkckpurl";  // 获取车检车源地址

}
