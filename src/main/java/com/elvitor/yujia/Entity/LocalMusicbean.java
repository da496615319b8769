/*
 * Plain holder for one local audio track: a numeric id, plus album id, title, artist, duration,
 * file path and display name, all kept as strings. Only getters and setters are present, so the
 * duration stays text and any conversion is up to the caller.
 */
package com.elvitor.yujia.Entity;

public class LocalMusicbean {

	// 音乐id 编号

	private int _ID;

	// 专辑id 编号
	private String ALBUM_ID;

	// 歌曲名字

	private String TITLE;

	// 歌手名字

	private String ARTIST;

	// 歌曲时长

	private String DURATION;

	// 歌曲播放的路径
	private String DATA;
	// 歌曲的名字
	private String DISPLAY_NAME;

	public int get_ID() {
		return _ID;
	}

	public String getALBUM_ID() {
		return ALBUM_ID;
	}

	public String getTITLE() {
		return TITLE;
	}

	public String getARTIST() {
		return ARTIST;
	}

	public String getDURATION() {
		return DURATION;
	}

	public String getDATA() {
		return DATA;
	}

	public String getDISPLAY_NAME() {
		return DISPLAY_NAME;
	}

	public void set_ID(int _ID) {
		this._ID = _ID;
	}

	public void setALBUM_ID(String aLBUM_ID) {
		ALBUM_ID = aLBUM_ID;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	public void setARTIST(String aRTIST) {
		ARTIST = aRTIST;
	}

	public void setDURATION(String dURATION) {
		DURATION = dURATION;
	}

	public void setDATA(String dATA) {
		DATA = dATA;
	}

	public void setDISPLAY_NAME(String dISPLAY_NAME) {
		DISPLAY_NAME = dISPLAY_NAME;
	}

}
