/*
 * Holds one media entry as six String fields addressed by positions 0 to 5. a() returns the count,
 * a(int) reads a field, a(int, Object) writes a field's toString text, and a(int, g) gives each
 * field its name string; the same index means the same field in all three methods. Named getters
 * read each field directly.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class MediaInfo implements e {
	public final static Class entityClass = MediaInfo.class; 

	/**
	 * MediaID
	 */
	private String mediaId;
	/**
	 * MediaName
	 */
	private String mediaName;
	/**
	 * AlbumName
	 */
	private String albumName;
	/**
	 * SingerName
	 */
	private String singerName;
	/**
	 * MediaPath
	 */
	private String mediaPath;
	/**
	 * MediaTimeLen
	 */
	private String mediaTimeLen;

	@Override
	public final int a() {
		// Six fields at indices 0 to 5; any new case added to the switches must raise this count.
		return 6;
	}

	public final String getMediaId() {
		return mediaId;
	}

	public final String getMediaName() {
		return mediaName;
	}

	public final String getAlbumName() {
		return albumName;
	}

	public final String getSingerName() {
		return singerName;
	}

	public final String getMediaPath() {
		return mediaPath;
	}

	public final String getMediaTimeLen() {
		return mediaTimeLen;
	}

	@Override
	public final Object a(int index) {
		switch (index) {
		case 0:
			return mediaId;
		case 1:
			return mediaName;
		case 2:
			return albumName;
		case 3:
			return singerName;
		case 4:
			return mediaPath;
		case 5:
			return mediaTimeLen;
		}
		// Reached for any index outside 0..5.
		return null;
	}

	@Override
	public final void a(int index, Object value) {
		// A null value is ignored and the field keeps its previous value. Any other object is
		// stored as its toString text.
		if (value == null) {
			return;
		}
		switch (index) {
		case 0:
			this.mediaId = value.toString();
			break;
		case 1:
			this.mediaName = value.toString();
			break;
		case 2:
			this.albumName = value.toString();
			break;
		case 3:
			this.singerName = value.toString();
			break;
		case 4:
			this.mediaPath = value.toString();
			break;
		case 5:
			this.mediaTimeLen = value.toString();
			break;
		}
	}

	@Override
	public final void a(int index, g property) {
		// Every field uses g.b. Each name string set here is the one a(int, g) reports for that
		// index.
		switch (index) {
		case 0:
			property.h = "MediaID";
			property.l = g.b;
			break;
		case 1:
			property.h = "MediaName";
			property.l = g.b;
			break;
		case 2:
			property.h = "AlbumName";
			property.l = g.b;
			break;
		case 3:
			property.h = "SingerName";
			property.l = g.b;
			break;
		case 4:
			property.h = "MediaPath";
			property.l = g.b;
			break;
		case 5:
			property.h = "MediaTimeLen";
			property.l = g.b;
			break;
		}
	}
}
