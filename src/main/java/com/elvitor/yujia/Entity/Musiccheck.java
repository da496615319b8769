/*
 * Pairs a file path with a checked flag, which starts as false.
 */
package com.elvitor.yujia.Entity;

public class Musiccheck {
	private String path;
	private boolean ischecked;

	public String getPath() {
		return path;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
