package com.elvitor.cxmyujia.Entity;

/**
 * key1 is null until assigned.
 */
public class PushMsg {
	public String key1;
}
