/*
 * Holds the outcome of the most recent service call as one process-wide instance, with the status
 * constants that callers compare codes against. Every service gets this object from getInstance,
 * fills in data, code and message, and returns it. So a result is valid only until the next
 * service call. Setting a non-success code drops the data, and services therefore set data before
 * the success code.
 */
package com.elvitor.cxmyujia.service;

public final class ServiceResult {
	/**
	 * The code starts at 0 (success) until a service sets another value.
	 */
	private int code = ServiceResult.SERVICE_STATUS_SUCCESS;
	private Object data;
	private String message;

	private static ServiceResult instance;

	public static ServiceResult getInstance() {
		// Created on first use. Later calls return the same object.
		if (instance == null) {
			instance = new ServiceResult();
		}
		return instance;
	}

	public int getCode() {
		return code;
	}
	
	public void setCode(int code){
		// For example, setCode(5) clears the data, while setCode(0) leaves it in place.
		if (code != ServiceResult.SERVICE_STATUS_SUCCESS ) {
			this.data = null;
			System.gc();
		}
		this.code = code;
	}

	public void setData(Object data) {
		// Non-null data replaces the old value. Passing null sets data to null.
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
		return data;
	}

	/**
	 * <dl>
	 * <dt>Description:0为成功状态</dt>
	 * </dl>
	 */
	public static final int SERVICE_STATUS_SUCCESS = 0;

	/**
	 * <dl>
	 * <dt>Description:调用服务网络异常状态</dt>
	 * </dl>
	 */
	public static final int SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK = 2;

	/**
	 * error in xml
	 */
	public static final int SERVICE_INVOKE_STATUS_EXCEPTION_XML = 5;


	/**
	 * <dl>
	 * <dt>Description:其它不明异常</dt>
	 * </dl>
	 */
	public static final int SERVICE_STATUS_EXCEPTION_UNKNOWN = 4;
}
