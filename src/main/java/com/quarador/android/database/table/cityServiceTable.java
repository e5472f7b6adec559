/*
 * One stored city-service entry, filled through setters and read back in this class only for
 * uniquename and iconurl. As with the other tables, each annotated field is a column named after
 * it, and id alone is the key ORMLite updates and deletes by.
 */
package com.quarador.android.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 城市服务表, keyed by the server's service id in uniquename.
 */
@DatabaseTable
public class cityServiceTable {
	/**
	 * Primary key; uniquename is an ordinary column and is not checked for uniqueness here.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String uniquename;
	@DatabaseField
	private String title;
	/**
	 * Free text that groups services together; nothing in this class restricts its values.
	 */
	@DatabaseField
	private String groupname;
	@DatabaseField
	private String iconurl;
	@DatabaseField
	private String url;
	@DatabaseField
	private Date creattime;
	@DatabaseField
	private int order;
	@DatabaseField
	private int visiblelevel;
	@DatabaseField
	private int redownloadtype;

	public void setId(String id) {
		this.id = id;
	}

	public String getUniquename() {
		return uniquename;
	}

	public void setUniquename(String uniquename) {
		this.uniquename = uniquename;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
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

	public void setOrder(int order) {
		this.order = order;
	}

	public void setVisiblelevel(int visiblelevel) {
		this.visiblelevel = visiblelevel;
	}

	public void setRedownloadtype(int redownloadtype) {
		this.redownloadtype = redownloadtype;
	}
}
