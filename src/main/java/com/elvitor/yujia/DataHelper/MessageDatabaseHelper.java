/*
 * Stores received messages in one SQLite table in mymessage.db and keeps it to the 15 newest rows
 * by id. insertMessage and both load methods count the rows and call trimOldestMessages to delete
 * the surplus oldest ones, so the cap holds after any of them. The load methods turn each row into
 * a MessagBox and parse the type and read-flag text columns back to ints. Read state is stored as
 * the text "0" or "1" and is changed by id or by title. Each public method opens the shared
 * database field when it is null and ends with the overridden close, which closes that handle and
 * clears the field.
 */
package com.elvitor.yujia.DataHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.StringUtils;
import com.elvitor.yujia.Entity.MessagBox;

import java.util.ArrayList;
import java.util.List;

/** 消息数据库操作 */
public final class MessageDatabaseHelper extends SQLiteOpenHelper {
	Context context;// 上下文

	/** 信息表结构 */
	// 信息类型
	private static String messageType = "message_type";
	// 消息标题
	private static String messageTitle = "message_tittle";
	// 消息内容
	private static String messageContent = "message_content";
	// 消息URL
	private static String messageUrl = "message_url";
	// 消息时间
	private static String messageTime = "message_time";
	// 是否已读
	private static String messageIsRead = "message_isread";

	/** 创建信息表的SQL语句 */
	private static final String CREATE_TABLE_SQL = "create table MessageInfo( id integer primary key AUTOINCREMENT,"
			+ messageType
			+ " TEXT,"
			+ messageTitle
			+ " TEXT,"
			+ messageContent
			+ " TEXT,"
			+ messageUrl
			+ " TEXT,"
			+ messageTime
			+ " TEXT," + messageIsRead + " TEXT)";

	/**
	 * Lazily opened handle shared by all methods; null means closed, which close() and onCreate
	 * keep true.
	 */
	private SQLiteDatabase database;

	/**
	 * 构造信息数据库操作类
	 * 
	 * @param context
	 *            上下文
	 */
	public MessageDatabaseHelper(Context context) {
		// Raising this version makes onUpgrade run, and that leaves the table as it is.
		super(context, "mymessage.db", null, 1);
		this.context = context;
	}

	/**
	 * 删除最早的*条消息
	 * 
	 * @param number
	 *            记录数
	 */
	private void trimOldestMessages(int number) {
		// Deletes the rows with the lowest ids, which are the oldest inserted; with 18 rows and
		// number 3, the three smallest ids go and 15 remain.
		String sql = "delete  from MessageInfo where id in (select id from MessageInfo order by id limit "
				+ number + ")";
		if (database == null) {
			database = getWritableDatabase();
		}
		database.execSQL(sql);
	}

