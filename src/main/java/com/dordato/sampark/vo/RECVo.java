/*
 * Carries one RECVo case record made of fifteen String fields and one int, with plain getters and
 * setters and Parcelable support. writeToParcel and the Parcel constructor must stay in lockstep,
 * since a Parcel stores values by position, not by name. CREATOR is what Android calls to rebuild
 * instances and arrays. Several accessors are named differently from the fields they touch, such
 * as getRECId for CaseID and getGrievanceDetail for Detail.
 */
package com.dordato.sampark.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class RECVo implements Parcelable {
	public RECVo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads the fifteen strings and then the int in the same sequence writeToParcel writes them.
	 * Adding a field means inserting it at the same position in both methods, or every later field
	 * shifts. readString gives back null for a field that was written as null.
	 */
	public RECVo(Parcel in) {
		GramPanchayatID = in.readString();
		CaseID = in.readString();
		Department = in.readString();
		GrievanceNo = in.readString();
		ComplainantName = in.readString();
		Detail = in.readString();
		ActionTakenByDepartment = in.readString();
		VerificationReport = in.readString();
		MobileNO = in.readString();
		SignaturePath = in.readString();
		VerificationDocumentPaths = in.readString();
		Date = in.readString();
		Time = in.readString();
		GPS = in.readString();
		ReliefStatus = in.readString();
		NotRelatedToMe = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(GramPanchayatID);
		dest.writeString(CaseID);
		dest.writeString(Department);
		dest.writeString(GrievanceNo);
		dest.writeString(ComplainantName);
		dest.writeString(Detail);
		dest.writeString(ActionTakenByDepartment);
		dest.writeString(VerificationReport);
		dest.writeString(MobileNO);
		dest.writeString(SignaturePath);
		dest.writeString(VerificationDocumentPaths);
		dest.writeString(Date);
		dest.writeString(Time);
		dest.writeString(GPS);
		dest.writeString(ReliefStatus);
		dest.writeInt(NotRelatedToMe);

	}

	/**
	 * Android requires this public static field named CREATOR to unparcel RECVo; newArray only
	 * allocates an array of the given size filled with nulls.
	 */
	public static final Parcelable.Creator<RECVo> CREATOR = new Parcelable.Creator<RECVo>() {
		public RECVo createFromParcel(Parcel in) {
			return new RECVo(in);
		}

		public RECVo[] newArray(int size) {
			return new RECVo[size];
		}
	};

	/**
	 * For an instance made by the no-argument constructor, all String fields start null and
	 * NotRelatedToMe starts at 0.
	 */
	private String GramPanchayatID;
	private String CaseID;
	private String Department;
	private String GrievanceNo;
	private String ComplainantName;
	private String Detail;
	private String ActionTakenByDepartment;
	private String VerificationReport;
	private String MobileNO;
	private String SignaturePath;
	private String VerificationDocumentPaths;
	private String Date;
	private String Time;
	private String GPS;
	private String ReliefStatus;
	private int NotRelatedToMe;

	public String getGramPanchayatId() {
		return GramPanchayatID;
	}

	public void setGramPanchayatId(String gramPanchayatId) {
		this.GramPanchayatID = gramPanchayatId;
	}

	/**
	 * getRECId and setRECId read and write CaseID; no accessor carries that field's name.
	 */
	public String getRECId() {
		return CaseID;
	}

	public void setRECId(String rECId) {
		this.CaseID = rECId;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		this.Department = department;
	}

	public String getGrievanceNumber() {
		return GrievanceNo;
	}

	public void setGrievanceNumber(String grievanceNumber) {
		this.GrievanceNo = grievanceNumber;
	}

	public String getComplainantName() {
		return ComplainantName;
	}

	public void setComplainantName(String complainantName) {
		this.ComplainantName = complainantName;
	}

	public String getGrievanceDetail() {
		return Detail;
	}

	public void setGrievanceDetail(String grievanceDetail) {
		this.Detail = grievanceDetail;
	}

	public String getActionByDept() {
		return ActionTakenByDepartment;
	}

	public void setActionByDept(String actionByDept) {
		this.ActionTakenByDepartment = actionByDept;
	}

	public String getVerificationReport() {
		return VerificationReport;
	}

	public void setVerificationReport(String verificationReport) {
		this.VerificationReport = verificationReport;
	}

	public String getMobileNumberOfComplainant() {
		return MobileNO;
	}

	public void setMobileNumberOfComplainant(String mobileNumberOfComplainant) {
		MobileNO = mobileNumberOfComplainant;
	}

	public String getSignaturePath() {
		return SignaturePath;
	}

	public void setSignaturePath(String signaturePath) {
		this.SignaturePath = signaturePath;
	}

	public String getVerificationDocumentPaths() {
		return VerificationDocumentPaths;
	}

	public void setVerificationDocumentPaths(
			String verificationDocumentPaths) {
		this.VerificationDocumentPaths = verificationDocumentPaths;
	}
	
	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getGPS() {
		return GPS;
	}

	public void setGPS(String gPS) {
		GPS = gPS;
	}
	
	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getReliefStatus() {
		return ReliefStatus;
	}

	public void setReliefStatus(String reliefStatus) {
		ReliefStatus = reliefStatus;
	}
	
	/**
	 * NotRelatedToMe is an int rather than a boolean and is parceled with writeInt, so any int
	 * value round-trips unchanged.
	 */
	public int getNotRelatedToMe() {
		return NotRelatedToMe;
	}

	public void setNotRelatedToMe(int notRelatedToMe) {
		NotRelatedToMe = notRelatedToMe;
	}

}
