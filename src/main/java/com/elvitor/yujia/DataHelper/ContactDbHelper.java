/*
 * Keeps a local SQLite copy of contacts in two tables: one row per contact in ContactInfo and one
 * row per phone number in ContactNumberInfo, joined by storing the contact id in contact_numberid.
 * Every public method opens the writable database into the shared database field on first use, and
 * close() releases it and clears the field so the next call reopens it. The writers (saveContact,
 * replaceContact, deleteContact, markChanged) leave the handle open, so callers can group them
 * between startTransaction, markTransactionSuccessful and finishTransaction. loadAllContactIds,
 * the two changed-contact loaders and resetPendingChanges close the handle themselves when they
 * finish.
 */
package com.elvitor.yujia.DataHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.t_user_contacts_num;

import java.util.List;

/**
 * 
 * 联系人信息数据库操作类
 * 
 */ 
public final class ContactDbHelper extends SQLiteOpenHelper
{
	Context context;
	public ContactDbHelper(Context ctx)
	{
		// Database version 2: when an existing file has a lower version, SQLiteOpenHelper calls
		// onUpgrade, which drops and recreates both tables.
		super(ctx, "mycontact.db", null, 2);
		this.context = ctx;		
	}
	
	/**
	 * These column names are shared by the create statements, the ContentValues keys and the
	 * cursor lookups; markChanged, resetPendingChanges and several selection strings spell some of
	 * them out literally, so renaming one means changing those strings too.
	 */
	private static String contactIdColumn = "contact_id";
	private static String nameColumn = "contact_name";
	private static String versionColumn = "contact_version";
	private static String changeTimeColumn = "contact_chang_time";
	private static String changedColumn = "contact_changed";
	/**
	 * Holds the owning contact's contact_id, not a per-number id; every number lookup and delete
	 * matches on it.
	 */
	private static String numberIdColumn = "contact_numberid";
	private static String numberColumn = "contact_number";
	private static String numberTypeIdColumn = "contact_number_type_id";
	private static String numberTypeNameColumn= "contact_number_type_name";
	
	/**
	 * Cached handle shared by all methods; null means closed, and each method then reopens it with
	 * getWritableDatabase.
	 */
	private SQLiteDatabase database;
	
	/**
	 * contact_id is the primary key, so there is at most one row per contact, and the changed
	 * column must be non-null.
	 */
	private static final String CREATE_CONTACT_TABLE_SQL = "create table ContactInfo(" + 
					contactIdColumn + " TEXT NOT NULL primary key," + 
					nameColumn + " TEXT," +
					versionColumn + " TEXT," +
					changeTimeColumn + " TEXT," +
					changedColumn + " TEXT NOT NULL" +
						")";
	
