/*
 * Holds one function record as eighteen fields that are read and written by position rather than
 * by name. a() gives the field count, a(int) reads a field, a(int, Object) writes one, and a(int,
 * g) fills a g with that field's name string and a type marker. Index N means the same field in
 * all three methods, so a caller can loop over indices 0 to a()-1 to read, fill or describe the
 * whole record. The getters at the end read four of the fields directly.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class FunctionInfo implements e {
	/**
	 * Raw Class object of this type, held in a public static field so it can be used without an
	 * instance.
	 */
	public final static Class entityClass = FunctionInfo.class; 

	/**
	 * Fnid
	 */
	private int fnId;
	/**
	 * Fnname
	 */
	private String fnName;
	/**
	 * Fnnewfrom
	 */
	private String fnNewFrom;
	/**
	 * Fnnewfromurl
	 */
	private String fnNewFromUrl;
	/**
	 * Ctftype
	 */
	private String ctfType;
	/**
	 * TypeName
	 */
	private String typeName;
	/**
	 * Ctltype
	 */
	private String ctlType;
	/**
	 * Ctntype
	 */
	private String ctnType;
	/**
	 * Fclick
	 */
	private int click;
	/**
	 * Fhot
	 */
	private int hot;
	/**
	 * Rolloutdate
	 */
	private String rolloutDate;
	/**
	 * Offlinedate
	 */
	private String offlineDate;
	/**
	 * Inputer
	 */
	private String inputer;
	/**
	 * Indate
	 */
	private String inDate;
	/**
	 * Fword
	 */
	private String word;
	/**
	 * Fpath
	 */
	private String path;
	/**
	 * ListPpath
	 */
	private StringList2 listPpath;
	
	/**
	 * Field at index 17, which has no doc comment of its own; a(int, g) reports its name as
	 * ListPpathNew.
	 */
	private StringItemList listPpathNew;

	@Override
	public final int a() {
		return 18;
	}

	@Override
	public final Object a(int index) {
		// int fields are returned boxed as Integer. Any index outside 0..17 falls to default and
		// yields null.
		switch (index) {
		case 0:
			return fnId;
		case 1:
			return fnName;
		case 2:
			return fnNewFrom;
		case 3:
			return fnNewFromUrl;
		case 4:
			return ctfType;
		case 5:
			return typeName;
		case 6:
			return ctlType;
		case 7:
			return ctnType;
		case 8:
			return click;
		case 9:
			return hot;
		case 10:
			return rolloutDate;
		case 11:
			return offlineDate;
		case 12:
			return inputer;
		case 13:
			return inDate;
		case 14:
			return word;
		case 15:
			return path;
		case 16:
			return listPpath;
		case 17:
			return listPpathNew;
		default:
			return null;
		}
	}

	@Override
	public final void a(int index, Object value) {
		// A null value returns early, so the field keeps its previous value (0 for int fields,
		// null for the rest).
		if (value == null) {
			return;
		}
		switch (index) {
		case 0:
			// The cast requires an Integer; any other type, even a String of digits, throws
			// ClassCastException. The same holds for indices 8 and 9.
			this.fnId = (Integer) value;
			break;
		case 1:
			// String fields store value.toString(), so a non-String value is kept as its text
			// form.
			this.fnName = value.toString();
			break;
		case 2:
			this.fnNewFrom = value.toString();
			break;
		case 3:
			this.fnNewFromUrl = value.toString();
			break;
		case 4:
			this.ctfType = value.toString();
			break;
		case 5:
			this.typeName = value.toString();
			break;
		case 6:
			this.ctlType = value.toString();
			break;
		case 7:
			this.ctnType = value.toString();
			break;
		case 8:
			this.click = (Integer) value;
			break;
		case 9:
			this.hot = (Integer) value;
			break;
		case 10:
			this.rolloutDate = value.toString();
			break;
		case 11:
			this.offlineDate = value.toString();
			break;
		case 12:
			this.inputer = value.toString();
			break;
		case 13:
			this.inDate = value.toString();
			break;
		case 14:
			this.word = value.toString();
			break;
		case 15:
			this.path = value.toString();
			break;
		case 16:
			// These are direct casts: the value must already be a StringList2 (index 16) or a
			// StringItemList (index 17), otherwise ClassCastException is thrown.
			this.listPpath = (StringList2)value;
			break;
		case 17:
			this.listPpathNew = (StringItemList)value;
			break;
		}
	}

	@Override
	public final void a(int index, g property) {
		// Sets h to the field's name and l to a type marker. The three int fields (0, 8, 9) use
		// g.c, the String fields use g.b, and the list fields use their own clazz. An unknown
		// index leaves property unchanged.
		switch (index) {
		case 0:
			property.h = "Fnid";
			property.l = g.c;
			break;
		case 1:
			property.h = "Fnname";
			property.l = g.b;
			break;
		case 2:
			property.h = "Fnnewfrom";
			property.l = g.b;
			break;
		case 3:
			property.h = "Fnnewfromurl";
			property.l = g.b;
			break;
		case 4:
			property.h = "Ctftype";
			property.l = g.b;
			break;
		case 5:
			property.h = "TypeName";
			property.l = g.b;
			break;
		case 6:
			property.h = "Ctltype";
			property.l = g.b;
			break;
		case 7:
			property.h = "Ctntype";
			property.l = g.b;
			break;
		case 8:
			property.h = "Fclick";
			property.l = g.c;
			break;
		case 9:
			property.h = "Fhot";
			property.l = g.c;
			break;
		case 10:
			property.h = "Rolloutdate";
			property.l = g.b;
			break;
		case 11:
			property.h = "Offlinedate";
			property.l = g.b;
			break;
		case 12:
			property.h = "Inputer";
			property.l = g.b;
			break;
		case 13:
			property.h = "Indate";
			property.l = g.b;
			break;
		case 14:
			property.h = "Fword";
			property.l = g.b;
			break;
		case 15:
			property.h = "Fpath";
			property.l = g.b;
			break;
		case 16:
			property.h = "ListPpath";
			property.l = StringList2.clazz;
			break;
		case 17:
			property.h = "ListPpathNew";
			property.l = StringItemList.clazz;
			break;
		}
	}

	/**
	 * Of all the fields, only fnId, path, fnName and fnNewFrom have named getters; the rest are
	 * reachable only through a(int).
	 */
	public final int getId() {
		return fnId;
	}

	public final String getPath() {
		return path;
	}

	public final String getName() {
		return fnName;
	}

	public final String getNewFrom() {
		return fnNewFrom;
	}
	
	
}
