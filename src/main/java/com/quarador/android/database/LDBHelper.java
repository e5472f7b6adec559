/*
 * Keeps one SQLite database for the framework, reached only through static calls that take any
 * Context and a row class. Each call goes through getHelper, which builds the shared helper once
 * from the application context, then asks ORMLite for that class's DAO or connection source.
 * onCreate builds no tables, so createTable must run for a class before the DAO calls below touch
 * its table.
 */
package com.quarador.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * 框架本地数据库. One helper per application, opened from the first Context's application
 * context; the static calls create tables on demand and run ORMLite DAO work on them.
 */
public class LDBHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "quarador_framework.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * Shared by every static call; set on the first getHelper and never cleared here.
	 */
	private static LDBHelper helper = null;

	private LDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Synchronized on the class so two threads arriving together on first use can't each build a
	 * helper; the application context keeps the helper from holding on to a short-lived Activity.
	 */
	private static synchronized LDBHelper getHelper(Context context) {
		if (helper == null) {
			helper = new LDBHelper(context.getApplicationContext());
		}
		return helper;
	}

	private static <T> Dao<T, ?> dao(Context context, Class<T> cls) throws SQLException {
		return getHelper(context).getDao(cls);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
		// 表在首次使用时由 createTable 创建
	}

	/**
	 * DATABASE_VERSION is 1, so SQLite calls this only once that number is raised.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
	}

	/**
	 * createTableIfNotExists makes repeat calls harmless, so callers may run it before every use
	 * of a class.
	 */
	public static <T> void createTable(Context context, Class<T> cls) throws SQLException {
		TableUtils.createTableIfNotExists(getHelper(context).getConnectionSource(), cls);
	}

	public static <T> QueryBuilder<T, ?> getQueryBuilder(Context context, Class<T> cls) throws SQLException {
		return dao(context, cls).queryBuilder();
	}

	public static <T> T queryForFirst(Context context, Class<T> cls, PreparedQuery<T> query) throws SQLException {
		return dao(context, cls).queryForFirst(query);
	}

	public static <T> List<T> query(Context context, Class<T> cls, PreparedQuery<T> query) throws SQLException {
		return dao(context, cls).query(query);
	}

	public static <T> List<T> queryForAll(Context context, Class<T> cls) throws SQLException {
		return dao(context, cls).queryForAll();
	}

	/**
	 * Returns the row count ORMLite reports for the insert.
	 */
	public static <T> int create(Context context, Class<T> cls, T data) throws SQLException {
		return dao(context, cls).create(data);
	}

	/**
	 * ORMLite inserts when the object's id is not in the table and updates the row otherwise; its
	 * status result is dropped here.
	 */
	public static <T> void createOrUpdate(Context context, Class<T> cls, T data) throws SQLException {
		dao(context, cls).createOrUpdate(data);
	}

	public static <T> int update(Context context, Class<T> cls, T data) throws SQLException {
		return dao(context, cls).update(data);
	}

	public static <T> int delete(Context context, Class<T> cls, T data) throws SQLException {
		return dao(context, cls).delete(data);
	}

	/**
	 * Deletes by the ids of the listed objects and returns how many rows went.
	 */
	public static <T> int delete(Context context, Class<T> cls, List<T> datas) throws SQLException {
		return dao(context, cls).delete(datas);
	}

	/**
	 * Empties the table but keeps it, so no new createTable is needed; returns the count
	 * clearTable reports.
	 */
	public static <T> int deleteAll(Context context, Class<T> cls) throws SQLException {
		return TableUtils.clearTable(getHelper(context).getConnectionSource(), cls);
	}
}
