/*
 * Holds shared settings and login state for network loading. These cover the login result bean,
 * app version, request type, cache directory, cache and connection timeouts, and the logout and
 * session-timeout markers. It also keeps a string-keyed map of request runnables and a Handler.
 * Each setter updates its in-memory field and, when a Context was given, writes the value under
 * SP_NAME through PreferenceUtils. The Context constructor reads every value back, so a later
 * instance starts with what an earlier one saved. The nested ResultType and listener interfaces
 * define how request outcomes and upload progress are reported to callers.
 */
package com.quarador.android.loaddata.newloaddata;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.quarador.LEAP.Base.IO.JSONSerializer;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.android.util.PreferenceUtils;

import java.util.HashMap;

public abstract class LoadDataManagerFather
{
	/*属性*/
	public Context         context		    = null;
	/**
	 * Preferences file name under which every persisted field of this class is stored; changing it
	 * leaves values saved under the old name unread.
	 */
	public static final String SP_NAME = "LoadDataManagerFatherName";
	public static final String SessionUnavailIntentAction = "com.quarador.loginForCookId"; //session失效自定义广播
	public static final String LoginOutIntentAction = "com.quarador.loginout"; //退出登录自定义广播
	/**
	 * Preference key for restateKey; only setRestateKey writes it and only the constructor reads
	 * it.
	 */
	private static final String RESTATEKEY = "restateKey";
	
	public static final String LOGININFO_KEY_NAME = "loginInfoBeanKeyName"; //登录的信息
	public static final String APPVERSION_KEY_NAME = "appVersionKeyName";   //appversion版本
	public static final String REQUEST_TYPE_KEY_NAME = "requestTypeKeyName"; //请求方式
	public static final String CACHE_DIC_KEY = "cacheDicKeyName";  //缓存路径
	public static final String SHOW_NOTICE_KEY_NAME = "showNetNoticeKeyName"; //是否弹出框提示 
	public static final String CONFIG_CACHE_MOBILE_TIMEOUT_KEY_NAME = "mobileTimeOutKeyName"; //手机时的缓存时间
	public static final String CONFIG_CACHE_WIFI_TIMEOUT_KEY_NAME = "wifiTimeOutKeyName";    //WiFi时的缓存时间
	public static final String CONNECT_TIME_OUT_NAME = "conTimeOut"; //连接超时时间
	public static final String SO_TIME_OUT_NAME = "soTimeOut";  //响应超时时间
	public static final String LOGINOUT_KEY_NAME = "loginOutKeyName";     //退出登录的信息
	public static final String SESSION_TIMEOUT_KEY_NAME = "sessionTimeOutKeyName"; //session失效信息
	public static final String IP_KEY_NAME = "ipKeyName"; //ip的key 
	public static final String PARAMBEAN_KEY_NAME = "paramBeanKeyName"; //parambean的key 
	public static final String SERVICENAME_KEY_NAME = "serviceNameKeyName";
	public static final String UPDATE_REQUEST_KEY_NAME = "updateRequestKeyName"; //是否登录重新请求的接口
	public EntityBean      loginInfoBean = null;                             //登录后 返回的bean
	public static final String DataKey = "data";
	public static final String PageNameKey = "packageName";
	/**
	 * Unlike most fields here, this one is neither loaded nor saved by this class.
	 */
	public String cookID;                                                    //临时ID
	public String appVersion;                                                //appversion版本
	public int requestType = 2;                                              //请求方式
	public boolean showNetNotice = false; //是否弹出框提示    
	/**
	 * Created empty in each constructor call and never persisted, so a new instance starts with no
	 * entries.
	 */
	public HashMap<String, HttpRunnableFather> httpRunnableHashMap;          //网络请求线程管理器
	public int count = 0;
	public String cacheDic = null;        //缓存路径
	/**
	 * Default is 30*1000 = 30000 ms, the same value used as the preference fallback in the
	 * constructor.
	 */
	public int mobileTimeOut = 30*1000;   //手机时的缓存时间
	/**
	 * Default is 30*600 = 18000 ms, shorter than the 30000 ms mobile default.
	 */
	public int wifiTimeOut =  30*600;     //WiFi时的缓存时间
	/**
	 * -1 is both the field default and the preference fallback, for this and soTimeOut.
	 */
	public int connectTimeOut =  -1;      //连接超时时间
	public int soTimeOut = -1;            //响应超时时间
	
