/*
 * Serializable contact record that keeps its numbers as a list, along with strings for version,
 * change time and change flag, and flags for upload and selection. The constructor creates an
 * empty number list; addNumber appends to it and setNumber replaces it.
 */
package com.elvitor.yujia.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactInfoNew implements Serializable {

	private String contact_id;
	private String name;
	private String sortKey;
	private String version;
	private String errorMsg;
	private String change_time;
	private String isChanged;
	/**
	 * Starts empty and is only null if setNumber is given null, after which addNumber throws.
	 */
	private List<t_user_contacts_num> Number;
	private Boolean uploadInfo;// 是否已经上传
	private Boolean isChecked;// checkBox是否被选中

	public ContactInfoNew() {
		Number = new ArrayList<t_user_contacts_num>();
	}

	public void addNumber(t_user_contacts_num Number) {
		this.Number.add(Number);
	}

	public String getChangeTime() {
		return change_time;
	}

	public String getContact_id() {
		return contact_id;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getIschanged() {
		return isChanged;
	}

	/**
	 * Unboxes the Boolean field, so setIschecked must be called first or this throws
	 * NullPointerException.
	 */
	public boolean getIschecked() {
		return isChecked;
	}

	public String getName() {
		return name;
	}

	public List<t_user_contacts_num> getNumber() {
		// Returns the list itself, so a caller's changes to it change this contact.
		return Number;
	}

	public String getSortkey() {
		return sortKey;
	}

	/**
	 * Same rule as getIschecked: setUploadInfo must be called first.
	 */
	public boolean getUploadInfo() {
		return uploadInfo;
	}

	public String getVersion() {
		return version;
	}

	public void setChangeTime(String change_time) {
		this.change_time = change_time;
	}

	public void setContact_id(String contact_id) {
		this.contact_id = contact_id;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setIschanged(String isChanged) {
		this.isChanged = isChanged;
	}

	public void setIschecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(List<t_user_contacts_num> Number) {
		this.Number = Number;
	}

	public void setSortkey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setUploadInfo(boolean uploadInfo) {
		this.uploadInfo = uploadInfo;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
