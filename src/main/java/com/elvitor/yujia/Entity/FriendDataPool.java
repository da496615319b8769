/*
 * Lets screens share state: one static instance holds an untyped object, an old and a new contact,
 * a position and an edit-return flag. Nothing here clears them; only setters replace them.
 */
package com.elvitor.yujia.Entity;

/**
 * A lazily created single instance. Its values persist across callers until they are overwritten.
 * position and isEditBack are 0 until set.
 */
public class FriendDataPool {
	private static FriendDataPool datapool;
	private Object _obj;// 全局的一次性数据传递对象
	private ContactInfoNew oldContact;
	private ContactInfoNew newContact;
	private int position;
	private int isEditBack;

	/**
	 * Creation is not locked, so the first call should come from one thread.
	 */
	public static FriendDataPool getSingleInstance() {
		if (datapool == null) {
			datapool = new FriendDataPool();
		}
		return datapool;
	}

	public Object getObj() {
		return _obj;
	}

	public int get_isEditBack() {
		return this.isEditBack;
	}

	public ContactInfoNew get_newContact() {
		return this.newContact;
	}

	public ContactInfoNew get_oldContact() {
		return this.oldContact;
	}

	public int get_position() {
		return this.position;
	}

	public void setObj(Object _obj) {
		this._obj = _obj;
	}

	public void set_isEditBack(int _isEditBack) {
		this.isEditBack = _isEditBack;
	}

	/**
	 * Stores the reference itself, so later changes to that contact show through the pool.
	 */
	public void set_newContact(ContactInfoNew _newContact) {
		this.newContact = _newContact;
	}

	public void set_oldContact(ContactInfoNew _Contact) {
		this.oldContact = _Contact;
	}

	public void set_position(int _position) {
		this.position = _position;
	}

}
