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

	public String getCaches() {
		return caches;
	}
}
