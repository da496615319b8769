/*
 * Stand-in of the AMap (Gaode) SDK, which no registry serves, written from the app's callers.
 * Passed to listeners only; the stand-in reports no guidance details through it.
 */
package com.amap.api.navi.model;

public class NaviInfo {
}
