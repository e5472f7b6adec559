/*
 * One stored downloadable module, written through setters and read through getters for name, type,
 * filepath, vercode, redownloadtype, versionnumber and intother. filepath has no setter here, so
 * ORMLite fills it from the database when a row is loaded.
 */
package com.quarador.android.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 模块表: type 0 = dex plugin, 1 = native library, 2 = image zip. intother is a bit field: bit 1 = loaded fresh (use findLocalClass), bit 2 = images still to unzip.
 */
@DatabaseTable
public class moduleTable {
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String name;
	@DatabaseField
	private int type;
	/**
	 * Has only a getter in this class, so new objects keep it null until ORMLite loads a saved
	 * value.
	 */
	@DatabaseField
	private String filepath;
	@DatabaseField
	private String url;
	/**
	 * A text version kept beside the numeric versionnumber; the two are stored independently.
	 */
	@DatabaseField
	private String vercode;
	@DatabaseField
	private Date creattime;
	@DatabaseField
	private int redownloadtype;
	@DatabaseField
	private int versionnumber;
	/**
	 * Callers should test and change single flags with bitwise AND and OR, so setting one flag
	 * does not erase the other.
	 */
	@DatabaseField
	private int intother;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVercode() {
		return vercode;
	}

	public void setVercode(String vercode) {
		this.vercode = vercode;
	}

	public void setCreattime(Date creattime) {
		this.creattime = creattime;
	}

	public int getRedownloadtype() {
		return redownloadtype;
	}

	public void setRedownloadtype(int redownloadtype) {
		this.redownloadtype = redownloadtype;
	}

	public int getVersionnumber() {
		return versionnumber;
	}

	public void setVersionnumber(int versionnumber) {
		this.versionnumber = versionnumber;
	}

	public int getIntother() {
		return intother;
	}

	public void setIntother(int intother) {
		this.intother = intother;
	}
}
