/*
 * Holds a voice media file's name, type and path as plain fields with getters and setters. Nothing
 * here validates or derives them, and each field stays null until its setter is called.
 */
package com.elvitor.yujia.Entity;

/** 
 * 功能：TTS媒体信息
 */

public class TTSinfo {
	/** 语音文件名	 **/
	private  String mediaName;
	 /** 类型 **/
	private  String mediaType;
	 /** 路径 **/
	private  String mediaPath;
	
	public String get_mediaName() {
		return mediaName;
	}
	public String get_mediaPath() {
		return mediaPath;
	}
	public String get_mediaType() {
		return mediaType;
	}
	public void set_mediaName(String _mediaName) {
		this.mediaName = _mediaName;
	}
	public void set_mediaPath(String _mediaPath) {
		this.mediaPath = _mediaPath;
	}
	public void set_mediaType(String _mediaType) {
		this.mediaType = _mediaType;
	}
   
	
	
	
}
