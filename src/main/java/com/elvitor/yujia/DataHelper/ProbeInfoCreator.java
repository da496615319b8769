/*
 * Rebuilds ProbeInfo objects from a Parcel through ProbeInfo's Parcel constructor and makes typed
 * ProbeInfo arrays when unparcelling.
 */
package com.elvitor.yujia.DataHelper;

import android.os.Parcel;
import android.os.Parcelable;

final class ProbeInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return new ProbeInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return new ProbeInfo[size];
	}

}
