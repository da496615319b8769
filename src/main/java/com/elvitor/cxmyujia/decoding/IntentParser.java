package com.elvitor.cxmyujia.decoding;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

/** Reads the formats a zxing SCAN intent asks for: SCAN_FORMATS (a comma list) or SCAN_MODE. */
public final class IntentParser {
	static final Set<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
			BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14);
	static final Set<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
			BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
	static final Set<BarcodeFormat> QR_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
	static final Set<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);

	/** Products, other one-dimensional codes and QR codes. */
	public static final Collection<BarcodeFormat> DEFAULT_FORMATS;

	static {
		Set<BarcodeFormat> all = EnumSet.copyOf(PRODUCT_FORMATS);
		all.addAll(ONE_D_FORMATS);
		all.addAll(QR_FORMATS);
		DEFAULT_FORMATS = all;
	}

	private IntentParser() {
	}

	/** The formats asked for, or null for the defaults. */
	public static Collection<BarcodeFormat> parseScanIntent(Intent intent) {
		String formats = intent.getStringExtra("SCAN_FORMATS");
		if (formats != null) {
			Set<BarcodeFormat> set = EnumSet.noneOf(BarcodeFormat.class);
			for (String name : formats.split(",")) {
				try {
					set.add(BarcodeFormat.valueOf(name.trim()));
				} catch (IllegalArgumentException e) {
					// an unknown format name is skipped
				}
			}
			return set.isEmpty() ? null : set;
		}
		String mode = intent.getStringExtra("SCAN_MODE");
		if ("PRODUCT_MODE".equals(mode)) {
			return PRODUCT_FORMATS;
		} else if ("ONE_D_MODE".equals(mode)) {
			Set<BarcodeFormat> set = EnumSet.copyOf(PRODUCT_FORMATS);
			set.addAll(ONE_D_FORMATS);
			return set;
		} else if ("QR_CODE_MODE".equals(mode)) {
			return QR_FORMATS;
		} else if ("DATA_MATRIX_MODE".equals(mode)) {
			return DATA_MATRIX_FORMATS;
		}
		return null;
	}
}
