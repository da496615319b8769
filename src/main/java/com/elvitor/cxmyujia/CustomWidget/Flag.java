package com.elvitor.cxmyujia.CustomWidget;

/**
 * Marker interface with no methods; implementing it only tags a type.
 */
public interface Flag {
}
