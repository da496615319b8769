package com.elvitor.yujia.Common;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Splits a name into tokens, each Hanzi with its pinyin (pinyin4j converts). */
public final class StateCallbackForwarder {

	private static final StateCallbackForwarder instance = new StateCallbackForwarder();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private StateCallbackForwarder() {
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static StateCallbackForwarder getInstance() {
		return instance;
	}

	public ArrayList<RadioStatusListener> tokenize(String input) {
		ArrayList<RadioStatusListener> tokens = new ArrayList<RadioStatusListener>();
		if (input == null) {
			return tokens;
		}
		StringBuilder latin = new StringBuilder();
		for (char c : input.toCharArray()) {
			if (c < 128 && Character.isLetter(c)) {
				latin.append(c);
				continue;
			}
			if (latin.length() > 0) {
				tokens.add(new RadioStatusListener(RadioStatusListener.LATIN, latin.toString(), latin.toString()));
				latin.setLength(0);
			}
			String[] pinyin = toPinyin(c);
			if (pinyin != null && pinyin.length > 0) {
				tokens.add(new RadioStatusListener(RadioStatusListener.PINYIN, String.valueOf(c), pinyin[0]));
			} else {
				tokens.add(new RadioStatusListener(RadioStatusListener.UNKNOWN, String.valueOf(c), String.valueOf(c)));
			}
		}
		if (latin.length() > 0) {
			tokens.add(new RadioStatusListener(RadioStatusListener.LATIN, latin.toString(), latin.toString()));
		}
		return tokens;
	}

	private String[] toPinyin(char c) {
		try {
			return PinyinHelper.toHanyuPinyinStringArray(c, format);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}
}
