/*
 * Holds one user's record as eleven fields addressed by positions 0 to 10. Ten are Strings and
 * isHaveToken is an int. a() gives the count, a(int) reads a field, a(int, Object) writes one, and
 * a(int, g) sets the field's name string and type marker, with the same index order in all three
 * methods. Only mapType has a named getter.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public final class UserInfo implements e {
	/**
	 * Builds a throwaway instance while the class is initialised. Because the class is final,
	 * getClass() always returns UserInfo.class.
	 */
	public final static Class entityClass = new UserInfo().getClass(); 

	/**
	 * UserID
	 */
	private String userId;
	/**
	 * UserName
	 */
	private String userName;
	/**
	 * RealName
	 */
	private String realName;
	/**
	 * MapType
	 */
	private String mapType;
	/**
	 * LanguageType
	 */
	private String languageType;
	/**
	 * Email
	 */
	private String email;
	/**
	 * Gender
	 */
	private String gender;
	/**
	 * CarInfo
	 */
	private String carInfo;
	/**
	 * IsHaveToken
	 */
	private int isHaveToken;
	/**
	 * IMEI
	 */
	private String imei;
	/**
	 * Token
	 */
	private String token;

	@Override
	public final int a() {
		// Eleven fields at indices 0 to 10, matching each switch.
		return 11;
	}

	@Override
	public final Object a(int index) {
		switch (index) {
		case 0:
			return userId;
		case 1:
			return userName;
		case 2:
			return realName;
		case 3:
			return mapType;
		case 4:
			return languageType;
		case 5:
			return email;
		case 6:
			return gender;
		case 7:
			return carInfo;
		case 8:
			// Returned boxed as Integer; it is 0 when the field was never set.
			return isHaveToken;
		case 9:
			return imei;
		case 10:
			return token;
		}
		// Reached for any index outside 0..10.
		return null;
	}

	@Override
	public final void a(int index, Object value) {
		// A null value is ignored and the field keeps its previous value. String fields store the
		// value's toString text.
		if (value == null) {
			return;
		}
		switch (index) {
		case 0:
			this.userId = value.toString();
			break;
		case 1:
			this.userName = value.toString();
			break;
		case 2:
			this.realName = value.toString();
			break;
		case 3:
			this.mapType = value.toString();
			break;
		case 4:
			this.languageType = value.toString();
			break;
		case 5:
			this.email = value.toString();
			break;
		case 6:
			this.gender = value.toString();
			break;
		case 7:
			this.carInfo = value.toString();
			break;
		case 8:
			// Requires an Integer; any other type, such as the String "1", throws
			// ClassCastException.
			this.isHaveToken = (Integer)value;
			break;
		case 9:
			this.imei = value.toString();
			break;
		case 10:
			this.token = value.toString();
			break;
		}
	}

	@Override
	public final void a(int index, g property) {
		// Only index 8 (IsHaveToken) uses g.c, in line with its int field; all other indices use
		// g.b.
		switch (index) {
		case 0:
			property.h = "UserID";
			property.l = g.b;
			break;
		case 1:
			property.h = "UserName";
			property.l = g.b;
			break;
		case 2:
			property.h = "RealName";
			property.l = g.b;
			break;
		case 3:
			property.h = "MapType";
			property.l = g.b;
			break;
		case 4:
			property.h = "LanguageType";
			property.l = g.b;
			break;
		case 5:
			property.h = "Email";
			property.l = g.b;
			break;
		case 6:
			property.h = "Gender";
			property.l = g.b;
			break;
		case 7:
			property.h = "CarInfo";
			property.l = g.b;
			break;
		case 8:
			property.h = "IsHaveToken";
			property.l = g.c;
			break;
		case 9:
			property.h = "IMEI";
			property.l = g.b;
			break;
		case 10:
			property.h = "Token";
			property.l = g.b;
			break;
		}
	}

	/**
	 * The only named getter. Every other field is read through a(int).
	 */
	public final String getMapType() {
		return mapType;
	}

	
}
