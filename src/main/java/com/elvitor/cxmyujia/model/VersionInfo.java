/*
 * Holds five update fields in slots 0 to 4, version, update URL, needUpdate, file type and update
 * info; the indexed reader, the null-skipping setter and the info call share that order, with slot
 * 2 given g.e and the rest g.b.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class VersionInfo implements e{
	public static final Class clazz = VersionInfo.class;
	private String version;//版本号
	private String updateUrl;//更新地址
	private boolean needUpdate;//app需要更新
	private String fileType;//文件类型
	private String updateInfo;//更新说明

	@Override
	public final int a() {
		return 5;
	}

	@Override
	public final Object a(int index) {
		Object value = null;
		switch (index) {
			case 0:
				value = version;
				break;
			case 1:
				value = updateUrl;
				break;
			case 2:
				// needUpdate is autoboxed, so this slot returns a Boolean and never null.
				value = needUpdate;
				break;
			case 3:
				value = fileType;
				break;
			case 4:
				value = updateInfo;
				break;
		}
		return value;
	}

	@Override
	public final void a(int index, Object value) {
		// Null values change nothing, so needUpdate stays false until a value arrives.
		if (value != null) {
			switch (index) {
				case 0:
					version = value.toString();
					break;
				case 1:
					updateUrl = value.toString();
					break;
				case 2:
					// parseBoolean is true only for "true" in any letter case: "TRUE" gives true,
					// while "yes" or "1" give false.
					needUpdate = Boolean.parseBoolean(value.toString());
					break;
				case 3:
					fileType = value.toString();
					break;
				case 4:
					updateInfo = value.toString();
					break;
			}
		}

	}

	@Override
	public final void a(int index, g info) {
		switch (index) {
			case 0:
				info.h = "version";
				info.l = g.b;
				break;
			case 1:
				info.h = "updateurl";
				info.l = g.b;
				break;
			case 2:
				info.h = "needupdate";
				info.l = g.e;
				break;
			case 3:
				info.h = "filetype";
				info.l = g.b;
				break;
			case 4:
				info.h = "UpdateInfo";
				info.l = g.b;
				break;
		}
	}

	public final String getVersion() {
		return version;
	}

	public final String getUpdateUrl() {
		return updateUrl;
	}

	public final boolean getNeedUpdate() {
		return needUpdate;
	}

	public final String getUpdateInfo() {
		return updateInfo;
	}
}
