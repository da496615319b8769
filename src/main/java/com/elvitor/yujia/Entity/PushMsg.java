/*
 * Holds a single public string field, key1, and has no behaviour.
 */
package com.elvitor.yujia.Entity;

public class PushMsg {
	public String key1;
}
