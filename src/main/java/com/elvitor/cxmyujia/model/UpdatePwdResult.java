/*
 * Stores return code, return message and reValue as strings in slots 0 to 2; reader, writer and
 * the info call keep that order, naming them "ReturnCode", "ReturnMessage" and "ReValue".
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class UpdatePwdResult  implements e {
	public static final Class clazz = UpdatePwdResult.class;

	private String returnCode;
	private String returnMessage;
	private String reValue;
	
	
	@Override
	public final int a() {
		return 3;
	}

	@Override
	public final Object a(int index) {

		// Stays null for indexes outside 0..2.
		Object value=null;
		switch(index)
		{
		case 0:
			value = this.returnCode;
			break;
		case 1:
			value = this.returnMessage;
			break;
		case 2:
			value = this.reValue;
			break;
		}
		return value;
	}

	@Override
	public final void a(int index, Object value) {
		// Nulls return early so fields keep their earlier values.
		if(value==null) return;
		switch(index)
		{
		case 0:
			this.returnCode = value.toString();
			break;
		case 1:
			this.returnMessage=value.toString();
			break;
		case 2:
			// Any value is stored as its toString() text, so Integer 1 becomes "1".
			this.reValue=value.toString();
			break;
		}
	}

	@Override
	public final void a(int index, g info) {
		switch(index)
		{
		case 0:
			info.h="ReturnCode";
			info.l=g.b;
			break;
		case 1:
			info.h="ReturnMessage";
			info.l=g.b;
			break;
		case 2:
			info.h="ReValue";
			info.l=g.b;
			break;
		}
		
	}
	public final String getReturnCode() {
		return returnCode;
	}
	public final String getReValue() {
		return reValue;
	}


}
