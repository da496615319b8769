/*
 * Serializable entity for a contact group, holding its id and name. Each field's SerializedName
 * key repeats the field name, so renaming a Java field does not change the JSON keys that Gson
 * reads or writes.
 */
package com.elvitor.yujia.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 
 *功能:分组表实体类
 */
public class t_user_contacts_group  implements Serializable{
	@SerializedName(value="C_groupid")
	private String C_groupid;         //分组id 
	@SerializedName(value="C_groupname")
	private String C_groupname;       //分组名称
	
	public String getC_groupid() {
		return C_groupid;
	}
	public String getC_groupname() {
		return C_groupname;
	}
	public void setC_groupid(String c_groupid) {
		C_groupid = c_groupid;
	}
	public void setC_groupname(String c_groupname) {
		C_groupname = c_groupname;
	}
}
