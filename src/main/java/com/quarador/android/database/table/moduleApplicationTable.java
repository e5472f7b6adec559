/*
 * One stored module-based app entry, filled through setters and read back in this class only for
 * mainmodulename and iconurl. It names its modules by text, so the moduleTable rows it refers to
 * are matched by callers, not by any database constraint.
 */
package com.quarador.android.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 模块应用表: an app entry whose form class is loaded from a main module and its base modules.
 */
@DatabaseTable
public class moduleApplicationTable {
	/**
	 * Primary key used by ORMLite for update and delete.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String mainmodulename;
	/**
	 * A single text column; if several base modules are stored, their separator is the caller's
	 * choice.
	 */
	@DatabaseField
	private String basemodulename;
	/**
	 * The class name the host loads once the modules are in place.
	 */
	@DatabaseField
	private String classpath;
	@DatabaseField
	private String title;
	@DatabaseField
	private String iconurl;
	@DatabaseField
	private Date creattime;
	@DatabaseField
	private int order;
	@DatabaseField
	private int type;
	@DatabaseField
	private int redownloadtype;

	public void setId(String id) {
		this.id = id;
	}

	public String getMainmodulename() {
		return mainmodulename;
	}

	public void setMainmodulename(String mainmodulename) {
		this.mainmodulename = mainmodulename;
	}

	public void setBasemodulename(String basemodulename) {
		this.basemodulename = basemodulename;
	}

	public void setClasspath(String classpath) {
		this.classpath = classpath;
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

	public void setCreattime(Date creattime) {
		this.creattime = creattime;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setRedownloadtype(int redownloadtype) {
		this.redownloadtype = redownloadtype;
	}
}
