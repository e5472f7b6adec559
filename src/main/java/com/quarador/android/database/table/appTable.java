/*
 * One stored app entry, written field by field through setters and read back in this class only
 * for uniquename, iconurl and versionnumber. ORMLite maps every annotated field to a column of the
 * same name, so renaming a field changes the table layout of an existing database whose
 * DATABASE_VERSION is unchanged.
 */
package com.quarador.android.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 应用表, keyed by the server's app id in uniquename.
 */
@DatabaseTable
public class appTable {
	/**
	 * The primary key ORMLite uses for update, delete and createOrUpdate; uniquename is a separate
	 * column, so two rows may share it unless callers prevent that.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String uniquename;
	@DatabaseField
	private String sysname;
	@DatabaseField
	private String title;
	@DatabaseField
	private String iconurl;
	@DatabaseField
	private String url;
	/**
	 * Stored by ORMLite's default Date handling; null is allowed.
	 */
	@DatabaseField
	private Date creattime;
	@DatabaseField
	private int type;
	@DatabaseField
	private int logintype;
	@DatabaseField
	private int visiblelevel;
	@DatabaseField
	private int order;
	/**
	 * Kept as an int so callers can compare versions numerically.
	 */
	@DatabaseField
	private int versionnumber;
	@DatabaseField
	private int redownloadtype;
	/**
	 * A long, so sizes above the int range still fit.
	 */
	@DatabaseField
	private long appsize;

	public void setId(String id) {
		this.id = id;
	}

	public String getUniquename() {
		return uniquename;
	}

	public void setUniquename(String uniquename) {
		this.uniquename = uniquename;
	}

	public void setSysname(String sysname) {
		this.sysname = sysname;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIconurl() {
		return iconurl;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCreattime(Date creattime) {
		this.creattime = creattime;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setLogintype(int logintype) {
		this.logintype = logintype;
	}

	public void setVisiblelevel(int visiblelevel) {
		this.visiblelevel = visiblelevel;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getVersionnumber() {
		return versionnumber;
	}

	public void setVersionnumber(int versionnumber) {
		this.versionnumber = versionnumber;
	}

	public void setRedownloadtype(int redownloadtype) {
		this.redownloadtype = redownloadtype;
	}

	public void setAppsize(long appsize) {
		this.appsize = appsize;
	}
}
