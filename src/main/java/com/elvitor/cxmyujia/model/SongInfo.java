/*
 * Holds one song as six String fields addressed by positions 0 to 5. a() gives the count, a(int)
 * reads a field, a(int, Object) stores a value's toString text, and a(int, g) sets each field's
 * name string, with matching indices in all three methods. Every field also has a named getter.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class SongInfo implements e {
	public final static Class entityClass = SongInfo.class; 

	/**
	 * id
	 */
	private String id;
	/**
	 * name
	 */
	private String name;
	/**
	 * album
	 */
	private String album;
	/**
	 * singer
	 */
	private String singer;
	/**
	 * path
	 */
	private String path;
	/**
	 * TimeLength
	 */
	private String timeLength;

	@Override
	public final int a() {
		// Six fields at indices 0 to 5, matching each switch.
		return 6;
	}

	@Override
	public final Object a(int index) {
		switch (index) {
		case 0:
			return id;
		case 1:
			return name;
		case 2:
			return album;
		case 3:
			return singer;
		case 4:
			return path;
		case 5:
			return timeLength;
		}
		// Reached for any index outside 0..5.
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
			this.id = value.toString();
			break;
		case 1:
			this.name = value.toString();
			break;
		case 2:
			this.album = value.toString();
			break;
		case 3:
			this.singer = value.toString();
			break;
		case 4:
			this.path = value.toString();
			break;
		case 5:
			this.timeLength = value.toString();
			break;
		}
	}

	@Override
	public final void a(int index, g property) {
		// Every field uses g.b. The name strings are lower case except TimeLength, and each is
		// reported exactly as spelled here.
		switch (index) {
		case 0:
			property.h = "id";
			property.l = g.b;
			break;
		case 1:
			property.h = "name";
			property.l = g.b;
			break;
		case 2:
			property.h = "album";
			property.l = g.b;
			break;
		case 3:
			property.h = "singer";
			property.l = g.b;
			break;
		case 4:
			property.h = "path";
			property.l = g.b;
			break;
		case 5:
			property.h = "TimeLength";
			property.l = g.b;
			break;
		}
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getAlbum() {
		return album;
	}

	public final String getSinger() {
		return singer;
	}

	public final String getPath() {
		return path;
	}

	public final String getTimeLength() {
		return timeLength;
	}

	
}
