/*
 * Keeps return code, return message and tObj as strings in slots 0 to 2, reachable through the
 * indexed a(...) methods and annotated for Gson with the names "ReturnCode", "ReturnMessage" and
 * "T_obj".
 */
package com.elvitor.cxmyujia.model;

import com.google.gson.annotations.SerializedName;

import org.b.a.e;
import org.b.a.g;

public class SendPassWordResult implements e {
	public static Class clazz = SendPassWordResult.class;
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("ReturnMessage")
    private String returnMessage;
    @SerializedName("T_obj")
    private String tObj;
	@Override
	public final int a() {
		return 3;
	}

	@Override
	public final Object a(int index) {

		Object value=null;
		switch (index) {
		case 0:
		    value = this.returnCode;
			break;
		case 1:
		    value = this.returnMessage;
		    break;
		case 2:
		    value = this.tObj;
			break;
		}
		return value;
	}

	@Override
	public final void a(int index, Object value) {
		// A null value returns early, so toString() is not called on null and the field keeps its
		// earlier value.
		if(value==null) return;
		switch (index) {
		case 0:
			this.returnCode = value.toString();
			break;
		case 1:
			this.returnMessage = value.toString();
			break;
		case 2:
			this.tObj = value.toString();
		break;
		}
	}

	@Override
	public final void a(int index, g info) {
		// These names match the Gson annotations on the fields, in slot order.
		switch(index){
		case 0:
			info.h="ReturnCode";
			info.l=g.b;
			break;
		case 1:
			info.h="ReturnMessage";
			info.l=g.b;
			break;
		case 2:
			info.h="T_obj";
			info.l=g.b;
			break;
		}


	}

	
    
 
}