	/**
	 * Number rows get their own autoincrement id and carry no foreign key, so replaceContact and
	 * deleteContact remove them by hand along with the contact.
	 */
	private static final String CREATE_NUMBER_TABLE_SQL = "create table ContactNumberInfo( " +
					"id integer primary key AUTOINCREMENT," + 
					numberIdColumn + " TEXT," +
					numberColumn + " TEXT," +
					numberTypeIdColumn + " TEXT," +
					numberTypeNameColumn + " TEXT)";

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_CONTACT_TABLE_SQL);
		db.execSQL(CREATE_NUMBER_TABLE_SQL);
		// Caches the handle that SQLiteOpenHelper passes during creation, so the call that
		// triggered onCreate keeps using it.
		this.database = db;		
		
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops both tables on any version change, so all stored contacts and numbers are
		// discarded before onCreate rebuilds an empty schema.
		db.execSQL("DROP TABLE IF EXISTS ContactInfo");
		db.execSQL("DROP TABLE IF EXISTS ContactNumberInfo");
		
		onCreate(db);
		DebugLog.log();
	}

	
	/**
	 * 保存联系人
	 * 
	 * @param cif
	 */
	public final void saveContact(ContactInfoNew cif) 
	{
		// A null cif does nothing beyond opening the database.
		if(this.database == null)
		{
			this.database = this.getWritableDatabase();
		}
		
		if(cif != null){
			ContentValues contactValues = new ContentValues();
			contactValues.put(contactIdColumn, cif.getContact_id());
			contactValues.put(nameColumn, cif.getName());
			contactValues.put(versionColumn, cif.getVersion());
			contactValues.put(changeTimeColumn, cif.getChangeTime());
			contactValues.put(changedColumn, cif.getIschanged());
			// SQLiteDatabase.insert reports a failed row, such as a duplicate contact_id, by
			// returning -1, and any exception is only logged; either way the number rows below are
			// still written.
			try{
				database.insert("ContactInfo", null, contactValues);
			}catch(Exception e){
				DebugLog.log();
			}
			// A contact without numbers stops here after its ContactInfo row is written.
			if(cif.getNumber() == null || cif.getNumber().size() <= 0)
				return;
			int size = cif.getNumber().size();
			for(int i = 0; i < size; i++)
			{
				ContentValues numberValues = new ContentValues();
				// Each number row is keyed by the contact id so that findContact and the loaders
				// can gather it back.
				numberValues.put(numberIdColumn, cif.getContact_id());
				// Elements of getNumber() are cast to t_user_contacts_num, so any other element
				// type throws ClassCastException.
				numberValues.put(numberColumn, ((t_user_contacts_num) cif.getNumber().get(i)).getC_number());
				numberValues.put(numberTypeIdColumn, ((t_user_contacts_num) cif.getNumber().get(i)).getC_typeid());
				numberValues.put(numberTypeNameColumn, ((t_user_contacts_num) cif.getNumber().get(i)).getC_typename());
				try{
					database.insert("ContactNumberInfo", null, numberValues);
				}catch(Exception e)
				{
					DebugLog.log();
				}
			}
		}
	}

	/**
	 * 
	 * 更新联系人信息
	 * 
	 * @param id ContactId
	 * @param cif ContactInfoNew
	 */
	public final void replaceContact(String id, ContactInfoNew cif) {
		if(this.database == null)
			this.database = this.getWritableDatabase();
		
		String deleteNumberSql = "delete  from ContactNumberInfo where contact_numberid = ?";
		String deleteContactSql = "delete  from ContactInfo where contact_id = ?";
		// Deletes by the id argument, but saveContact inserts under cif's own id, so if the two
		// differ the rows for id disappear and cif is stored under its own id; a null cif leaves
		// everything untouched.
		if(cif != null){
			// Clearing the ContactInfo row first frees the primary key so saveContact's insert can
			// succeed, and removing the old number rows keeps the numbers from being stored twice.
			database.execSQL(deleteContactSql, new Object[]{id});
			database.execSQL(deleteNumberSql, new Object[]{id});
			this.saveContact(cif);
		}
	}

	public final void deleteContact(String id) {
		if(this.database == null)
			this.database = this.getWritableDatabase();
		// Number rows go first, then the contact row; an unknown id deletes nothing.
		String sql = "delete  from ContactNumberInfo where contact_numberid = ?";
		database.execSQL(sql, new Object[]{id});
		database.delete("ContactInfo", "contact_id=?", new String[]{id});
	}

	public final void markChanged(String contactId) {
		if(this.database == null)
			this.database = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
        // Sets the changed flag to "1" for one contact, and an id with no row updates nothing; the
        // loaders use this to take stale rows out of the "2"/"3" set they read.
        cv.put("contact_changed", "1");
        database.update("ContactInfo", cv, "contact_id=?", new String[]{contactId});
	}

	
	public final void loadAllContactIds(List<String> contactIds)
	{
        if(this.database == null)
			this.database = this.getWritableDatabase();
        
		// Appends every stored contact_id to the caller's list in query order without clearing the
		// list first, then closes the helper.
		Cursor contactCursor = database.query("ContactInfo", null, null, null, null, null, null);
		if((contactCursor != null) && (contactCursor.getCount() > 0))
		{
			while(contactCursor.moveToNext()){
				contactIds.add(contactCursor.getString(contactCursor.getColumnIndex(contactIdColumn)));
			}
		}
		contactCursor.close();
		this.close();
	}
	
	/**
	 * 开始数据库操作事务
	 * 
	 */
	public final void startTransaction() {
		// The transaction runs on the cached handle, so every write up to finishTransaction must
		// go through this same instance, and nothing in between may call close().
		if(this.database == null)
			this.database = this.getWritableDatabase();
		database.beginTransaction();
	}
	/**
	 * 
	 * 标记事务成功
	 * 
	 */
	public final void markTransactionSuccessful() {
		// Does nothing if no database is open; without this call before finishTransaction,
		// endTransaction rolls the work back.
		if(this.database != null)
			this.database.setTransactionSuccessful();
		
	}
	
	/**
	 * 关闭
	 */
	public final void close()
	{
		// Closes the shared handle and clears the field; the next method call opens a new one.
		if(this.database != null)
			this.database.close();
		this.database = null;
	}

	/**
	 * 完成事务，关闭
	 */
	public final void finishTransaction() {
		if(this.database == null)
			this.database = this.getWritableDatabase();
		
		if(this.database != null){
			// endTransaction commits only if markTransactionSuccessful ran and otherwise rolls
			// back; the helper is then closed.
			this.database.endTransaction();
		}
		this.close();
	}
	
	public final void resetPendingChanges() {
		if(this.database == null)
			this.database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("contact_changed", "1");
        // Moves every contact whose changed flag is "2" or "3" back to "1", then closes the
        // helper.
        database.update("ContactInfo", cv, "contact_changed=? or contact_changed=?", new String[]{"2","3"});
		this.close();
	}

	public final void loadChangedContacts(List<ContactInfoNew> contacts) {
		// Fills the given list with contacts whose changed flag is "2" or "3" and whose change
		// time is at most 10 whole days old, each with its numbers attached. It then sorts the
		// list by name and closes the helper; a null list does nothing.
		if(contacts != null){
			if(this.database == null)
				this.database = this.getWritableDatabase();
			Cursor contactCursor = database.query("ContactInfo", null, "contact_changed=? or contact_changed=?", new String[]{"2","3"}, null, null, null);
			// Read once so every row is aged against the same moment.
			long currenttime = System.currentTimeMillis();
			if((contactCursor != null) && (contactCursor.getCount() > 0))
			{
				while(contactCursor.moveToNext()){
					String timeLong = contactCursor.getString(contactCursor.getColumnIndex(changeTimeColumn));
					// A missing change time counts as 0, which makes the row decades old on any
					// present-day clock, so it is marked and skipped; non-numeric text makes
					// Long.valueOf throw NumberFormatException.
					if(timeLong == null || timeLong.equals(""))
					{
						timeLong = "0";
					}
					
					// Integer division by the milliseconds in a day gives whole days: a change 10
					// days 23 hours ago yields 10 and is kept, while one 11 days ago yields 11, is
					// marked through markChanged and is left out.
					long time = (currenttime - Long.valueOf(timeLong))/(86400000);
					if(time > 10){
						
						// markChanged reuses the open handle, so the update runs while this cursor
						// is still being read.
						this.markChanged(contactCursor.getString(contactCursor.getColumnIndex(contactIdColumn)));
						continue;
					}
					
					ContactInfoNew con = new ContactInfoNew();
					con.setContact_id(contactCursor.getString(contactCursor.getColumnIndex(contactIdColumn)));
					con.setName(contactCursor.getString(contactCursor.getColumnIndex(nameColumn)));
					// The sort key is derived from the name for AppUtils.sortContactsByName;
					// unlike findContact, version and changed flag are not copied here.
					con.setSortkey(AppUtils.getSortKey(contactCursor.getString(contactCursor.getColumnIndex(nameColumn))));
					con.setChangeTime(contactCursor.getString(contactCursor.getColumnIndex(changeTimeColumn)));
					// Loaded contacts start unchecked and flagged for upload.
					con.setIschecked(false);
					con.setUploadInfo(true);
					Cursor numberCursor = database.query("ContactNumberInfo", null, "contact_numberid=?", new String[]{contactCursor.getString(contactCursor.getColumnIndex(contactIdColumn))}, null, null, null);
					if((numberCursor != null) && (numberCursor.getCount() > 0))
					{
						while(numberCursor.moveToNext())
						{
							t_user_contacts_num num = new t_user_contacts_num();
							num.setC_contactnumid(numberCursor.getString(numberCursor.getColumnIndex(numberIdColumn)));
							num.setC_number(numberCursor.getString(numberCursor.getColumnIndex(numberColumn)));
							num.setC_typeid(numberCursor.getString(numberCursor.getColumnIndex(numberTypeIdColumn)));
							num.setC_typename(numberCursor.getString(numberCursor.getColumnIndex(numberTypeNameColumn)));
							con.addNumber(num);
						}
					}
					numberCursor.close();
					contacts.add(con);
				}
			}
			// sortContactsByName sorts the whole list, including any entries the caller had
			// already put in it.
			if(contacts != null  && contacts.size()>0){
				AppUtils.sortContactsByName(contacts);
			}
			contactCursor.close();
			this.close();
		}
		
	}


	public final void loadChangedContactsSince(List<ContactInfoNew> contacts,
			long since) {
		// Works like loadChangedContacts, but a row is added only when its stored change time is
		// strictly greater than since; rows older than 10 days are still marked and skipped before
		// that test.
		if(contacts != null){
			if(this.database == null)
				this.database = this.getWritableDatabase();
			Cursor contactCursor = database.query("ContactInfo", null, "contact_changed=? or contact_changed=?", new String[]{"2","3"}, null, null, null);
			long currenttime = System.currentTimeMillis();
			if((contactCursor != null) && (contactCursor.getCount() > 0))
			{
				while(contactCursor.moveToNext()){
					String timeLong = contactCursor.getString(contactCursor.getColumnIndex(changeTimeColumn));
					if(timeLong == null || timeLong.equals(""))
					{
						timeLong = "0";
					}
					
					// Holds the row's stored change time in milliseconds, which is aged here and
					// compared with since below.
					long now = Long.valueOf(timeLong);
					long time = (currenttime - now)/(86400000);
					if(time > 10){
						
						this.markChanged(contactCursor.getString(contactCursor.getColumnIndex(contactIdColumn)));
						continue;
					}
					
					// Example: with since 1000, a stored time of 1000 leaves the row out and 1001
					// adds it.
					if (now > since) {
						ContactInfoNew con = new ContactInfoNew();
						con.setContact_id(contactCursor.getString(contactCursor.getColumnIndex(contactIdColumn)));
						con.setName(contactCursor.getString(contactCursor.getColumnIndex(nameColumn)));
						con.setSortkey(AppUtils.getSortKey(contactCursor.getString(contactCursor.getColumnIndex(nameColumn))));
						con.setChangeTime(contactCursor.getString(contactCursor.getColumnIndex(changeTimeColumn)));
						con.setIschecked(false);
						con.setUploadInfo(true);
						Cursor numberCursor = database.query("ContactNumberInfo", null, "contact_numberid=?", new String[]{contactCursor.getString(contactCursor.getColumnIndex(contactIdColumn))}, null, null, null);
						if((numberCursor != null) && (numberCursor.getCount() > 0))
						{
							while(numberCursor.moveToNext())
							{
								t_user_contacts_num num = new t_user_contacts_num();
								num.setC_contactnumid(numberCursor.getString(numberCursor.getColumnIndex(numberIdColumn)));
								num.setC_number(numberCursor.getString(numberCursor.getColumnIndex(numberColumn)));
								num.setC_typeid(numberCursor.getString(numberCursor.getColumnIndex(numberTypeIdColumn)));
								num.setC_typename(numberCursor.getString(numberCursor.getColumnIndex(numberTypeNameColumn)));
								con.addNumber(num);
							}
						}
						numberCursor.close();
						contacts.add(con);
					}
				}
			}
			if(contacts != null  && contacts.size()>0){
				AppUtils.sortContactsByName(contacts);
			}
			contactCursor.close();
			this.close();
		}
	}

	public final ContactInfoNew findContact(String cid) {
		// Returns the contact with that id and all its numbers, or null when no row matches;
		// unlike the loaders it also copies version and changed flag and leaves the helper open.
		if(this.database == null)
			this.database = this.getWritableDatabase();
		Cursor contactCursor = database.query("ContactInfo", null, "contact_id=?", new String[]{cid}, null, null, null);
		ContactInfoNew con = null;
		if((contactCursor != null) && (contactCursor.getCount() > 0))
		{
			// contact_id is the primary key, so the first row is the only one.
			contactCursor.moveToFirst();
			con = new ContactInfoNew();
			con.setContact_id(contactCursor.getString(contactCursor.getColumnIndex(contactIdColumn)));
			con.setName(contactCursor.getString(contactCursor.getColumnIndex(nameColumn)));
			con.setVersion(contactCursor.getString(contactCursor.getColumnIndex(versionColumn)));
			con.setChangeTime(contactCursor.getString(contactCursor.getColumnIndex(changeTimeColumn)));
			con.setIschanged(contactCursor.getString(contactCursor.getColumnIndex(changedColumn)));
			Cursor numberCursor = database.query("ContactNumberInfo", null, "contact_numberid=?", new String[]{cid}, null, null, null);
			if((numberCursor != null) && (numberCursor.getCount() > 0))
			{
				while(numberCursor.moveToNext())
				{
					t_user_contacts_num num = new t_user_contacts_num();
					num.setC_contactnumid(numberCursor.getString(numberCursor.getColumnIndex(numberIdColumn)));
					num.setC_number(numberCursor.getString(numberCursor.getColumnIndex(numberColumn)));
					num.setC_typeid(numberCursor.getString(numberCursor.getColumnIndex(numberTypeIdColumn)));
					num.setC_typename(numberCursor.getString(numberCursor.getColumnIndex(numberTypeNameColumn)));
					con.addNumber(num);
				}
			}
			numberCursor.close();
		}
		contactCursor.close();
		return con;
	}
	
}
