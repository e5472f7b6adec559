/*
 * Holds app-wide constants shared across screens: request and type codes, a highlight colour, a
 * default area, coordinates and city, key names for stored user settings, and the string tags that
 * RxBus posters and subscribers use to match events. Components find each other's events only
 * through these shared strings.
 */
package com.quarador.co.utils;

import android.graphics.Color;

public class Constants {

    public static final String APP_NAME="chedangan_android";

    public static final int REPAIR_DETAIL_TYPE_ONE = 1;
    public static final int REPAIR_DETAIL_TYPE_TWO = 2;
    public static final int REPAIR_DETAIL_TYPE_THREE = 3;
    /**
     * PermissionHelper uses this single code for every runtime permission request. A result
     * callback therefore cannot tell the requests apart by code.
     */
    public static final int PERMISSION = 233;//权限申请码

    public static final int RECYCLER_RGB = Color.rgb(0x09, 0x8e, 0xdd);
    /**
     * These are fallback location values kept as strings. The coordinates are decimal longitude
     * and latitude.
     */
    public static final String DEFAULT_AREAID="410100000000000000";
    public static final String DEFAULT_LONGITUDE="113.6313915479";
    public static final String DEFAULT_LATITUDE="34.7533581487";
    public static final String DEFAULT_CITY="郑州市";

    public static final int UPLOAD_TYPE_ONE = 1;
    public static final int UPLOAD_TYPE_TWO = 2;

    /**
     * Each SP_KEY_ value is the literal key string, spelling included. Changing one means data
     * saved under the old key is no longer found.
     */
    public static final String SP_KEY_MOBILE="mobile";
    public static final String SP_KEY_USERTYPE="usertype";
    public static final String SP_KEY_AREAID="areaid";
    public static final String SP_KEY_USERID="userid";
    public static final String SP_KEY_SELECTED="selected";
    public static final String SP_KEY_NAME="name";
    public static final String SP_KEY_CARDNO="cardno";
    public static final String SP_KEY_NICKNAME="nickname";
    public static final String SP_KEY_AUTHSTATUS="authstatus";
    public static final String SP_KEY_USERAREAID="userareaid";
    public static final String SP_KEY_PHOTO="photo";
    public static final String SP_KEY_LONGITUDE="longitude";
    public static final String SP_KEY_LATITUDE="latitude";
    public static final String SP_KEY_CITY="city";
    public static final String SP_KEY_LOCATIONNAME="locationname";
    public static final String SP_KEY_DEFAULTAREAID="defaultAreaid";
    public static final String SP_KEY_HISTROYNAME="histroyname";
    public static final String SP_KEY_USERFLAG="userflag";
    public static final String SP_KEY_PROVINCE="provinceName";
    public static final String SP_KEY_ENUSERFLAG="enuserflag";
    public static final String SP_KEY_PASSWORD="password";
    public static final String SP_KEY_BASEURL="baseurl";
    public static final String SP_KEY_ISDISPALY_SIDELETTERBAR="isdispalysideletterbar";//是否显示字母快捷栏
    public static final String SP_KEY_CANCLE="isusercancle";//是否注销
    public static final String SP_KEY_KCKP_URL="kckpurl";//事故快赔服务器链接

    /**
     * RxBus tags pair a post with its subscribers by exact string match. Every value here is
     * distinct, and a new event needs a value not already listed. The numbers are not in
     * declaration order.
     */
    public static final String RX_EVENT_QXDA="rxEvent01";//权限档案跳转到列表页面事件
    public static final String RX_EVENT_NEXT_PAGE ="rxEvent02";//刷新界面事件
    public static final String RX_EVENT_REPAIR_RECORD ="rxEvent03";//跳转到修车记录事件
    public static final String RX_EVENT_AUTH_CAR ="rxEvent06";//授权车辆事件
    public static final String RX_EVENT_COMPLAINT_DETAIL ="rxEvent07";//投诉详情
    public static final String RX_EVENT_EVALUATION_DETAIL ="rxEvent08";//评价详情
    public static final String RX_EVENT_FEED_BACK ="rxEvent09";//意见反馈
    public static final String RX_EVENT_COMPANY_SEARCH ="rxEvent10";//机构搜索
    public static final String RX_EVENT_REFRESH_MINE ="rxEvent11";//刷新我的页面车辆信息
    public static final String RX_EVENT_REFRESH_CAR_FILE ="rxEvent12";//刷新车档信息
    public static final String RX_EVENT_REFRESH_HOME ="rxEvent13";//刷新首页内容

    public static final String RX_EVENT_MODIFY_CAR ="rxEvent16";//编辑车辆
    public static final String RX_EVENT_DELETE_CAR ="rxEvent15";//删除车辆信息
    public static final String RX_EVENT_ENTERPRISE_SELECT ="rxEvent27";//企业成功修改信息

    public static final String RX_EVENT_UPDATE ="rxEvent17";//更新照片事件

    public static final String RX_EVENT_MODIFY_NICK="rxEvent05";//修改昵称事件
    public static final String RX_EVENT_REFRESH_CAR_PHOTO="rxEvent19";
    public static final String RX_EVENT_SELECT_CAR_INFO="rxEvent20";//选择设置车辆
    public static final String RX_EVENT_ENTERPRISE="rxEvent18";
    public static final String RX_EVENT_PICK_PROVINCE="rxEvent21";//选择省份
    public static final String RX_EVENT_PICK_CITY="rxEvent24";//选择城市
    public static final String RX_EVENT_PICK_AREA_CONFIRM="rxEvent25";//选择区县
    public static final String RX_EVENT_PICK_ADD_CAR="rxEvent26";//手动添加车辆
    public static final String RX_EVENT_EVAU_SUCCESS="rxEvent22";//评论成功

    public static final String RX_EVENT_CAR_BRAND_SEARCH="rxEvent23";//车品牌型号搜索

    /**
     * BrandTypeChildPopWindow and SelectCarDialog post their selected items under
     * RX_EVENT_SELECT_BRAND_TYPE and RX_EVENT_RESERVATION_EVENT below.
     */
    public static final String RX_EVENT_RESERVATION_EVENT="rxEvent28";//预约服务中选择车
    public static final String RX_EVENT_SELECT_BRAND_TYPE="rxEvent29";
    public static final String RX_EVENT_SUBMIT_RESERVATION="rxEvent30";
    public static final String RX_EVENT_SUBMIT_RESERVATION_SERVICE="rxEvent31";
    public static final String RX_EVENT_START_BANDCAR="rxEvent32";//开始绑定事件

    /**
     * Type codes for home loading, numbered 1 to 3.
     */
    public static final int HOME_LOAD_NEWS=1;
    public static final int HOME_LOAD_CAR=2;
    public static final int HOME_LOAD_CARSERVICE=3;
}
