/*
 * Carries the outcome of a check: an int result code, a message and an optional attached object.
 * The first group of constants names the kind of check and the second names result codes. Both
 * groups start at 0, so their values overlap and must not be mixed. Setting the result code fills
 * in a user-facing message for the failure codes.
 */
package com.elvitor.yujia.Entity;

/** 网络/服务器检查类 */
public class CheckClass {
	public static final int LOGIN_CHECK = 0;
	public static final int NET_CHECK = 1;
	public static final int INSTALL_CHECK = 2;
	public static final int REPORT_CHECK = 3;
	public static final int MUSIC_CHECK = 4;
	public static final int NETRADIO_CHECK = 5;
	public static final int NETCONTACT_CHECK = 6;
	public static final int SETTING_CHECK = 7;
	public static final int SINGERSNAME_CHECK = 8;
	public static final int AUDIOBOOK_CHECK = 9;
	public static final int REGISTER_CHECK = 10;

	/** 判断当前网络状态 */
	public static final int CHECK_SUCCESS = 0;
	public static final int CHECK_NETWORK_SUCCESS = 1;
	public static final int CHECK_NETWORK_FAIL = 2;
	public static final int CHECK_SERVEREXCEPTION = 3;
	public static final int CHECK_UNKNOWNFAULT = 4;
	public static final int CHECK_INSTALL_DENIED = 5;// 是否允许安装非电子市场程序
	public static final int CHECK_SDCARD_DISABLED = 6;// 是否sdcard是否可用

	/**
	 * Starts at -1, but the constructor replaces it with CHECK_SUCCESS at once.
	 */
	private int _resultType = -1;
	private String _msg;
	private Object _obj;

	public CheckClass() {
		set_resultType(CHECK_SUCCESS);
	}

	public String get_msg() {
		return _msg;
	}

	public Object get_obj() {
		return _obj;
	}

	public int get_resultType() {
		return _resultType;
	}

	public void set_msg(String _msg) {
		this._msg = _msg;
	}

	public void set_obj(Object _obj) {
		this._obj = _obj;
	}

	public void set_resultType(int resultType) {
		this._resultType = resultType;
		// Only the four codes below set a message; other codes leave any earlier one in place, so
		// after set_resultType(CHECK_NETWORK_FAIL) and then set_resultType(CHECK_SUCCESS), the
		// network message is still held.
		if (this._resultType == CHECK_NETWORK_FAIL) {
			set_msg("当前网络不可用，请检查您的手机网络！");
		} else if (this._resultType == CHECK_SERVEREXCEPTION) {
			set_msg("当前网络不稳定，连接服务器超时，请稍候重试！");
		} else if (this._resultType == CHECK_INSTALL_DENIED) {
			set_msg("当前手机不允许安装非电子市场程序，请选中手机应用程序设置页的【未知来源】！");
		} else if (this._resultType == CHECK_SDCARD_DISABLED) {
			set_msg("当前手机SD卡不可用，请确认手机SD卡可以使用！");
		}
	}
}