	public String[] loginOutArray = null;      //退出登录信息
	public String[] sessionTimeOutArray = null;//session失效信息
	public Handler handler = null;
	public String restateKey = "restate";
	public boolean updateRequest = false; 
	
	/*构造方法*/
	public LoadDataManagerFather()
	{
		// With a null Context nothing is loaded and setters only change fields, so this instance
		// keeps the field defaults and persists nothing.
		this(null);
	}
	/*构造方法*/
	public LoadDataManagerFather(Context context)
	{
		this.context  = context;
		// new Handler() binds to the Looper of the constructing thread and throws if that thread
		// has none, so both constructors must run on a thread with a Looper such as the UI thread.
		handler = new Handler();
		httpRunnableHashMap = new HashMap<String, HttpRunnableFather>();
		if(context != null)
		{
			// A stored JSON string is deserialized back into an EntityBean; with nothing stored,
			// loginInfoBean stays null.
			String loginInfoStr = PreferenceUtils.getPrefString(SP_NAME, 0, context, LOGININFO_KEY_NAME, null);
			if(loginInfoStr != null)
			{
				loginInfoBean = (EntityBean)JSONSerializer.getInstance().DeSerialize(loginInfoStr, EntityBean.class);
			}
			appVersion = PreferenceUtils.getPrefString(SP_NAME, 0, context,APPVERSION_KEY_NAME, null);
			
			// Falls back to "restate", matching the field default, when setRestateKey has never
			// been called.
			this.restateKey = PreferenceUtils.getPrefString(SP_NAME, 0, context,RESTATEKEY, "restate");
			
			this.updateRequest = PreferenceUtils.getPrefBoolean(SP_NAME, 0, context,UPDATE_REQUEST_KEY_NAME, false);
			
			requestType        = PreferenceUtils.getPrefInt(SP_NAME, 0, context,REQUEST_TYPE_KEY_NAME, 2);
			showNetNotice      = PreferenceUtils.getPrefBoolean(SP_NAME, 0, context, SHOW_NOTICE_KEY_NAME, false);
			// Without a stored path, the cache directory is the external storage root joined with
			// "/" and this app's package name.
			cacheDic           = PreferenceUtils.getPrefString(SP_NAME, 0, context, CACHE_DIC_KEY, Environment.getExternalStorageDirectory().getPath() + "/"+ context.getPackageName());
			mobileTimeOut      = PreferenceUtils.getPrefInt(SP_NAME, 0, context, CONFIG_CACHE_MOBILE_TIMEOUT_KEY_NAME, 30*1000);
			wifiTimeOut        = PreferenceUtils.getPrefInt(SP_NAME, 0, context, CONFIG_CACHE_WIFI_TIMEOUT_KEY_NAME, 30*600);
			connectTimeOut     = PreferenceUtils.getPrefInt(SP_NAME, 0, context, CONNECT_TIME_OUT_NAME, -1);
			soTimeOut          = PreferenceUtils.getPrefInt(SP_NAME, 0, context, SO_TIME_OUT_NAME, -1);
			String loginOutStr = PreferenceUtils.getPrefString(SP_NAME, 0, context, LOGINOUT_KEY_NAME, null);
			if(loginOutStr != null)
			{
				// Reverses the comma join in setLoginOutArray; an item that itself contains a
				// comma comes back as several items, and a stored empty string comes back as one
				// empty item rather than null.
				loginOutArray  = loginOutStr.split(",");
			}
			String sessionTimeOutStr = PreferenceUtils.getPrefString(SP_NAME, 0, context, SESSION_TIMEOUT_KEY_NAME, null);
            if(sessionTimeOutStr != null)
			{
				// Same split as for loginOutArray, with the same comma and empty-string behaviour.
				sessionTimeOutArray = sessionTimeOutStr.split(",");
			}
		}
	}
	
	/**
	 * Persisted under the private RESTATEKEY so the constructor restores it in later instances.
	 */
	public void setRestateKey(String restate){
		this.restateKey = restate;
		if(context != null){
			PreferenceUtils.setPrefString(SP_NAME, 0, context, RESTATEKEY, restateKey);
		}
	}
	
