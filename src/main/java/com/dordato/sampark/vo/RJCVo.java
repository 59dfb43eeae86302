/*
 * Carries one RJCVo case record made of fifteen String fields and two int fields, with getters,
 * setters and Parcelable support. Its fields overlap RECVo's but add ReasonForRejection, Rejection
 * and Departmentplan and drop VerificationReport and ReliefStatus. Values leave through
 * writeToParcel and come back through the Parcel constructor and CREATOR, so those two methods
 * must list the fields in one order.
 */
package com.dordato.sampark.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class RJCVo implements Parcelable {
	public RJCVo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Mirrors writeToParcel slot by slot: fifteen strings, then NotRelatedToMe, then
	 * Departmentplan. ActionTakenByDepartment comes after GPS here, not after Detail as in RECVo,
	 * so code copied between the two classes must keep each class's own order.
	 */
	public RJCVo(Parcel in) {
		GramPanchayatID = in.readString();
		CaseID = in.readString();
		Department = in.readString();
		GrievanceNo = in.readString();
		ComplainantName = in.readString();
		Detail = in.readString();
		ReasonForRejection = in.readString();
		Rejection = in.readString();
		MobileNO = in.readString();
		SignaturePath = in.readString();
		VerificationDocumentPaths = in.readString();
		Date = in.readString();
		Time = in.readString();
		GPS = in.readString();
		ActionTakenByDepartment = in.readString();
		NotRelatedToMe = in.readInt();
		Departmentplan = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(GramPanchayatID);
		dest.writeString(CaseID);
		dest.writeString(Department);
		dest.writeString(GrievanceNo);
		dest.writeString(ComplainantName);
		dest.writeString(Detail);
		dest.writeString(ReasonForRejection);
		dest.writeString(Rejection);
		dest.writeString(MobileNO);
		dest.writeString(SignaturePath);
		dest.writeString(VerificationDocumentPaths);
		dest.writeString(Date);
		dest.writeString(Time);
		dest.writeString(GPS);
		dest.writeString(ActionTakenByDepartment);
		dest.writeInt(NotRelatedToMe);
		dest.writeInt(Departmentplan);

	}

	/**
	 * Android looks up this exact name when rebuilding RJCVo from a Parcel; newArray returns an
	 * array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<RJCVo> CREATOR = new Parcelable.Creator<RJCVo>() {
		public RJCVo createFromParcel(Parcel in) {
			return new RJCVo(in);
		}

		public RJCVo[] newArray(int size) {
			return new RJCVo[size];
		}
	};

	/**
	 * After the no-argument constructor every String field is null and both ints are 0.
	 */
	private String GramPanchayatID;
	private String CaseID;
	private String Department;
	private String GrievanceNo;
	private String ComplainantName;
	private String Detail;
	private String ReasonForRejection;
	private String Rejection;
	private String MobileNO;
	private String SignaturePath;
	private String VerificationDocumentPaths;
	private String Date;
	private String Time;
	private String GPS;
	private String ActionTakenByDepartment;
	private int NotRelatedToMe;
	private int Departmentplan;

	public String getGramPanchayatId() {
		return GramPanchayatID;
	}

	public void setGramPanchayatId(String gramPanchayatId) {
		this.GramPanchayatID = gramPanchayatId;
	}

	/**
	 * getRJCId and setRJCId read and write CaseID.
	 */
	public String getRJCId() {
		return CaseID;
	}

	public void setRJCId(String rJCId) {
		this.CaseID = rJCId;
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

	public String getReasonForRejection() {
		return ReasonForRejection;
	}

	/**
	 * The parameter shadows the field, so the this. prefix is needed for the assignment to reach
	 * the field.
	 */
	public void setReasonForRejection(String ReasonForRejection) {
		this.ReasonForRejection = ReasonForRejection;
	}

	public String getRejection() {
		return Rejection;
	}

	public void setRejection(String Rejection) {
		this.Rejection = Rejection;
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

	public void setVerificationDocumentPaths(String verificationDocumentPaths) {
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

	public String getActionTakenByDepartment() {
		return ActionTakenByDepartment;
	}

	public void setActionTakenByDepartment(String actionTakenByDepartment) {
		ActionTakenByDepartment = actionTakenByDepartment;
	}

	public int getNotRelatedToMe() {
		return NotRelatedToMe;
	}

	public void setNotRelatedToMe(int notRelatedToMe) {
		NotRelatedToMe = notRelatedToMe;
	}

	/**
	 * Departmentplan is parceled last, after NotRelatedToMe, and like it is an int.
	 */
	public int getDepartmentplan() {
		return Departmentplan;
	}

	public void setDepartmentplan(int departmentplan) {
		Departmentplan = departmentplan;
	}

}
