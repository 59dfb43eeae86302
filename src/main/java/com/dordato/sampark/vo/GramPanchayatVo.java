/*
 * Holds one GramPanchayat's int ID and its name, and implements Parcelable so it can be passed
 * between Android components, with CREATOR rebuilding instances through the Parcel constructor.
 */
package com.dordato.sampark.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class GramPanchayatVo implements Parcelable {

	public GramPanchayatVo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads the ID and then the name, the exact order writeToParcel writes them; changing the
	 * order on one side alone makes the parcel read back wrongly.
	 */
	public GramPanchayatVo(Parcel in) {
		GramPanchayatID = in.readInt();
		GramPanchayatName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(GramPanchayatID);
		dest.writeString(GramPanchayatName);
	}

	public static final Parcelable.Creator<GramPanchayatVo> CREATOR = new Parcelable.Creator<GramPanchayatVo>() {
		public GramPanchayatVo createFromParcel(Parcel in) {
			return new GramPanchayatVo(in);
		}

		public GramPanchayatVo[] newArray(int size) {
			return new GramPanchayatVo[size];
		}
	};

	private int GramPanchayatID;
	private String GramPanchayatName;

	public int getGramPanchayatId() {
		return GramPanchayatID;
	}

	public void setGramPanchayatId(int gramPanchayatId) {
		this.GramPanchayatID = gramPanchayatId;
	}

	public String getGramPanchayatName() {
		return GramPanchayatName;
	}

	public void setGramPanchayatName(String gramPanchayatName) {
		this.GramPanchayatName = gramPanchayatName;
	}

}
