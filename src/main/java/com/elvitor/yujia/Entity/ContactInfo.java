/*
 * Serializable holder for one phone contact: name, sort key, id, several numbers, a default type,
 * an error message, and flags for upload state and list selection. Only plain getters and setters
 * are present, and nothing checks or links the fields to each other.
 */
package com.elvitor.yujia.Entity;

import java.io.Serializable;

public class ContactInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String homeNumber;
	private String mobileNumber;
	private String workNumber;
	private String byNumber;
	private String name;
	private String sortKey;
	private String contact_id;
	private String defaultType;
	private String errorMsg;
	/**
	 * Boxed and null until setUploadInfo is called; getUploadInfo returns it boxed, so callers can
	 * receive null.
	 */
	private Boolean uploadInfo;// 是否已经上传
	private Boolean isChecked;// checkBox是否被选中

	public String getContact_id() {
		return contact_id;
	}

	public String getDefaultType() {
		return defaultType;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getHomeNumber() {
		return homeNumber;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getName() {
		return name;
	}

	public String getSortKey() {
		return sortKey;
	}

	public Boolean getUploadInfo() {
		return uploadInfo;
	}

	public String getWorkNumber() {
		return workNumber;
	}

	public String getbyNumber() {
		return byNumber;
	}

	/**
	 * setCheck must run first, because unboxing the still-null Boolean field throws
	 * NullPointerException.
	 */
	public boolean isCheck() {
		return isChecked;
	}

	public void setCheck(boolean ischeck) {
		this.isChecked = ischeck;
	}

	public void setContact_id(String contact_id) {
		this.contact_id = contact_id;
	}

	public void setDefaultType(String defaultType) {
		this.defaultType = defaultType;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setHomeNumber(String homeNumber) {
		this.homeNumber = homeNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setUploadInfo(Boolean uploadInfo) {
		this.uploadInfo = uploadInfo;
	}

	public void setWorkNumber(String workNumber) {
		this.workNumber = workNumber;
	}

	public void setbyNumber(String byNumber) {
		this.byNumber = byNumber;
	}

}
