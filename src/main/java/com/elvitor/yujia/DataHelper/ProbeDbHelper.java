/*
 * Stores probe log records in a single SQLite table and hands batches of them to ProbeService for
 * upload. saveProbe inserts a timestamped record and reloads the ten newest. Once ten exist, it
 * checks mobile and then wifi connectivity, and if uploads are allowed it builds a JSON payload
 * through AppUtils, puts both the records and the JSON into an Intent and starts the service. The
 * static uploadEnabled flag is shared by all instances and is cleared just before the service
 * starts, so later saves start no upload while it stays false.
 */
package com.elvitor.yujia.DataHelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.ProbeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public final class ProbeDbHelper extends SQLiteOpenHelper {
	Context context;

	public ProbeDbHelper(Context ctx) {
		// Version 1; any higher version runs onUpgrade, which drops the table and all its records.
		super(ctx, "probe.db", null, 1);
		this.context = ctx;
	}

	// 是否允许发起上传，上传服务启动后置为false
	public static boolean uploadEnabled = true;
	/**
	 * Intent extra keys: uploadDateKey carries the JSON string and uploadListKey the ProbeInfo
	 * list, so the receiving service must read the same keys.
	 */
	public static String uploadDateKey = "uploaddate";
	public static String uploadListKey = "uploadList";
	// 表名
	private final static String ProbeTableName = "ProbeInfo";
	// 数据字段名
	private static String probIdColumn = "prob_id";
	private static String probNameColumn = "prob_name";
	private static String probLevelColumn = "prob_level";
	private static String probDateColumn = "prob_date";

	/**
	 * Last list loaded by saveProbe, reused as the upload batch in the wifi branch.
	 */
	private List<ProbeInfo> probes;
	private SQLiteDatabase database;

	// 上传数据
	private String uploadData;

	/**
	 * Every probe column is NOT NULL, so saveProbe's values must all be non-null for the insert to
	 * add a row.
	 */
	private static final String CREATE_TABLE_SQL = "create table "
			+ ProbeTableName + "(id integer primary key AUTOINCREMENT,"
			+ probIdColumn + " TEXT NOT NULL," + probNameColumn
			+ " TEXT NOT NULL," + probDateColumn + " TEXT NOT NULL,"
			+ probLevelColumn + " TEXT NOT NULL)";

	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
		this.database = db;
	}

	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + ProbeTableName);
		onCreate(db);
		DebugLog.log();
	}

	/**
	 * 
	 * 根据level,查询探针日志，最多10条；
	 * 
	 * @param level
	 * @return
	 */
	private List<ProbeInfo> queryByLevel(String level) {
		ProbeInfo pif;
		List<ProbeInfo> data = new ArrayList<ProbeInfo>();
		if (this.database == null)
			this.database = this.getWritableDatabase();
		// Sorting by id desc before the loop's cap makes the kept rows the newest ones with
		// exactly that level; an empty list comes back when nothing matches.
		Cursor cur = database.query(ProbeTableName, null, probLevelColumn
				+ "= ?", new String[] { level }, null, null, "id desc");
		if ((cur == null) || (cur.getCount() <= 0)) {
			cur.close();
			return data;
		}
		while (cur.moveToNext()) {
			pif = new ProbeInfo();
			pif.setId(cur.getString(cur.getColumnIndex("id")));
			pif.setProbId(cur.getString(cur.getColumnIndex(probIdColumn)));
			pif.setName(cur.getString(cur.getColumnIndex(probNameColumn)));
			pif.setLevel(cur.getString(cur.getColumnIndex(probLevelColumn)));
			pif.setDate(cur.getString(cur.getColumnIndex(probDateColumn)));
			data.add(pif);
			if (data.size() >= 10)
				break;
		}
		cur.close();
		return data;
	}

	/**
	 * 
	 * 检索探针日志记录，最多10条
	 * 
	 * @return List ProbeInfo
	 */
	public final List<ProbeInfo> loadRecent() {
		ProbeInfo pif;
		List<ProbeInfo> data = new ArrayList<ProbeInfo>();

		if (this.database == null)
			this.database = this.getWritableDatabase();
		// Reads rows the same way as queryByLevel but with no level filter; because of the cap, a
		// size of 10 means the table holds at least 10 rows.
		Cursor cur = database.query(ProbeTableName, null, null, null, null,
				null, "id desc");
		if ((cur == null) || (cur.getCount() <= 0)) {
			cur.close();
			return data;
		}
		while (cur.moveToNext()) {
			pif = new ProbeInfo();
			pif.setId(cur.getString(cur.getColumnIndex("id")));
			pif.setProbId(cur.getString(cur.getColumnIndex(probIdColumn)));
			pif.setName(cur.getString(cur.getColumnIndex(probNameColumn)));
			pif.setLevel(cur.getString(cur.getColumnIndex(probLevelColumn)));
			pif.setDate(cur.getString(cur.getColumnIndex(probDateColumn)));
			data.add(pif);
			if (data.size() >= 10)
				break;
		}

		cur.close();
		return data;
	}

	/**
	 * 删除某一条记录
	 * 
	 * @param id
	 */
	public final void deleteById(String id) {
		if (this.database == null)
			this.database = this.getWritableDatabase();
		// An id with no row deletes nothing.
		database.delete(ProbeTableName, "id=?", new String[] { id });

	}

	/**
	 * 保存一条探针记录，记录满十条时尝试上传
	 * 
	 * @param probeid
	 * @param featureSet
	 * @param securityLevel
	 */
	public final void saveProbe(String probeid, String featureSet,
			String securityLevel) {
		// The date text uses the device's default time zone and locale, with second precision.
		String sdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis()));
		ProbeInfo pif = new ProbeInfo();
		pif.setProbId(probeid);
		pif.setDate(sdate);
		pif.setLevel(securityLevel);
		pif.setName(featureSet);
		if (this.database == null)
			this.database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(probIdColumn, pif.getProbId());
		values.put(probNameColumn, pif.getName());
		values.put(probDateColumn, pif.getDate());
		values.put(probLevelColumn, pif.getLevel());
		database.insert(ProbeTableName, null, values);

		// Reaching 10 records triggers an upload attempt, and every later save triggers another
		// while 10 or more remain and uploads are enabled.
		probes = this.loadRecent();
		if (probes.size() >= 10) {

			// 检查用户网络连接状况
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo.State mobile = NetworkInfo.State.DISCONNECTED;
			NetworkInfo.State wifi = NetworkInfo.State.DISCONNECTED;
			// Each state stays DISCONNECTED when the device reports no network of that type.
			NetworkInfo wi = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (wi != null) {
				mobile = wi.getState();
			}
			NetworkInfo wa = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
				wifi = wa.getState();
			}
			// Mobile is checked first, so when both networks are up the mobile branch wins.
			if (uploadEnabled) {
				// 数据库每十条探针记录上传依次探针上传记录
				if ((mobile == NetworkInfo.State.CONNECTED)
						|| (mobile == NetworkInfo.State.CONNECTING)) {
					try {
						// The mobile branch re-queries by level and sends that set through
						// buildUploadableProbeLogJson, while the wifi branch sends the ten newest
						// records of any level through buildProbeLogJson.
						probes = queryByLevel("");
						if (probes.size() > 0) {
							uploadData = AppUtils.buildUploadableProbeLogJson(
									probes, context);
							Intent probe = new Intent(context,
									ProbeService.class);
							// The cast holds because queryByLevel and loadRecent both build
							// ArrayLists, and ProbeInfo being Parcelable lets the list travel in
							// the Intent.
							probe.putParcelableArrayListExtra(uploadListKey,
									(ArrayList<ProbeInfo>) probes);
							probe.putExtra(uploadDateKey, uploadData);
							// The flag is cleared only after the JSON is built, so a JSONException
							// leaves uploads enabled for the next save.
							uploadEnabled = false;
							context.startService(probe);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if ((wifi == NetworkInfo.State.CONNECTED)
						|| (wifi == NetworkInfo.State.CONNECTING)) {
					try {
						uploadData = AppUtils.buildProbeLogJson(probes, context);
						// 启动探针上传服务
						Intent probe = new Intent(context, ProbeService.class);
						probe.putParcelableArrayListExtra(uploadListKey,
								(ArrayList<ProbeInfo>) probes);
						probe.putExtra(uploadDateKey, uploadData);
						uploadEnabled = false;
						context.startService(probe);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 关闭本篇数据库操作
	 */
	public final void close() {

		// Only a non-null handle is closed and cleared, so a second close does nothing.
		if (database != null) {
			database.close();
			this.database = null;
		}
	}
}
