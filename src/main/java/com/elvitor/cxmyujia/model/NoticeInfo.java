/*
 * Holds one notice as six String fields addressed by positions 0 to 5. Through a(), a(int), a(int,
 * Object) and a(int, g), index N maps to the same field in the count, the read, the write and the
 * name lookup. Getters expose type, content, title and id; filePath and url are reachable only by
 * index.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class NoticeInfo implements e {
	public final static Class entityClass = NoticeInfo.class; 

	/**
	 * ID
	 */
	private String id;
	/**
	 * Type
	 */
	private String type;
	/**
	 * Content
	 */
	private String content;
	/**
	 * FileFath
	 */
	private String filePath;
	/**
	 * Url
	 */
	private String url;
	/**
	 * Title
	 */
	private String title;

	@Override
	public final int a() {
		// Matches the six cases, 0 to 5, in each switch.
		return 6;
	}

	@Override
	public final Object a(int index) {
		switch (index) {
		case 0:
			return id;
		case 1:
			return type;
		case 2:
			return content;
		case 3:
			return filePath;
		case 4:
			return url;
		case 5:
			return title;
		}
		// Reached for any index outside 0..5.
		return null;
	}

	@Override
	public final void a(int index, Object value) {
		// Each case stores value.toString(). An index outside 0..5 changes nothing.
		switch (index) {
		case 0:
			this.id = value.toString();
			break;
		case 1:
			this.type = value.toString();
			break;
		case 2:
			this.content = value.toString();
			break;
		case 3:
			this.filePath = value.toString();
			break;
		case 4:
			this.url = value.toString();
			break;
		case 5:
			this.title = value.toString();
			break;
		}
	}

	@Override
	public final void a(int index, g property) {
		switch (index) {
		case 0:
			property.h = "ID";
			property.l = g.b;
			break;
		case 1:
			property.h = "Type";
			property.l = g.b;
			break;
		case 2:
			property.h = "Content";
			property.l = g.b;
			break;
		case 3:
			// Index 3 holds filePath, but a(int, g) reports its name as FileFath, which is the
			// spelling used here.
			property.h = "FileFath";
			property.l = g.b;
			break;
		case 4:
			property.h = "Url";
			property.l = g.b;
			break;
		case 5:
			property.h = "Title";
			property.l = g.b;
			break;
		}
	}

	public final String getType() {
		return type;
	}

	public final String getContent() {
		return content;
	}

	public final String getTitle() {
		return title;
	}

	public final String getId() {
		return id;
	}

	
}
