/*
 * Marker interface with no methods; it declares no behavior of its own.
 */
package com.elvitor.yujia.CustomWidget;

public abstract interface MapActionMarker {
}
