/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * The app asks for no forward geocoding; this is a parameter type only.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
