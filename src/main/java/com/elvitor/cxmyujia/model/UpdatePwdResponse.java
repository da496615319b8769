/*
 * Holds one UpdatePwdResult as its only slot; a() returns 1 and each index reads, writes or names
 * that field "UpdatePwdResult".
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class UpdatePwdResponse  implements e {
	public static final Class clazz = UpdatePwdResponse.class;
	UpdatePwdResult result;

	@Override
	public final int a() {
		return 1;
	}

	@Override
	public final Object a(int index) {
		return result;
	}

	@Override
	public final void a(int index, Object value) {
		// A null is skipped so the stored result is kept.
		if(value!=null)
		{
			this.result=(UpdatePwdResult) value;
		}
	}

	@Override
	public final void a(int index, g info) {
		info.h="UpdatePwdResult";
		info.l=UpdatePwdResult.clazz;

	}
	public final UpdatePwdResult getResult() {
		return result;
	}

}
