/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers:
 * a location fix's error, 0 when the fix is good.
 */
package com.amap.api.location;

public class AMapLocException {
	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
