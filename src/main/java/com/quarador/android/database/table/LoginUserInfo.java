package com.quarador.android.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 登录用户信息表: lock-screen password and auto-login setting per user.
 */
@DatabaseTable
public class LoginUserInfo {
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String userName;
	@DatabaseField
	private Date creattime;
	@DatabaseField
	private int lockPassword;
	@DatabaseField
	private int autoLogin;

	public LoginUserInfo() {
	}

	/** A logged-in user, as the host records it; the lock password and auto-login start at 0. */
	public LoginUserInfo(String id, String userName, Date creattime) {
		this.id = id;
		this.userName = userName;
		this.creattime = creattime;
	}

	public int getLockPassword() {
		return lockPassword;
	}

	public void setLockPassword(int lockPassword) {
		this.lockPassword = lockPassword;
	}

	public int getAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(int autoLogin) {
		this.autoLogin = autoLogin;
	}
}
