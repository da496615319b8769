/*
 * An empty interface with no members, usable only as a type tag.
 */
package com.elvitor.yujia.CustomWidget;

public interface Flag {
}
