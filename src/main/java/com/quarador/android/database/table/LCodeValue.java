package com.quarador.android.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 代码值表, grouped by codeTypeId (the LCodeType id).
 */
@DatabaseTable
public class LCodeValue {
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String codeTypeId;
}
