package com.quarador.android.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 代码类型表; LCodeValue rows point to it through codeTypeId.
 */
@DatabaseTable
public class LCodeType {
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String name;

	public String getId() {
		return id;
	}
}
