/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
	private final String formatAddress;
	private final String township;
	private final String cityCode;

	RegeocodeAddress(String formatAddress, String township, String cityCode) {
		this.formatAddress = formatAddress;
		this.township = township;
		this.cityCode = cityCode;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getTownship() {
		return township;
	}

	public String getCityCode() {
		return cityCode;
	}
}
