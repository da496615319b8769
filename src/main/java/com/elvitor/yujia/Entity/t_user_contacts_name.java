/*
 * Holds one contact as read from JSON by Gson, with its group and its phone numbers. Each
 * SerializedName fixes the exact JSON key, including its casing, so a key spelled differently in
 * the JSON leaves the field at its default. The class is Serializable, so the contact, its group
 * and its numbers can be passed on together. Numbers are kept in one list that addNumber grows,
 * getNumber exposes and setNumber replaces.
 */
package com.elvitor.yujia.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 *功能:联系人表实体类
 */
public class t_user_contacts_name implements Serializable{
	@SerializedName(value="C_contactid")
	private String C_contactid;   //联系人id
	@SerializedName(value="C_usertelid")
	private String C_usertelid;   //用户电话id
	@SerializedName(value="C_userid")
	private String C_userid;           //用户id
	@SerializedName(value="C_name")
	private String C_name;             //姓名
	@SerializedName(value="C_namepinyin")
	private String C_namepinyin;       //姓名拼音
	@SerializedName(value="C_createdtime")
	private String C_createdtime;      //创建时间
	@SerializedName(value="C_error")
	private String C_error;            //状态
	/**
	 * Stored as int, so a missing value reads as 0.
	 */
	@SerializedName(value="C_canivr")
	private int C_canivr;              //可否使用IVR
	/**
	 * Stays null when the JSON has no Group object.
	 */
	@SerializedName(value="Group")
	private t_user_contacts_group Group;
	/**
	 * Starts as an empty list so addNumber works on a new object. getNumber hands out this same
	 * list. If setNumber stores null, addNumber then throws NullPointerException.
	 */
	@SerializedName(value="Number")
	private List<t_user_contacts_num> Number=new ArrayList<t_user_contacts_num>();
	
	
	
	/**
	 * Appends to the current list, so a list obtained earlier from getNumber or given to setNumber
	 * sees the new entry.
	 */
	public void addNumber(t_user_contacts_num Number) {
		this.Number.add(Number);
	}
	public int getC_canivr() {
		return C_canivr;
	}
	public String getC_contactid() {
		return C_contactid;
	}
	public String getC_createdtime() {
		return C_createdtime;
	}
	public String getC_error() {
		return C_error;
	}
	public String getC_name() {
		return C_name;
	}
	public String getC_namepinyin() {
		return C_namepinyin;
	}
	public String getC_userid() {
		return C_userid;
	}
	public String getC_usertelid() {
		return C_usertelid;
	}
	public t_user_contacts_group getGroup() {
		return Group;
	}
	/**
	 * The list is returned directly, so adding or removing through it changes this contact.
	 */
	public List<t_user_contacts_num> getNumber() {
		return Number;
	}
	public void setC_canivr(int c_canivr) {
		C_canivr = c_canivr;
	}
	public void setC_contactid(String c_contactid) {
		C_contactid = c_contactid;
	}
	public void setC_createdtime(String c_createdtime) {
		C_createdtime = c_createdtime;
	}
	public void setC_error(String c_error) {
		C_error = c_error;
	}
	public void setC_name(String c_name) {
		C_name = c_name;
	}
	public void setC_namepinyin(String c_namepinyin) {
		C_namepinyin = c_namepinyin;
	}
	public void setC_userid(String c_userid) {
		C_userid = c_userid;
	}
	public void setC_usertelid(String c_usertelid) {
		C_usertelid = c_usertelid;
	}
	public void setGroup(t_user_contacts_group group) {
		Group = group;
	}
	/**
	 * Keeps the caller's list itself, so later changes by either side show up in both.
	 */
	public void setNumber(List<t_user_contacts_num> number) {
		Number = number;
	}
}
