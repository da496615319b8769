/*
 * Callback with one method, refresh, which receives a boolean flag and a category string.
 */
package com.elvitor.yujia.Entity;

public interface TTSDownLoadListener {
	void refresh(boolean iFlytekFile, String cate);
}
