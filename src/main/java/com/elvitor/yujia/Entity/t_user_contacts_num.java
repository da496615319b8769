/*
 * Serializable entity for one contact phone number, holding its id, the number itself, a type id
 * and type name, a status string and a default flag. Every field's SerializedName key repeats the
 * field name, so Gson maps JSON keys with exactly those names, and renaming a Java field leaves
 * the JSON format unchanged.
 */
package com.elvitor.yujia.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 
 *功能:联系人号码表实体类
 */
public class t_user_contacts_num implements Serializable{
	@SerializedName(value="C_contactnumid")
	private String C_contactnumid;   //联系人号码id
	@SerializedName(value="C_number")
	private String C_number;         //号码
	@SerializedName(value="C_typeid")
	private String C_typeid;         //号码类型id
	@SerializedName(value="C_typename")
	private String C_typename;       //号码类型名称
	@SerializedName(value="C_error")
	private String C_error;          //状态
	/**
	 * Being an int, this flag is left at 0 when the JSON lacks the key, while the string fields
	 * are left null.
	 */
	@SerializedName(value="C_isdefault")
	private int C_isdefault;        //是否默认
	
	
	public String getC_contactnumid() {
		return C_contactnumid;
	}
	public String getC_error() {
		return C_error;
	}
	public int getC_isdefault() {
		return C_isdefault;
	}
	public String getC_number() {
		return C_number;
	}
	public String getC_typeid() {
		return C_typeid;
	}
	public String getC_typename() {
		return C_typename;
	}
	public void setC_contactnumid(String c_contactnumid) {
		C_contactnumid = c_contactnumid;
	}
	public void setC_error(String c_error) {
		C_error = c_error;
	}
	public void setC_isdefault(int c_isdefault) {
		C_isdefault = c_isdefault;
	}
	public void setC_number(String c_number) {
		C_number = c_number;
	}
	public void setC_typeid(String c_typeid) {
		C_typeid = c_typeid;
	}
	
	
	public void setC_typename(String c_typename) {
		C_typename = c_typename;
	}
}