	/** 获取消息列表 */
	public List<MessagBox> loadRecentMessages() {
		List<MessagBox> list = new ArrayList<MessagBox>();
		if (database == null) {
			database = getWritableDatabase();
		}
		Cursor cursor = database.query("MessageInfo", null, null, null, null,
				null, "id desc");
		int count = cursor.getCount();
		// Trimming happens before reading, and the table is queried again because the first cursor
		// still counts the deleted rows.
		if (count > 15) {
			trimOldestMessages(count - 15);
			cursor.close();
			cursor = database.query("MessageInfo", null, null, null, null,
					null, "id desc");
			count = cursor.getCount();
		}
		if (cursor != null && count > 0) {
			while (cursor.moveToNext()) {
				MessagBox mb = new MessagBox();
				// id comes from the AUTOINCREMENT key; insertMessage never writes it.
				mb.set_id(cursor.getString(cursor.getColumnIndex("id")));
				// Type and read flag are stored as text, so Integer.valueOf parses them back.
				mb.set_type(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex(messageType))));
				mb.set_realName(cursor.getString(cursor
						.getColumnIndex(messageTitle)));
				// The displayed title drops the extension through StringUtils, and the label
				// ending in 1 or 6 is folded into the plain label; realName above keeps the raw
				// title.
				mb.set_tittle((StringUtils.stripExtension(cursor
						.getString(cursor.getColumnIndex(messageTitle)))
						.replace("上车提醒1", "上车提醒").replace("上车提醒6", "上车提醒")));
				mb.setExtension((StringUtils.getExtension(cursor
						.getString(cursor.getColumnIndex(messageTitle)))
						.replace("上车提醒1", "上车提醒").replace("上车提醒6", "上车提醒")));
				mb.set_content(cursor.getString(cursor
						.getColumnIndex(messageContent)));
				mb.set_url(cursor.getString(cursor.getColumnIndex(messageUrl)));
				mb.set_time(cursor.getString(cursor
						.getColumnIndex(messageTime)));
				mb.set_isread(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex(messageIsRead))));
				list.add(mb);
			}
		}
		cursor.close();
		close();
		return list;
	}

	/** 消息插入 */
	public void insertMessage(MessagBox mb) {
		if (database == null) {
			database = getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		// Ints are written as text by concatenating an empty string, to match the TEXT columns.
		values.put(messageType, mb.get_type() + "");
		values.put(messageTitle, mb.get_tittle());
		values.put(messageContent, mb.get_content());

		values.put(messageUrl, mb.get_url());
		values.put(messageTime, mb.get_time());
		values.put(messageIsRead, mb.get_isread() + "");

		// An exception from the insert is swallowed so that the trimming step below still runs.
		try {
			database.insert("MessageInfo", null, values);
		} catch (Exception e) {
		}
		if (database == null) {
			database = getWritableDatabase();
		}
		// After the insert the table is counted again; if it now holds 16 rows, the single oldest
		// row is deleted.
		Cursor cursor = database.query("MessageInfo", null, null, null, null,
				null, "id desc");
		int count = cursor.getCount();
		if (count > 15) {
			trimOldestMessages(count - 15);
		}
		cursor.close();
		close();
	}

	/** 消息删除 */
	public void deleteMessage(String message_id) {
		if (database == null) {
			database = getWritableDatabase();
		}
		database.delete("MessageInfo", "id=?", new String[] { message_id });
		close();
	}

	/** 消息标记为未读并更新URL */
	public void markUnreadWithUrl(String message_title, String message_url) {
		if (database == null) {
			database = getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		// Every row with exactly this title is set unread and given the new URL, not just one row.
		values.put(messageIsRead, 0 + "");
		values.put(messageUrl, message_url);
		database.update("MessageInfo", values, "message_tittle=?",
				new String[] { message_title });
		DebugLog.log();
		close();
	}

	/** 获取所有消息 */
	public List<MessagBox> loadAllMessages() {
		List<MessagBox> list = new ArrayList<MessagBox>();
		if (database == null) {
			database = getWritableDatabase();
		}
		Cursor cursor = database.query("MessageInfo", null, null, null, null,
				null, "id desc");
		int count = cursor.getCount();
		if (count > 15) {
			trimOldestMessages(count - 15);
			cursor.close();
			cursor = database.query("MessageInfo", null, null, null, null,
					null, "id desc");
			count = cursor.getCount();
		}
		if (cursor != null && count > 0) {
			while (cursor.moveToNext()) {
				MessagBox mb = new MessagBox();
				mb.set_id(cursor.getString(cursor.getColumnIndex("id")));
				mb.set_type(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex(messageType))));
				mb.set_realName(cursor.getString(cursor
						.getColumnIndex(messageTitle)));
				// Unlike loadRecentMessages, the title is kept whole here, and only the extension
				// is split out separately.
				mb.set_tittle(cursor.getString(cursor
						.getColumnIndex(messageTitle)));
				mb.setExtension(StringUtils.getExtension(cursor
						.getString(cursor.getColumnIndex(messageTitle))));

				mb.set_content(cursor.getString(cursor
						.getColumnIndex(messageContent)));
				mb.set_url(cursor.getString(cursor.getColumnIndex(messageUrl)));
				mb.set_time(cursor.getString(cursor
						.getColumnIndex(messageTime)));
				mb.set_isread(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex(messageIsRead))));
				list.add(mb);
			}
		}
		cursor.close();
		close();
		return list;
	}

	/** 消息标记为已读 */
	public void markReadById(String id) {
		if (database == null) {
			database = getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put(messageIsRead, 1 + "");
		database.update("MessageInfo", values, "id=?", new String[] { id });
		close();
	}

	/** 返回未读消息的条数 */
	public int countUnread() {
		if (database == null) {
			database = getWritableDatabase();
		}
		// Counts rows whose flag text is anything other than "1"; these are the unread ones.
		Cursor cursor = database.query("MessageInfo", null,
				"message_isread!=?", new String[] { 1 + "" }, null, null,
				"id desc");
		int count = cursor.getCount();
		cursor.close();
		close();
		return count;
	}

	/** 消息标记为已读 */
	public void markReadByTitle(String message_title) {
		if (database == null) {
			database = getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put(messageIsRead, 1 + "");
		database.update("MessageInfo", values, "message_tittle=?",
				new String[] { message_title });
		close();
	}

	/** 关闭数据库 */
	@Override
	public void close() {
		// Closes only the cached handle and clears it, so a second call does nothing.
		if (database != null) {
			database.close();
			database = null;
		}
	}

	/** 返回最新的未读消息的发送时间 */
	public long getLatestTime() {
		if (database == null) {
			database = getWritableDatabase();
		}
		Cursor cursor = database.query("MessageInfo", null,
				"message_isread!=?", new String[] { 1 + "" }, null, null,
				"id desc");
		// With no unread rows the method returns 0.
		String result = "0";
		if (cursor != null && cursor.getCount() > 0) {
			// Rows come in descending id order, so the first is the most recently inserted unread
			// message, and its time text is parsed as a long.
			cursor.moveToFirst();
			result = cursor.getString(cursor.getColumnIndex(messageTime));
		}
		if (cursor != null) {
			cursor.close();
		}
		close();
		return Long.valueOf(result);
	}

	/** 清空表格数据 */
	public void clearMessages() {
		if (database == null) {
			database = getWritableDatabase();
		}
		database.execSQL("delete from MessageInfo");
		close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Caching the new handle lets the method that first opened the database keep using it.
		db.execSQL(CREATE_TABLE_SQL);
		this.database = db;
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

}
