/*
 * Plain holder for one probe record's five text fields, made Parcelable so that lists of records
 * can be passed to ProbeService inside an Intent.
 */
package com.elvitor.yujia.DataHelper;

import android.os.Parcel;
import android.os.Parcelable;

public class ProbeInfo implements Parcelable {
	private String id;
	private String probId;
	private String name;
	private String date;
	private String level;
	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Creator<ProbeInfo> CREATOR=new ProbeInfoCreator();
	public ProbeInfo(Parcel parcel)
	{
		// Fields are read in the order writeToParcel writes them (id, probId, name, date, level);
		// changing one order without the other scrambles the values.
		this.id=parcel.readString();
		this.probId=parcel.readString();
		this.name=parcel.readString();
		this.date=parcel.readString();
		this.level=parcel.readString();
	}
	public ProbeInfo()
	{
		
	}
	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getProbId() {
		return probId;
	}

	public final void setProbId(String probId) {
		this.probId = probId;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	public final String getLevel() {
		return level;
	}

	public final void setLevel(String level) {
		this.level = level;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.id);
		parcel.writeString(this.probId);
		parcel.writeString(this.name);
		parcel.writeString(this.date);
		parcel.writeString(this.level);
	}

}