	/*描述 ：设置退出信息，以逗号分隔保存
	 *参数 ：loginouts : 退出登录信息
	 *返回值 ： void
	 */
	public void setLoginOutArray(String[] loginouts)
	{
		loginOutArray = loginouts;
		// Joins the items with commas and no trailing comma, e.g. {"a","b","c"} becomes "a,b,c"; a
		// null or empty array stores "", which the constructor later splits into one empty item.
		StringBuffer tempStr = new StringBuffer();
		if(loginouts != null && loginouts.length > 0)
		{
			for(int i=0; i<loginouts.length; i++)
			{
				tempStr.append(loginouts[i]);
				if(i == loginouts.length -1){
					
				}else{
					tempStr.append(",");
				}
				
			}
		}
		if(context != null)
			PreferenceUtils.setPrefString(SP_NAME, 0, context, LOGINOUT_KEY_NAME, tempStr.toString());
	}
	
	/*描述 ：设置session失效信息，以逗号分隔保存
	 *参数 ：sessionTimeOutArray : session失效信息
	 *返回值 ： void
	 */
	public void setSessionTimeOutArray(String[] sessionTimeOutArray)
	{
		// Uses the same comma join as setLoginOutArray, and the constructor splits it the same
		// way.
		this.sessionTimeOutArray = sessionTimeOutArray;
		StringBuffer tempStr = new StringBuffer();
		if(sessionTimeOutArray != null && sessionTimeOutArray.length > 0)
		{
			for(int i=0; i<sessionTimeOutArray.length; i++)
			{
				tempStr.append(sessionTimeOutArray[i]);
				if(i == sessionTimeOutArray.length -1){
					
				}else{
					tempStr.append(",");
				}
				
			}
		}
		if(context != null)
			PreferenceUtils.setPrefString(SP_NAME, 0, context, SESSION_TIMEOUT_KEY_NAME, tempStr.toString());
	}
	/*描述 ：设置appVersion 
	 *参数 ：version : appversion版本
	 *返回值 ： void
	 */
	public void setAppVersion(String version)
	{
		this.appVersion = version;
		if(context != null)
			PreferenceUtils.setPrefString(SP_NAME, 0, context,APPVERSION_KEY_NAME, version);
	}
	
	
    /*描述 ：获取version值 
	 *返回值 ： appversion版本
	 */
	public String getAppVersion()
	{
		return appVersion;
	}
	
	/*描述 ：设置登录后 返回的bean及值 
	 *参数 ：loginInfoBean : 登录后返回的bean
	 *返回值 ： void
	 */
	public void setLoginInfoBean(EntityBean loginInfoBean)
	{
		this.loginInfoBean = loginInfoBean;
		if(context != null)
		{
			// Stored as JSON text so the constructor can deserialize it back into an EntityBean.
			String loginInfoStr = JSONSerializer.getInstance().Serialize(loginInfoBean);
			PreferenceUtils.setPrefString(SP_NAME, 0, context, LOGININFO_KEY_NAME, loginInfoStr);
		}
	}
	
	/*描述 ：获取登录后返回bean 
	 *返回值 ： 登录后返回的bean
	 */
	public EntityBean getLoginInfoBean()
	{
		// Returns only the in-memory bean, which is null if nothing was set and nothing was
		// stored.
		return loginInfoBean;
	}
	
	/*描述 ：设置请求方式 
	 *参数 ：requestType : 请求方式
	 *返回值 ： void
	 */
	public void setRequestType(int requestType)
	{
		// When nothing is stored, the constructor falls back to 2, the same as the field default.
		this.requestType = requestType;
		if(context != null)
			PreferenceUtils.setPrefInt(SP_NAME, 0, context, REQUEST_TYPE_KEY_NAME, requestType);
	}
	
	/*描述 ：设置是否登录后重新请求该接口
	 *参数 ：updateRequest : 是否重新请求
	 *返回值 ： void
	 */
	public void setUpdateRequest(boolean updateRequest)
	{
		this.updateRequest = updateRequest;
		if(context != null)
			PreferenceUtils.setPrefBoolean(SP_NAME, 0, context, UPDATE_REQUEST_KEY_NAME, updateRequest);
	}
	
