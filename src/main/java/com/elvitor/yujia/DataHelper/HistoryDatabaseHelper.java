/*
 * Keeps a search history of name/detail pairs in a one-table SQLite database named history.db.
 * Each public method opens a writable handle into the shared database field when it is null, runs
 * one statement or query, and then closes it again, so callers need no open/close order.
 * saveHistory skips names already stored, loadHistory returns the newest rows first by descending
 * id, and clearHistory deletes every row.
 */
package com.elvitor.yujia.DataHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvitor.yujia.Common.DebugLog;

import java.util.List;

/** 搜索历史数据库操作 */
public final class HistoryDatabaseHelper extends SQLiteOpenHelper {
	Context context;// 上下文

	/** 历史表结构 */
	private static String historyNameColumn = "history_name";// 搜索记录名称
	private static String historyInfoColumn = "history_info";// 搜索记录详情

	/** 创建历史表的SQL语句 */
	private static final String CREATE_TABLE_SQL = "create table HistoryInfo(id integer primary key AUTOINCREMENT,"
			+ historyNameColumn
			+ " TEXT NOT NULL,"
			+ historyInfoColumn
			+ " TEXT NOT NULL)";

	/**
	 * Lazily opened handle; null means closed, and onCreate may fill it with the handle being
	 * created.
	 */
	private SQLiteDatabase database;

	/**
	 * 构造搜索历史数据库操作类
	 * 
	 * @param context
	 *            上下文
	 */
	public HistoryDatabaseHelper(Context context) {
		// Version 1; raising it makes onUpgrade run, which drops and recreates the table.
		super(context, "history.db", null, 1);
		this.context = context;
	}

	/** 关闭数据库 */
	private void closeDatabase() {
		// Closes through the helper, then drops the cached reference so the next call reopens it.
		close();
		database = null;
	}

	/** 清空表格数据 */
	public void clearHistory() {
		if (database == null) {
			database = getWritableDatabase();
		}
		database.execSQL("delete from HistoryInfo");
		closeDatabase();
	}

	/** 存储搜索历史信息 */
	public void saveHistory(TextPair pair) {
		if (database == null) {
			database = getWritableDatabase();
		}
		// A null or empty name is not stored, but the database is still closed below.
		if (pair != null && pair.first != null && !pair.first.equals("")) {
			String name = pair.first;
			Cursor cursor = database.query("HistoryInfo", new String[] { "id" },
					historyNameColumn + "=?", new String[] { name }, null,
					null, null);
			boolean result = cursor != null && cursor.getCount() > 0;
			cursor.close();
			// Only a name with no existing row is inserted, so an existing entry keeps its old id
			// and detail and does not move to the top of the list.
			if (!result) {
				ContentValues values = new ContentValues();
				values.put(historyNameColumn, pair.first);
				values.put(historyInfoColumn, pair.second);
				database.insert("HistoryInfo", null, values);
			}
		}
		closeDatabase();
	}

	/** 获取搜索历史信息（二元组队列），最多10条 */
	public void loadHistory(List<TextPair> list) {
		if (list == null) {
			return;
		}
		if (database == null) {
			database = getWritableDatabase();
		}
		Cursor cursor = database.query("HistoryInfo", null, null, null, null,
				null, "id desc");
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				TextPair pair = new TextPair();
				pair.first = cursor.getString(cursor
						.getColumnIndex(historyNameColumn));
				pair.second = cursor.getString(cursor
						.getColumnIndex(historyInfoColumn));
				list.add(pair);
				// The cap counts entries already in the list: a list passed in with 4 items
				// receives at most 6 more, and one already holding 10 still gets one row before
				// the break.
				if (list.size() >= 10) {
					break;
				}
			}
			cursor.close();
		} else {
			cursor.close();
		}
		closeDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
		this.database = db;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table and recreates it, discarding all stored history.
		db.execSQL("DROP TABLE IF EXISTS HistoryInfo");
		onCreate(db);
		DebugLog.log();
	}

}
