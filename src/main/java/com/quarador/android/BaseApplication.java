/*
 * Holds process-wide state for the app. A static reference to the running Application is set in
 * onCreate. Login info, the session-timeout and logout string lists, a restart flag key and a
 * network-notice switch are read and written by other code through plain getters and setters.
 */
package com.quarador.android;

import android.app.Application;
import android.content.Context;

import com.quarador.LEAP.Base.Objects.EntityBean;

/**
 * 系统应用程序类
 *
 */
public class BaseApplication extends Application {
	private static BaseApplication baseApplication;// 应用唯一对象
	private String[] sessionTimeOutArray;// session超时时待处理列表
	private String[] loginOutArray;// 退出功能号参数列表
	private EntityBean loginInfoBean;// 登录信息

	/**
	 * Defaults to "restate" until setRestateKey replaces it.
	 */
	private String restateKey = "restate";// 重启标志字段

	private boolean showNetNotice = false;// 是否显示网络状态提示信息

	@Override
	public void onCreate() {
		super.onCreate();
		// The static reference is set only here, so getAppContext and getBaseApplication return
		// null if called before the Application's onCreate runs.
		baseApplication = BaseApplication.this;// 单例实现
	}

	/**
	 * 设置session超时时待处理列表
	 *
	 * @param sessionTimeOutArray
	 */
	public void setSessionTimeOutArray(String[] sessionTimeOutArray) {
		this.sessionTimeOutArray = sessionTimeOutArray;
	}

	/**
	 * 设置退出功能号列表
	 *
	 * @param loginOutArray
	 */
	public void setLoginOutArray(String[] loginOutArray) {
		this.loginOutArray = loginOutArray;
	}

	/**
	 * 设置登录信息缓存
	 *
	 * @param obj
	 */
	public void setLoginInfoBean(EntityBean obj) {
		this.loginInfoBean = obj;
	}

	/**
	 * 设置重启标志
	 *
	 * @param restateKey
	 */
	public void setRestateKey(String restateKey) {
		this.restateKey = restateKey;
	}

	public String getRestateKey() {
		return this.restateKey;
	}

	/**
	 * 设置是否显示网络状态提示信息
	 *
	 * @param show
	 */
	public void setShowNetNotice(boolean show) {
		this.showNetNotice = show;
	}

	/**
	 * 获取session超时时待处理列表
	 *
	 * @return
	 */
	public String[] getSessionTimeOutArray() {
		return this.sessionTimeOutArray;
	}

	/**
	 * 获取退出功能号列表
	 *
	 * @return
	 */
	public String[] getLoginOutArray() {
		return this.loginOutArray;
	}

	/**
	 * 获取登录信息
	 *
	 * @return
	 */
	public EntityBean getLoginInfoBean() {
		return this.loginInfoBean;
	}

	/**
	 * 获取是否显示网络状态提示
	 *
	 * @return false:不显示,true:显示
	 */
	public boolean isShowNetNotice() {
		return this.showNetNotice;
	}

	/**
	 * 获取应用程序上下文
	 *
	 * @return
	 */
	public static Context getAppContext() {
		// Returns the same object as getBaseApplication, typed as Context.
		return baseApplication;
	}

	/**
	 * 获取应用程序唯一对象
	 *
	 * @return
	 */
	public static BaseApplication getBaseApplication() {
		return baseApplication;
	}

}
