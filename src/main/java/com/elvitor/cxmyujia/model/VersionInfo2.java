/*
 * Holds one version record as four fields addressed by positions 0 to 3: three Strings and one
 * boolean. a() gives the count, and a(int), a(int, Object) and a(int, g) read, write and name each
 * field with the same index order. No named getters exist, so fields are reached only by index.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class VersionInfo2 implements e {
	public final static Class entityClass = VersionInfo2.class; 

	/**
	 * version
	 */
	private String version;
	/**
	 * updateurl
	 */
	private String updateUrl;
	/**
	 * needupdate
	 */
	private boolean needUpdate;
	/**
	 * filetype
	 */
	private String fileType;

	@Override
	public final int a() {
		// Four fields at indices 0 to 3.
		return 4;
	}

	@Override
	public final Object a(int index) {
		switch (index) {
		case 0:
			return version;
		case 1:
			return updateUrl;
		case 2:
			// Returned boxed as Boolean; it is false when the field was never set.
			return needUpdate;
		case 3:
			return fileType;
		}
		return null;
	}

	@Override
	public final void a(int index, Object value) {
		// A null value is ignored and the field keeps its previous value.
		if (value == null) {
			return;
		}
		switch (index) {
		case 0:
			this.version = value.toString();
			break;
		case 1:
			this.updateUrl = value.toString();
			break;
		case 2:
			// Requires a Boolean; a String such as "true" throws ClassCastException.
			this.needUpdate = (Boolean)value;
			break;
		case 3:
			this.fileType = value.toString();
			break;
		}
	}

	@Override
	public final void a(int index, g property) {
		switch (index) {
		case 0:
			property.h = "version";
			property.l = g.b;
			break;
		case 1:
			property.h = "updateurl";
			property.l = g.b;
			break;
		case 2:
			property.h = "needupdate";
			// Index 2 is the only field marked g.e; the other three use g.b.
			property.l = g.e;
			break;
		case 3:
			property.h = "filetype";
			property.l = g.b;
			break;
		}
	}
}