	/*描述 ：获取请求方式  
	 *返回值 ： 请求方式
	 */
	public int getRequestType()
	{
		return requestType;
	}
	
	
	/*描述 ：是否弹出框提示 接口:OnRequestCompleteListener
	 *参数 ：
	 *返回值 ：
	 */
	public void setShowNetNotice(boolean showNetNotice)
	{
		this.showNetNotice = showNetNotice;
		if(context != null)
			PreferenceUtils.setPrefBoolean(SP_NAME, 0, context, SHOW_NOTICE_KEY_NAME, showNetNotice);
	}
	
	
	/*描述 ：设置缓存路径  
	 *参数 ：cacheDic：缓存路径
	 *返回值 ： void
	 */
	public void setCacheDic(String cacheDic)
	{
		this.cacheDic = cacheDic;
		if(context != null)
			PreferenceUtils.setPrefString(SP_NAME, 0, context, CACHE_DIC_KEY, cacheDic);
	}
	
	/*描述 ：获取缓存路径    
	 *返回值 ： 缓存路径
	 */
	public String getCacheDic()
	{
		return cacheDic;
	}

	/*描述 ：设置手机时的缓存时间    
	 *参数 ：mobileTimeOut：缓存时间；单位是毫秒
	 *返回值 ： void
	 */
	public void setMobileTimeOut(int mobileTimeOut)
	{
		this.mobileTimeOut = mobileTimeOut;
		if(context != null)
			PreferenceUtils.setPrefInt(SP_NAME, 0, context, CONFIG_CACHE_MOBILE_TIMEOUT_KEY_NAME, mobileTimeOut);
	}
	
	/*描述 ：获取手机时的缓存时间     
	 *参数 ：
	 *返回值 ： mobileTimeOut:手机时的缓存时间
	 */
	public int getMobileTimeOut()
    {
		return mobileTimeOut;
	}
	
	/*描述 ：设置wifi的缓存时间    
	 *参数 ：wifiTimeOut：缓存时间；单位是毫秒
	 *返回值 ： void
	 */
	public void setWifiTimeOut(int wifiTimeOut)
	{
		this.wifiTimeOut = wifiTimeOut;
		if(context != null)
			PreferenceUtils.setPrefInt(SP_NAME, 0, context, CONFIG_CACHE_WIFI_TIMEOUT_KEY_NAME, wifiTimeOut);
	}
	
	/*描述 ：获取wifi的缓存时间     
	 *参数 ：
	 *返回值 ： wifiTimeOut:WiFi时的缓存时间
	 */
	public int getWifiTimeOut()
    {
		return wifiTimeOut;
	}
	
	

	
	/*描述 ：设置连接超时时间    
	 *参数 ：connectTimeOut：连接超时时间；单位是毫秒,注意单位
	 *返回值 ： void
	 */
	public void setConnectTimeOut(int connectTimeOut)
	{
		this.connectTimeOut = connectTimeOut;
		if(context != null)
			PreferenceUtils.setPrefInt(SP_NAME, 0, context, CONNECT_TIME_OUT_NAME, connectTimeOut);
	}

	/*描述 ：设置响应超时时间    
	 *参数 ：soTimeOut：响应超时时间；单位是毫秒,注意单位
	 *返回值 ： void
	 */
	public void setSoTimeOut(int soTimeOut)
	{
		this.soTimeOut = soTimeOut;
		if(context != null)
			PreferenceUtils.setPrefInt(SP_NAME, 0, context, SO_TIME_OUT_NAME, soTimeOut);
	}
	
	/*请求结果类型*/
	public static enum ResultType
	{
		/**
		 * NoNetWorks and LoginOut are outcomes reported apart from a plain Failure.
		 */
		NoNetWorks, //没有网络
		LoginOut,//登出
		Success, //成功
		Failure, //失败
		;
	}
	
	/*接口*/
	/*描述 ：请求完成监听事件接口    *
	 *参数 ： *返回值 ： */
	public static interface OnRequestCompleteListener
	{
		//成功
		public void onSuccess(String tag, String successMessage, Object successResult);
		
		//失败
		public void  onError(String tag, String errorMessager, ResultType resultType);
		
		//finally
		public void  onFinished(String tag, String finishMessage);
	}
	
	/**
	 * Single-method callback reporting upload progress against a maximum, both as longs.
	 */
	public static interface OnuploadFileLishtener{
		//文件上传进度回调
		public void onUpload(long progress,long max);
	}
}
