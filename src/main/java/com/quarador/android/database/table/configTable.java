/*
 * One stored settings record, written through setters and read back only through getConfig in this
 * class. The config column holds whatever text the caller serializes into it, so readers must
 * parse it themselves.
 */
package com.quarador.android.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 设置信息表: type 1 holds the settings as a JSON EntityBean in config, e.g. {cleanCacheOnExit}.
 */
@DatabaseTable
public class configTable {
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private int type;
	@DatabaseField
	private String descriptor;
	@DatabaseField
	private Date creattime;
	/**
	 * Plain text column with no length limit set here.
	 */
	@DatabaseField
	private String config;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
	}

	public void setCreattime(Date creattime) {
		this.creattime = creattime;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}
}
