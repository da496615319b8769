/*
 * Holds the outcome of a log-probe call as one lazily created, process-wide instance. It follows
 * the same rules as ServiceResult but is a separate object, so probe calls and service calls do
 * not overwrite each other.
 */
package com.elvitor.cxmyujia.service;

/**
 * <dl>
 * <dt>ProbeResult</dt>
 * <dd>Description:返回结果集</dd>
 * </dl>
 */
final public class ProbeResult {

	private int code = ServiceResult.SERVICE_STATUS_SUCCESS;
	private Object data;
	private String message;

	private static ProbeResult instance;

	public static ProbeResult getInstance() {
		// Created on the first call. Later calls return the same object.
		if (instance == null) {
			instance = new ProbeResult();
		}
		return instance;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		// Any code other than 0 drops the data, so callers set data before a success code. For
		// example, setCode(2) leaves getData returning null.
		if (code != ServiceResult.SERVICE_STATUS_SUCCESS) {
			this.data = null;
			System.gc();
		}
		this.code = code;
	}

	public void setData(Object data) {
		// Non-null data replaces the old value. A null argument just sets data to null.
		if (data != null) {
			this.data = null;
			System.gc();
		}
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return this.data;
	}
}
