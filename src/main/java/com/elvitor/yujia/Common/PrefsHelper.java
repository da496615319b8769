package com.elvitor.yujia.Common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Its callers know it under many method names and argument
 * orders; every one of them reads and writes the same store, each value kept as the type it was
 * saved with and read back as the type asked for.
 */
public final class PrefsHelper {

	public static final String PREFS_NAME = "yujia";
	public static final String KEY_GAODE_ACTION_CODE = "GaodeActionCode";
	public static final String KEY_GAODE_ACTIVATED = "GaodeActivated";
	public static final String activationCodeKey = KEY_GAODE_ACTION_CODE;
	public static final String valueKey = KEY_GAODE_ACTION_CODE;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static Object read(String key, Context context) {
		return prefs(context).getAll().get(key);
	}

	public static void save(String key, Object value, Context context) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.commit();
	}

	public static String getString(String key, Context context, String defValue) {
		Object value = read(key, context);
		return value == null ? defValue : value.toString();
	}

	public static int getInt(String key, Context context, int defValue) {
		Object value = read(key, context);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value == null ? defValue : Integer.parseInt(value.toString());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static boolean getBoolean(String key, Context context, boolean defValue) {
		Object value = read(key, context);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return value == null ? defValue : "true".equals(value.toString()) || "1".equals(value.toString());
	}

	public static void removeValue(String key, Context context) {
		prefs(context).edit().remove(key).commit();
	}

	public static String getString(String key, Context context) {
		return getString(key, context, "");
	}

	public static boolean getBoolean(String key, Context context) {
		return getBoolean(key, context, false);
	}

	public static boolean hasFlag(String key, Context context) {
		return getBoolean(key, context, false);
	}

	public static String get(String key, Context context) {
		return getString(key, context, "");
	}

	public static String get(String key, Context context, String defValue) {
		return getString(key, context, defValue);
	}

	public static String a(String key, Context context, String defValue) {
		return getString(key, context, defValue);
	}

	public static String getValue(String key, Context context) {
		return getString(key, context, "");
	}

	public static String readString(String key, Context context) {
		return getString(key, context, "");
	}

	public static String getStringPref(String key, Context context) {
		return getString(key, context, "");
	}

	public static String getStringPref(String key, Context context, String defValue) {
		return getString(key, context, defValue);
	}

	public static String getStringOrDefault(String key, Context context, String defValue) {
		return getString(key, context, defValue);
	}

	public static String getValueOrDefault(String key, Context context, String defValue) {
		return getString(key, context, defValue);
	}

	public static int getIntValue(String key, Context context, int defValue) {
		return getInt(key, context, defValue);
	}

	public static boolean getBooleanPref(String key, Context context) {
		return getBoolean(key, context, false);
	}

	public static boolean getBooleanPref(String key, Context context, boolean defValue) {
		return getBoolean(key, context, defValue);
	}

	public static void put(String key, Object value, Context context) {
		save(key, value, context);
	}

	public static void putString(String key, String value, Context context) {
		save(key, value, context);
	}

	public static void putValue(String key, String value, Context context) {
		save(key, value, context);
	}

	public static void setStringPref(String key, String value, Context context) {
		save(key, value, context);
	}

	public static void putInt(String key, int value, Context context) {
		save(key, value, context);
	}

	public static void setInt(String key, int value, Context context) {
		save(key, value, context);
	}

	public static void putBoolean(String key, boolean value, Context context) {
		save(key, value, context);
	}

	public static void setBooleanPref(String key, boolean value, Context context) {
		save(key, value, context);
	}

	public static void saveValue(String key, Object value, Context context) {
		save(key, value, context);
	}

	public static void saveValue(String key, Context context, Object value) {
		save(key, value, context);
	}
}
