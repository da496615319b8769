package com.elvitor.yujia.Common;

/** One token of a name: a run of Latin letters, one Hanzi with its pinyin, or anything else. */
public class RadioStatusListener {

	public static final int LATIN = 1;
	public static final int PINYIN = 2;
	public static final int UNKNOWN = 3;

	public int type;
	public String source;
	public String target;

	public RadioStatusListener(int type, String source, String target) {
		this.type = type;
		this.source = source;
		this.target = target;
	}
}
