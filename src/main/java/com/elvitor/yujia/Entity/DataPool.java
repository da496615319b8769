/*
 * Lazily created single instance holding one Object that parts of the app use to pass data; each
 * setObj replaces the previous value.
 */
package com.elvitor.yujia.Entity;

public class DataPool {
	private static DataPool datapool;
	private Object _obj;

	public static DataPool getSingleInstance() {
		if (datapool == null) {
			datapool = new DataPool();
		}
		return datapool;
	}

	/** 全局的一次性数据传递对象 */
	public Object getObj() {
		// Reading does not clear the slot; the value stays until setObj replaces it.
		return _obj;
	}

	public void setObj(Object _obj) {
		this._obj = _obj;
	}

}
