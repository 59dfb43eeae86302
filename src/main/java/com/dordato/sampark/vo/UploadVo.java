/*
 * Holds one record in a flat form that combines case fields also found in RECVo and RJCVo, such as
 * ReliefStatus and VerificationReport alongside ReasonForRejection and Rejection, with uploadId,
 * userId, uploadStatus and reportType. It has no behaviour beyond getters and setters. Unlike
 * RECVo and RJCVo it is not Parcelable, so it cannot be put into an Intent or Bundle as a
 * Parcelable. Each setter stores its argument unchecked, so any String may be null and each int
 * starts at 0.
 */
package com.dordato.sampark.vo;

public class UploadVo {

	private int uploadId;
	private String userId;
	private String gramPanchayatId;
	/**
	 * uploadStatus is a bare int, and this class defines no constants that limit its range.
	 */
	private int uploadStatus;
	/**
	 * RECId and RJCId are separate fields, and setting one leaves the other as it was.
	 */
	private String RECId;
	private String GrievanceNumber;
	private String Department;
	private String ComplainantName;
	private String GrievanceDetail;
	private String ActionByDept;
	private String VerificationReport;
	private String MobileNumberOfComplainant;
	private String SignaturePath;
	private String VerificationDocumentPaths;
	/**
	 * Date and Time are stored apart from dateTime; no setter derives one from the others, so
	 * callers must fill in each one they need.
	 */
	private String Date;
	private String Time;
	/**
	 * Named GPSLocation here, while RECVo and RJCVo use getGPS, so code that copies values between
	 * them must call each accessor by its own name.
	 */
	private String GPSLocation;
	private String ReasonForRejection;
	private String Rejection;
	private String dateTime;
	private String RJCId;
	private String reliefStatus;
	/**
	 * notRelatedToMe and notIncludedInDeptPlan are plain ints that read as 0 when never set.
	 */
	private int notRelatedToMe;
	private int reportType;
	/**
	 * field1 and field5 through field10 are plain String slots with no checks; there are no field2
	 * to field4.
	 */
	private String field1;
	private String field5;
	private String field6;
	private String field7;
	private String field8;
	private String field9;
	private String field10;
	private int notIncludedInDeptPlan;

	public int getUploadId() {
		return uploadId;
	}

	public void setUploadId(int uploadId) {
		this.uploadId = uploadId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGramPanchayatId() {
		return gramPanchayatId;
	}

	public void setGramPanchayatId(String p_GramPanchayatId) {
		this.gramPanchayatId = p_GramPanchayatId;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public String getRECId() {
		return RECId;
	}

	public void setRECId(String p_RECId) {
		this.RECId = p_RECId;
	}

	public String getGrievanceNumber() {
		return GrievanceNumber;
	}

	public void setGrievanceNumber(String grievanceNumber) {
		this.GrievanceNumber = grievanceNumber;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String P_Department) {
		this.Department = P_Department;
	}

	public String getComplainantName() {
		return ComplainantName;
	}

	public void setComplainantName(String complainantName) {
		this.ComplainantName = complainantName;
	}

	public String getGrievanceDetail() {
		return GrievanceDetail;
	}

	public void setGrievanceDetail(String grievanceDetail) {
		this.GrievanceDetail = grievanceDetail;
	}

	public String getActionByDept() {
		return ActionByDept;
	}

	public void setActionByDept(String actionByDept) {
		this.ActionByDept = actionByDept;
	}

	public String getVerificationReport() {
		return VerificationReport;
	}

	public void setVerificationReport(String verificationReport) {
		this.VerificationReport = verificationReport;
	}

	public String getMobileNumberOfComplainant() {
		return MobileNumberOfComplainant;
	}

	public void setMobileNumberOfComplainant(String mobileNumberOfComplainant) {
		MobileNumberOfComplainant = mobileNumberOfComplainant;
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

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getGPSLocation() {
		return GPSLocation;
	}

	public void setGPSLocation(String gPSLocation) {
		GPSLocation = gPSLocation;
	}

	public String getReasonForRejection() {
		return ReasonForRejection;
	}

	public void setReasonForRejection(String reasonForRejection) {
		ReasonForRejection = reasonForRejection;
	}
	
	public String getRejection() {
		return Rejection;
	}

	/**
	 * The parameter Rejection shadows the field, which is why the assignment goes through this.
	 */
	public void setRejection(String Rejection) {
		this.Rejection = Rejection;
	}

	public String getDateTime() {
		return dateTime;
	}

	/**
	 * Stores dateTime as given, without parsing it or checking it against Date and Time.
	 */
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getRJCId() {
		return RJCId;
	}

	public void setRJCId(String rJCId) {
		RJCId = rJCId;
	}

	/**
	 * reportType is a bare int, and this class defines no values for it.
	 */
	public int getReportType() {
		return reportType;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	public String getField1() {
		return field1;
	}

	public void setField1(String field1) {
		this.field1 = field1;
	}

	public String getReliefStatus() {
		return reliefStatus;
	}

	public void setReliefStatus(String reliefStatus) {
		this.reliefStatus = reliefStatus;
	}

	public int getNotRelatedToMe() {
		return notRelatedToMe;
	}

	public void setNotRelatedToMe(int notRelatedToMe) {
		this.notRelatedToMe = notRelatedToMe;
	}

	public String getField5() {
		return field5;
	}

	public void setField5(String field5) {
		this.field5 = field5;
	}

	public String getField6() {
		return field6;
	}

	public void setField6(String field6) {
		this.field6 = field6;
	}

	public String getField7() {
		return field7;
	}

	public void setField7(String field7) {
		this.field7 = field7;
	}

	public String getField8() {
		return field8;
	}

	public void setField8(String field8) {
		this.field8 = field8;
	}

	public String getField9() {
		return field9;
	}

	public void setField9(String field9) {
		this.field9 = field9;
	}

	public String getField10() {
		return field10;
	}

	public void setField10(String field10) {
		this.field10 = field10;
	}

	public int getNotIncludedInDeptPlan() {
		return notIncludedInDeptPlan;
	}

	/**
	 * notIncludedInDeptPlan has its own accessors, and no code here ties it to Departmentplan in
	 * RJCVo.
	 */
	public void setNotIncludedInDeptPlan(int notIncludedInDeptPlan) {
		this.notIncludedInDeptPlan = notIncludedInDeptPlan;
	}

	

}
