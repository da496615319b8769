/*
 * Message entity that MessageDatabaseHelper fills from its table and takes back for inserts. The
 * type is mediaType or textType, and isread is 0 or 1. The public flags isPlaying, isDownLoading
 * and isExpend are never written by MessageDatabaseHelper, so each loaded message starts with all
 * of them false.
 */
package com.elvitor.yujia.Entity;

public class MessagBox {
	/**
	 * Filled only when loaded from the database; insertMessage does not write it.
	 */
	private String id; // 消息id
	/**
	 * MessageDatabaseHelper stores it as text and parses it back to an int on load.
	 */
	private int type; // 消息类型
	/**
	 * The raw stored title, kept next to tittle, which loadRecentMessages fills without the
	 * extension.
	 */
	private String realName;	//真实名
	private String tittle;// 消息标题
	private String Extension;//后缀名
	private String time;// 消息时间
	private String content;// 消息内容
	private String url; // 消息下载链接
	private int isread; // 是否已读 0未读 1已读
	/** 消息类型-媒体消息 */
	public static final int mediaType = 1;
	/** 消息类型-文本消息 */
	public static final int textType = 2;
	/** 用来标注当前对象是否是播放状态 */
	public boolean isPlaying=false;
	/** 用来标注当前对象是否是下载状态 */
	public boolean isDownLoading=false;
	
	/** 用来判断消息是否展开 */
	public boolean isExpend = false;

	public String getExtension() {
		return Extension;
	}

	public String get_content() {
		return content;
	}

	public String get_id() {
		return id;
	}

	public int get_isread() {
		return isread;
	}

	public String get_realName() {
		return realName;
	}

	public String get_time() {
		return time;
	}

	public String get_tittle() {
		return tittle;
	}

	public int get_type() {
		return type;
	}

	public String get_url() {
		return url;
	}

	

	public void setExtension(String extension) {
		Extension = extension;
	}

	public void set_content(String content) {
		this.content = content;
	}

	public void set_id(String id) {
		this.id = id;
	}

	public void set_isread(int isread) {
		this.isread = isread;
	}

	public void set_realName(String realName) {
		this.realName = realName;
	}

	public void set_time(String time) {
		this.time = time;
	}

	public void set_tittle(String tittle) {
		this.tittle = tittle;
	}

	public void set_type(int type) {
		this.type = type;
	}

	public void set_url(String url) {
		this.url = url;
	}

}
