package com.quarador.android.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 缓存标记表: type 1 = input cache, 2 = image cache; caches is a comma-separated list of file paths.
 */
@DatabaseTable
public class MarkCache {
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private int type;
	@DatabaseField
	private Date creattime;
	@DatabaseField
	private String caches;

	public MarkCache() {
	}

	/** A cache mark, as the input and image views that keep caches record it. */
	public MarkCache(String id, int type, Date creattime, String caches) {
		this.id = id;
		this.type = type;
		this.creattime = creattime;
		this.caches = caches;
	}

	public String getCaches() {
		return caches;
	}
}
