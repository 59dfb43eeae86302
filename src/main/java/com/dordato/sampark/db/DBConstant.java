/*
 * Holds the local SQLite schema as string constants: table and column names, the CREATE and DROP
 * statements built from them, and INSERT statements that seed a user, one gram panchayat, four
 * report rows and four rows each of Rec and RJc. Every statement is built by plain string
 * concatenation when the class loads. A renamed column constant therefore flows into each
 * statement that uses it, but not into statements that spell the name out literally. CREATE uses
 * IF NOT EXISTS, so a schema change reaches a table that already exists only if its DROP runs
 * before its CREATE.
 */
package com.dordato.sampark.db;

public class DBConstant {

	/**
	 * The only field that is neither final nor set here. It starts null and nothing in this class
	 * assigns it, so any path built from it sees whatever value another class stored last. Being
	 * static, that value is shared by every reader.
	 */
	public static String DATABASE_DIR = null;
	public static final String DATABASE_NAME = "Sampark.sqlite"; 

	/**
	 * A static final int with a constant initializer is inlined into the classes that read it when
	 * they are compiled, so a new value takes effect only in code recompiled alongside this class.
	 */
	public static final int DATABASE_VERSION = 5;

	public static final String TBL_USERS = "Users";
	/**
	 * Users.UserId is declared INTEGER, while Upload declares its same-named column VARCHAR, which
	 * has TEXT affinity in SQLite, so ids read from the two tables come back with different types.
	 */
	public static final String TBL_USERS_USER_ID = "UserId";
	public static final String TBL_USERS_TITLE = "Title";
	public static final String TBL_USERS_FULL_NAME = "FullName";
	public static final String TBL_USERS_PASSWORD = "Password";
	public static final String TBL_USERS_USER_NAME = "UserName";
	public static final String TBL_USERS_MOBILE = "Mobile";

	public static final String TBL_GRAM_PANCHAYAT = "GramPanchayat";
	/**
	 * GramPanchayatId is a plain INTEGER with no key or uniqueness, so the same id can be inserted
	 * more than once; Upload, Rec and RJc declare their same-named column as VARCHAR.
	 */
	public static final String TBL_GRAM_PANCHAYAT_ID = "GramPanchayatId";
	public static final String TBL_GRAM_PANCHAYAT_NAME = "GramPanchayatName";
	
	public static final String TBL_UPLOAD = "Upload";
	/**
	 * Upload holds in one row the columns of both case tables (RECId beside RJCId,
	 * ReasonForRejection, NotIncludedInDeptPlan) plus UserId, ReportType and UploadStatus. Its
	 * location column is GPSLocation, where Rec and RJc use GPS, so a copy between these tables
	 * cannot match that column by name.
	 */
	public static final String TBL_UPLOAD_UPLOAD_ID = "UploadId";
	public static final String TBL_UPLOAD_USERID = "UserId";
	public static final String TBL_UPLOAD_REPORT_TYPE = "ReportType";
	public static final String TBL_UPLOAD_GRAM_PANCHAYAT_ID = "GramPanchayatId";
	public static final String TBL_UPLOAD_UPLOAD_STATUS = "UploadStatus";
	public static final String TBL_UPLOAD_REC_ID = "RECId";
	public static final String TBL_UPLOAD_GRIEVANCE_NUMBER = "GrievanceNumber";
	public static final String TBL_UPLOAD_DEPARTMENT = "Department";
	/**
	 * The identifier says COMPLAINT but the stored name is ComplainantName, the same string as the
	 * Rec and RJc complainant-name constants; SQL sees only the string.
	 */
	public static final String TBL_UPLOAD_COMPLAINT_NAME = "ComplainantName";
	public static final String TBL_UPLOAD_GRIEVANCE_DETAIL = "GrievanceDetail";
	public static final String TBL_UPLOAD_ACTION_BY_DEPT = "ActionByDept";
	public static final String TBL_UPLOAD_VERIFICATION_REPORT = "VerificationReport";
	/**
	 * As with the complainant name, the value ends in Complainant, matching the Rec and RJc
	 * mobile-number columns exactly.
	 */
	public static final String TBL_UPLOAD_MOBILE_NUMBER_OF_COMPLAINT = "MobileNumberOfComplainant";
	public static final String TBL_UPLOAD_RJC_ID = "RJCId";
	public static final String TBL_UPLOAD_SIGNATURE_PATH = "SignaturePath";
	public static final String TBL_UPLOAD_VERIFICATION_DOCUMENT_PATHS = "VerificationDocumentPaths";
	/**
	 * Upload keeps separate Date and Time columns as well as DateTime, all VARCHAR; Rec and RJc
	 * have only DateTime.
	 */
	public static final String TBL_UPLOAD_DATE = "Date";
	public static final String TBL_UPLOAD_TIME = "Time";
	public static final String TBL_UPLOAD_GPS_LOCATION = "GPSLocation";
	public static final String TBL_UPLOAD_REASON_FOR_REJECTION = "ReasonForRejection";
	public static final String TBL_UPLOAD_REJECTION = "Rejection";
	public static final String TBL_UPLOAD_DATE_TIME = "DateTime";
	/**
	 * CREATE_TABLE_UPLOAD writes this column as the literal "Field1" rather than through this
	 * constant, so changing this value alone would leave the created column with its old name.
	 */
	public static final String TBL_UPLOAD_FIELD1 = "Field1";
	public static final String TBL_UPLOAD_RELIEF_STATUS = "ReliefStatus";
	/**
	 * This column and NotIncludedInDeptPlan are created as INTEGER, unlike the VARCHAR columns
	 * around them, and share their names with the matching Rec and RJc columns.
	 */
	public static final String TBL_UPLOAD_NOT_RELATED_TO_ME = "NotRelatedToMe";
	public static final String TBL_UPLOAD_NOT_INCLUDED_IN_DEPT_PLAN = "NotIncludedInDeptPlan";
	public static final String TBL_UPLOAD_FIELD5 = "Field5";
	public static final String TBL_UPLOAD_FIELD6 = "Field6";
	public static final String TBL_UPLOAD_FIELD7 = "Field7";
	public static final String TBL_UPLOAD_FIELD8 = "Field8";
	public static final String TBL_UPLOAD_FIELD9 = "Field9";
	public static final String TBL_UPLOAD_FIELD10 = "Field10";
	
	public static final int UPLOAD_STATUS_SAVED = 1;
	public static final int UPLOAD_STATUS_UPLOADED = 2;

	public static final String TBL_REPORTS = "Reports";
	/**
	 * ReportId is an AUTOINCREMENT key, yet the report seeds give it explicit values taken from
	 * the REPORT_TYPE_ constants, so after seeding, the row with id 3 is the one named by
	 * REPORT_NAME_REC_LIST.
	 */
	public static final String TBL_REPORTS_ID = "ReportId";
	public static final String TBL_REPORTS_NAME = "ReportName";
	public static final String TBL_REPORTS_STATUS = "Status";

	/**
	 * The seeds write 0 for the two verification reports and 1 for the two view-list reports.
	 */
	public static final int TBL_REPORTS_STATUS_ACTIVE = 1;
	public static final int TBL_REPORTS_STATUS_INACTIVE = 0;

	/**
	 * These run from 1 to 4 and double as ReportId values in INSERT_INTO_REPORTS1 to 4. Changing
	 * one moves its seed row to a new id, and two equal values would make the later insert violate
	 * the primary key.
	 */
	public static final int REPORT_TYPE_REC = 1;
	public static final int REPORT_TYPE_RJC = 2;
	public static final int REPORT_TYPE_REC_LIST = 3;
	public static final int REPORT_TYPE_RJC_LIST = 4;
	
	/**
	 * Each name is spliced between single quotes in a report seed, so a name containing an
	 * apostrophe would end the SQL string early and the insert would fail.
	 */
	public static final String REPORT_NAME_REC = "Verification of Relief Cases";
	public static final String REPORT_NAME_RJC = "Verification of Rejected Cases";
	public static final String REPORT_NAME_REC_LIST = "View Verification of Relief Cases";
	public static final String REPORT_NAME_RJC_LIST = "View Verification of Rejected Cases";

	public static final String TBL_REC = "Rec";
	/**
	 * Rec declares no primary key or unique column, so nothing stops duplicate RECId values, and
	 * running a seed twice adds a second identical row.
	 */
	public static final String TBL_REC_GRAM_PANCHAYAT_ID = "GramPanchayatId";
	public static final String TBL_REC_REC_ID = "RECId";
	public static final String TBL_REC_DEPARTMENT = "Department";
	public static final String TBL_REC_GRIEVANCE_NUMBER = "GrievanceNumber";
	public static final String TBL_REC_COMPLAINANT_NAME = "ComplainantName";
	public static final String TBL_REC_GRIEVANCE_DETAIL = "GrievanceDetail";
	public static final String TBL_REC_ACTION_BY_DEPT = "ActionByDept";
	public static final String TBL_REC_VERIFICATION_REPORT= "VerificationReport";
	public static final String TBL_REC_MOBILE_NUMBER_OF_COMPLAINANT = "MobileNumberOfComplainant";
	public static final String TBL_REC_SIGNATURE_PATH = "SignaturePath";
	public static final String TBL_REC_VERIFICATION_DOCUMENT_PATHS = "VerificationDocumentPaths";
	public static final String TBL_REC_DATE_TIME = "DateTime";
	public static final String TBL_REC_GPS = "GPS";
	public static final String TBL_REC_RELIEF_STATUS = "ReliefStatus";
	public static final String TBL_REC_NOT_RELATED_TO_ME = "NotRelatedToMe";

	/**
	 * SQLite matches table names without regard to ASCII case, so RJc, RJC and rjc all name this
	 * one table.
	 */
	public static final String TBL_RJC = "RJc";
	public static final String TBL_RJC_GRAM_PANCHAYAT_ID = "GramPanchayatId";
	public static final String TBL_RJC_RJC_ID = "RJCId";
	public static final String TBL_RJC_DEPARTMENT = "Department";
	public static final String TBL_RJC_GRIEVANCE_NUMBER = "GrievanceNumber";
	public static final String TBL_RJC_COMPLAINANT_NAME = "ComplainantName";
	public static final String TBL_RJC_GRIEVANCE_DETAIL = "GrievanceDetail";
	public static final String TBL_RJC_ACTION_BY_DEPT = "ActionByDept";
	public static final String TBL_RJC_REASON_FOR_REJECTION = "ReasonForRejection";
	/**
	 * Only RJc has this column; Upload has no column of this name.
	 */
	public static final String TBL_RJC_WAS_REJECTION_JUSTIFIED = "WasRejectionJustified";
	public static final String TBL_RJC_MOBILE_NUMBER_OF_COMPLAINANT = "MobileNumberOfComplainant";
	public static final String TBL_RJC_SIGNATURE_PATH = "SignaturePath";
	public static final String TBL_RJC_VERIFICATION_DOCUMENT_PATHS = "VerificationDocumentPaths";
	public static final String TBL_RJC_DATE_TIME = "DateTime";
	public static final String TBL_RJC_GPS = "GPS";
	public static final String TBL_RJC_NOT_RELATED_TO_ME = "NotRelatedToMe";
	public static final String TBL_RJC_NOT_INCLUDED_IN_DEPT_PLAN = "NotIncludedInDeptPlan";
	
	/**
	 * Among the non-key columns only Password is NOT NULL. An insert that names just UserId,
	 * UserName and Password, as INSERT_INTO_USER1 does, leaves Title, FullName and Mobile NULL.
	 */
	public static final String CREATE_TABLE_USERS = "CREATE TABLE IF NOT EXISTS "+TBL_USERS+" ("+TBL_USERS_USER_ID+" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "+TBL_USERS_TITLE + " VARCHAR , " + TBL_USERS_FULL_NAME + " VARCHAR , "+TBL_USERS_PASSWORD+" VARCHAR NOT NULL"+", "+TBL_USERS_MOBILE+" VARCHAR"+", "+TBL_USERS_USER_NAME+" VARCHAR)";
	public static final String CREATE_TABLE_GRAM_PANCHAYAT = "CREATE TABLE IF NOT EXISTS "+ TBL_GRAM_PANCHAYAT +" ("+TBL_GRAM_PANCHAYAT_ID +" INTEGER, "+TBL_GRAM_PANCHAYAT_NAME +" VARCHAR NOT NULL)";
	/**
	 * Creates 32 columns in this order: UploadId, UserId, ReportType, GramPanchayatId and
	 * UploadStatus, then the case columns, then Field5 to Field10. A cursor read by column index
	 * depends on this order. Because of IF NOT EXISTS, adding a column here does not alter an
	 * Upload table that is already on disk.
	 */
	public static final String CREATE_TABLE_UPLOAD = "CREATE TABLE IF NOT EXISTS "+TBL_UPLOAD+" ("+TBL_UPLOAD_UPLOAD_ID +" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "+TBL_UPLOAD_USERID+" VARCHAR, "+TBL_UPLOAD_REPORT_TYPE+" INTEGER, "+TBL_UPLOAD_GRAM_PANCHAYAT_ID+" VARCHAR, "+TBL_UPLOAD_UPLOAD_STATUS+" INTEGER , "+TBL_UPLOAD_REC_ID+" VARCHAR , "+TBL_UPLOAD_GRIEVANCE_NUMBER	+" VARCHAR , "+TBL_UPLOAD_DEPARTMENT+" VARCHAR , "+TBL_UPLOAD_COMPLAINT_NAME+" VARCHAR , "+TBL_UPLOAD_GRIEVANCE_DETAIL+" VARCHAR , "+TBL_UPLOAD_ACTION_BY_DEPT+" VARCHAR , "+TBL_UPLOAD_VERIFICATION_REPORT+" VARCHAR , "+TBL_UPLOAD_MOBILE_NUMBER_OF_COMPLAINT+" VARCHAR , "+TBL_UPLOAD_RJC_ID+" VARCHAR , "+TBL_UPLOAD_SIGNATURE_PATH+" VARCHAR , "+TBL_UPLOAD_VERIFICATION_DOCUMENT_PATHS+" VARCHAR , "+TBL_UPLOAD_DATE+" VARCHAR , "+TBL_UPLOAD_TIME+" VARCHAR , "+TBL_UPLOAD_GPS_LOCATION+" VARCHAR , "+TBL_UPLOAD_REASON_FOR_REJECTION+" VARCHAR , "+TBL_UPLOAD_REJECTION+" VARCHAR , "+TBL_UPLOAD_DATE_TIME+" VARCHAR , "+"Field1"+" VARCHAR , "+TBL_UPLOAD_RELIEF_STATUS+" VARCHAR , "+TBL_UPLOAD_NOT_RELATED_TO_ME+" INTEGER"+" , "+TBL_UPLOAD_NOT_INCLUDED_IN_DEPT_PLAN+" INTEGER , "+TBL_UPLOAD_FIELD5+" VARCHAR , "+TBL_UPLOAD_FIELD6+" VARCHAR , "+TBL_UPLOAD_FIELD7+" VARCHAR , "+TBL_UPLOAD_FIELD8+" VARCHAR , "+TBL_UPLOAD_FIELD9+" VARCHAR , "+TBL_UPLOAD_FIELD10+" VARCHAR"+")";
	/**
	 * Both ReportName and Status are NOT NULL, so every report insert must supply them, as the
	 * four seeds do.
	 */
	public static final String CREATE_TABLE_REPORTS = "CREATE TABLE IF NOT EXISTS "+TBL_REPORTS+" ("+TBL_REPORTS_ID+" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "+TBL_REPORTS_NAME+" VARCHAR NOT NULL , "+TBL_REPORTS_STATUS+" INTEGER NOT NULL)"; 
	/**
	 * Rec gets 15 columns and RJc 16. Rec has VerificationReport and ReliefStatus where RJc has
	 * ReasonForRejection, WasRejectionJustified and NotIncludedInDeptPlan.
	 */
	public static final String CREATE_TABLE_REC = "CREATE TABLE IF NOT EXISTS "+TBL_REC+" ("+TBL_REC_GRAM_PANCHAYAT_ID +" VARCHAR, "+TBL_REC_REC_ID +" VARCHAR, "+TBL_REC_DEPARTMENT+" VARCHAR, "+TBL_REC_GRIEVANCE_NUMBER+" VARCHAR, "+TBL_REC_COMPLAINANT_NAME+" VARCHAR , "+TBL_REC_GRIEVANCE_DETAIL+" VARCHAR , "+TBL_REC_ACTION_BY_DEPT+" VARCHAR , "+TBL_REC_VERIFICATION_REPORT+" VARCHAR , "+TBL_REC_MOBILE_NUMBER_OF_COMPLAINANT+" VARCHAR , "+TBL_REC_SIGNATURE_PATH+" VARCHAR , "+TBL_REC_VERIFICATION_DOCUMENT_PATHS+" VARCHAR , "+TBL_REC_DATE_TIME+" VARCHAR , "+TBL_REC_GPS+" VARCHAR , "+TBL_REC_RELIEF_STATUS+" VARCHAR , "+TBL_REC_NOT_RELATED_TO_ME+" INTEGER"+")"; 
	public static final String CREATE_TABLE_RJC = "CREATE TABLE IF NOT EXISTS "+TBL_RJC+" ("+TBL_RJC_GRAM_PANCHAYAT_ID +" VARCHAR, "+TBL_RJC_RJC_ID +" VARCHAR, "+TBL_RJC_DEPARTMENT+" VARCHAR, "+TBL_RJC_GRIEVANCE_NUMBER+" VARCHAR, "+TBL_RJC_COMPLAINANT_NAME+" VARCHAR , "+TBL_RJC_GRIEVANCE_DETAIL+" VARCHAR , "+TBL_RJC_ACTION_BY_DEPT+" VARCHAR , "+TBL_RJC_REASON_FOR_REJECTION+" VARCHAR , "+TBL_RJC_WAS_REJECTION_JUSTIFIED+" VARCHAR , "+TBL_RJC_MOBILE_NUMBER_OF_COMPLAINANT+" VARCHAR , "+TBL_RJC_SIGNATURE_PATH+" VARCHAR , "+TBL_RJC_VERIFICATION_DOCUMENT_PATHS+" VARCHAR , "+TBL_RJC_DATE_TIME+" VARCHAR , "+TBL_RJC_GPS+" VARCHAR , "+TBL_RJC_NOT_RELATED_TO_ME+" INTEGER"+" , "+TBL_RJC_NOT_INCLUDED_IN_DEPT_PLAN+" INTEGER"+")";

	/**
	 * Each DROP uses IF EXISTS, so running it on a fresh database does nothing. Dropping a table
	 * discards all its rows, seeded and saved alike, and re-running its CREATE leaves it empty
	 * until the seeds run again.
	 */
	public static final String DROP_TABLE_USERS = "DROP TABLE IF EXISTS "+TBL_USERS;
	public static final String DROP_TABLE_GRAM_PANCHAYAT = "DROP TABLE IF EXISTS "+TBL_GRAM_PANCHAYAT;
	public static final String DROP_TABLE_UPLOAD = "DROP TABLE IF EXISTS "+TBL_UPLOAD;
	public static final String DROP_TABLE_REPORTS = "DROP TABLE IF EXISTS "+TBL_REPORTS;
	public static final String DROP_TABLE_REC = "DROP TABLE IF EXISTS "+TBL_REC;
	public static final String DROP_TABLE_RJC = "DROP TABLE IF EXISTS "+TBL_RJC;

	public static final String AND = "AND";
	public static final String OR = "OR";

	public static final int YES = 1;
	public static final int NO = 0;
	
	/**
	 * UserId is given explicitly as 80. With AUTOINCREMENT, the next insert that omits the id gets
	 * 81 if 80 is the largest id used so far, and running this statement a second time fails on
	 * the primary key.
	 */
	public static final String INSERT_INTO_USER1 = "INSERT INTO "+TBL_USERS+" ("+TBL_USERS_USER_ID+","+TBL_USERS_USER_NAME+","+TBL_USERS_PASSWORD+") VALUES (80,'123','123')";
	
	 /**
	  * Seeds gram panchayat id 1 as an INTEGER, while the Rec and RJc seeds store the text '1'.
	  * When those columns are compared, SQLite applies numeric affinity to the text side, so '1'
	  * still equals 1. Running this twice adds a duplicate row.
	  */
	 public static final String INSERT_INTO_GRAM_PANCHAYAT1 =
	  "INSERT INTO " + TBL_GRAM_PANCHAYAT + " (" +
	  TBL_GRAM_PANCHAYAT_ID + "," + TBL_GRAM_PANCHAYAT_NAME + ")"+
	  " VALUES "+
	  "(1,'KHERWARA')"; 
	  
	 /**
	  * The int constants are concatenated as digits and the name is quoted, so this row becomes
	  * ReportId 1, the REC report name, and status 0.
	  */
	 public static final String INSERT_INTO_REPORTS1 = 
	 "INSERT INTO " + TBL_REPORTS + " (" + TBL_REPORTS_ID + "," + TBL_REPORTS_NAME + "," + TBL_REPORTS_STATUS +
	 ")"+
	  " VALUES "+
	  "(" + REPORT_TYPE_REC + ",'"+ REPORT_NAME_REC +"', " + TBL_REPORTS_STATUS_INACTIVE + ")"; 
	 
	 public static final String INSERT_INTO_REPORTS2 = 
	 "INSERT INTO " + TBL_REPORTS + " ("+ TBL_REPORTS_ID + "," + TBL_REPORTS_NAME + "," + TBL_REPORTS_STATUS +
	 ")"+
	  " VALUES "+
	  "(" + REPORT_TYPE_RJC + ",'"+ REPORT_NAME_RJC +"', " + TBL_REPORTS_STATUS_INACTIVE + ")"; 
	 
	 /**
	  * Unlike the first two seeds, both view-list rows are inserted with the active status.
	  */
	 public static final String INSERT_INTO_REPORTS3 = 
	 "INSERT INTO " + TBL_REPORTS + " (" + TBL_REPORTS_ID + "," + TBL_REPORTS_NAME + "," + TBL_REPORTS_STATUS +
	 ")"+
	  " VALUES "+
	  "(" + REPORT_TYPE_REC_LIST + ",'"+ REPORT_NAME_REC_LIST +"', " + TBL_REPORTS_STATUS_ACTIVE + ")"; 
	 
	 public static final String INSERT_INTO_REPORTS4 = 
	 "INSERT INTO " + TBL_REPORTS + " ("+ TBL_REPORTS_ID + "," + TBL_REPORTS_NAME + "," + TBL_REPORTS_STATUS+ 
	 ")"+
	  " VALUES "+
	  "(" + REPORT_TYPE_RJC_LIST + ",'"+ REPORT_NAME_RJC_LIST +"', " + TBL_REPORTS_STATUS_ACTIVE + ")";
	 
	 public static final String INSERT_INTO_REC1 = "INSERT INTO "+TBL_REC+" ("+TBL_REC_GRAM_PANCHAYAT_ID+","+TBL_REC_REC_ID+","+TBL_REC_DEPARTMENT+","+TBL_REC_GRIEVANCE_NUMBER+","+TBL_REC_COMPLAINANT_NAME+","+TBL_REC_GRIEVANCE_DETAIL+","+TBL_REC_ACTION_BY_DEPT+","+TBL_REC_VERIFICATION_REPORT+","+TBL_REC_MOBILE_NUMBER_OF_COMPLAINANT+","+TBL_REC_SIGNATURE_PATH+","+TBL_REC_VERIFICATION_DOCUMENT_PATHS+","+TBL_REC_DATE_TIME+","+TBL_REC_GPS+")"+" VALUES "+"('1','1','Rural Development And Panchayati Raj','0814296286304/1','\u0930\u093e\u092e \u0938\u093f\u0902\u0939','\u091f\u0949\u092f\u0932\u0947\u091f \u092c\u0928\u0935\u093e\u0928\u0947 \u0939\u0947\u0924\u0942','Relief provided exactly what the complaint was want sdjfksah khdsjkfh asjkhfkshfk hadskfhaskdhf kashdkfhaksdhk adshkhfaskdh kahdskfj ahdskjfh kasdh fkjadsh fkhasdkfhakshdfkhsadh ashkdfaskfh kadshfkahdjkfhajkdshkfj hadsjkfhadskjh kasjdfhkadslh fkjadshkjf hadsjkh fakdsjhf kjasdhfjkadshkfhaskjh adskjfh kash kasdjh kjadshkfhadskh askdfhkasjdhfkjash kjadsh.Relief provided exactly what the complaint was want sdjfksah khdsjkfh asjkhfkshfk hadskfhaskdhf kashdkfhaksdhk adshkhfaskdh kahdskfj ahdskjfh kasdh fkjadsh fkhasdkfhakshdfkhsadh ashkdfaskfh kadshfkahdjkfhajkdshkfj hadsjkfhadskjh kasjdfhkadslh fkjadshkjf hadsjkh fakdsjhf kjasdhfjkadshkfhaskjh adskjfh kash kasdjh kjadshkfhadskh askdfhkasjdhfkjash aaaaaaaa ','','9000000001','','','','')";	 
	 
	 /**
	  * Lists 13 of Rec's 15 columns, the same as INSERT_INTO_REC1, so ReliefStatus and
	  * NotRelatedToMe stay NULL in every Rec seed row.
	  */
	 public static final String INSERT_INTO_REC2 = "INSERT INTO Rec (GramPanchayatId,RECId,Department,GrievanceNumber,ComplainantName,GrievanceDetail,ActionByDept,VerificationReport,MobileNumberOfComplainant,SignaturePath,VerificationDocumentPaths,DateTime,GPS) VALUES ('1','2','Rural Development And Panchayati Raj','0814296286307/1','\u0917\u094b\u092a\u093e\u0932','\u091f\u0949\u092f\u0932\u0947\u091f \u092c\u0928\u0935\u093e\u0928\u0947 \u0939\u0947\u0924\u0942','Relief provided exactly what the complaint was want','','9000000001','','','','')";	 
	 	 
	 /**
	  * Values bind to the listed columns by position, so the text after the grievance detail lands
	  * in ActionByDept and the next value in VerificationReport.
	  */
	 public static final String INSERT_INTO_REC3 = "INSERT INTO Rec (GramPanchayatId,RECId,Department,GrievanceNumber,ComplainantName,GrievanceDetail,ActionByDept,VerificationReport,MobileNumberOfComplainant,SignaturePath,VerificationDocumentPaths,DateTime,GPS) VALUES ('1','3','Employment Department','0914296289328/1','\u0938\u0941\u0928\u0940\u0924\u093e','\u092e\u0948\u0902 \u0924\u0932\u093e\u0915\u0936\u0941\u0926\u093e \u0939\u094b\u0915\u0930 \u092e\u0947\u0930\u0947 \u0926\u094b \u092c\u091a\u094d\u091a\u093f\u092f\u093e\u0902 \u0939\u0948\u0902 \u091c\u093f\u0928\u0915\u093e \u092a\u093e\u0932\u0928 \u092a\u094b\u0937\u0923 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0930\u094b\u091c\u0917\u093e\u0930 \u092a\u094d\u0930\u0926\u093e\u0928 \u0915\u0930\u093e\u0935\u0947\u0902 \u092e\u0948\u0902 \u0915\u0915\u094d\u0937\u093e 12 \u0924\u0915 \u092a\u0922\u0940\u0932\u093f\u0916\u0940 \u0939\u0901','e-mitra par registration karwayen rojgar shahayata meel sake','','9000000002','','','','')";	 
	 
	 /**
	  * The last Rec seed gets RECId '4'; the four seeds keep RECIds 1 to 4 distinct only through
	  * their own values.
	  */
	 public static final String INSERT_INTO_REC4 = "INSERT INTO Rec (GramPanchayatId,RECId,Department,GrievanceNumber,ComplainantName,GrievanceDetail,ActionByDept,VerificationReport,MobileNumberOfComplainant,SignaturePath,VerificationDocumentPaths,DateTime,GPS) VALUES ('1','4','Public Works Department','0814296274834/1','\u092e\u094b\u0939\u0928 \u0935\u0930\u094d\u092e\u093e','\u092c\u093e\u091c\u093e\u0930 \u0938\u0947 \u0928\u093f\u091a\u0932\u093e \u0916\u0947\u0930\u0935\u093e\u0921\u093e \u0930\u094b\u0921 \u0915\u0940 \u0935\u093e\u0926\u0947\u0936\u094d\u200d\u0935\u0930 \u092a\u0941\u0932\u093f\u092f\u093e \u0935 \u0928\u093e\u0932\u093f\u092f\u094b\u0902 \u0915\u0940 \u092e\u0930\u092e\u094d\u200d\u092e\u0924 \u092c\u093e\u092c\u0924','\u0909\u092a\u0930\u0947\u093e\u0915\u094d\u200d\u0924 \u0938\u0909\u0915 \u0932\u0917\u092d\u0917 7 \u0938\u0947 8 \u0935\u0930\u094d\u0937 \u092a\u0942\u0930\u094d\u0935 \u0928\u093f\u0930\u094d\u092e\u093f\u0924 \u0938\u0921\u0915 \u0939\u0948 \u091c\u094b \u0915\u093f \u0928\u0949\u0928 \u092a\u0947\u091a\u0947\u092c\u0932 \u092e\u0947\u0902 \u092a\u094d\u0930\u0938\u094d\u200d\u0924\u093e\u0935\u093f\u0924 \u0939\u0948 \u090f\u0935\u0902 \u0938\u094d\u200d\u0935\u0940\u0915\u093c\u0924\u0940 \u092e\u093f\u0932\u0928\u0947 \u092a\u0930 \u0915\u093e\u0930\u094d\u092f \u0915\u093f\u092f\u093e \u091c\u093e\u092f\u0947\u0917\u093e','','9000000003','','','','')";	 
	 	 
	 /**
	  * Lists 14 of RJc's 16 columns, so NotRelatedToMe and NotIncludedInDeptPlan stay NULL. Taken
	  * by position, the eighth value, 'Not Covered in norms', fills ReasonForRejection and the
	  * ninth fills WasRejectionJustified.
	  */
	 public static final String INSERT_INTO_RJC1 = "INSERT INTO RJc (GramPanchayatId,RJCId,Department,GrievanceNumber,ComplainantName,GrievanceDetail,ActionByDept,ReasonForRejection,WasRejectionJustified,MobileNumberOfComplainant,SignaturePath,VerificationDocumentPaths,DateTime,GPS) VALUES ('1','1','Ajmer Vidhyut Vitran Nigam (AVVNL)','0814296137778/1','\u0938\u092e\u0938\u094d\u200d\u0924 \u0917\u094d\u0930\u093e\u092e \u0935\u093e\u0938\u0940','\u0928\u092f\u093e \u0921\u09400 \u090f0 \u091f\u094d\u0930\u093e\u0902\u0938\u092b\u093e\u0930\u094d\u092e\u0930 \u0932\u0917\u093e\u0928\u0947 \u092c\u093e\u092c\u0924 ','Action taken by dept is here available.','Not Covered in norms','','9000000004','','','','')";	 
	 
	 /**
	  * Every value sits inside single quotes, so a quote inside the long ActionByDept text would
	  * end the literal; it contains none. SQLite applies no length limit to a VARCHAR column, so
	  * the whole text is stored.
	  */
	 public static final String INSERT_INTO_RJC2 = "INSERT INTO RJc (GramPanchayatId,RJCId,Department,GrievanceNumber,ComplainantName,GrievanceDetail,ActionByDept,ReasonForRejection,WasRejectionJustified,MobileNumberOfComplainant,SignaturePath,VerificationDocumentPaths,DateTime,GPS) VALUES ('1','2','Public Works Department','0814296150067/1','\u0915\u092e\u0932\u093e \u092c\u093e\u0908 \u0935\u093e\u0930\u094d\u0921 \u092a\u0902\u091a','\u0917\u094d\u0930\u093e\u092e \u0930\u094b\u092c\u093f\u092f\u093e \u0939\u093e\u0926\u093e\u092a\u0924\u094d\u0925\u0930 \u0938\u0947 \u092a\u094b\u0917\u0930\u093e \u0938\u0940\u092e\u093e \u0935\u093e\u092f\u093e \u092e\u0939\u0941\u0921\u093f\u092f\u093e\u0926\u0930\u093e \u0915\u094b \u092a\u0915\u094d\u0915\u093e \u0921\u093e\u092e\u0930\u0940\u0915\u0930\u0923 \u0930\u094b\u0921 \u0932 5 \u0915\u093f \u092e\u0940 \u0915\u0940 \u0938\u094d\u0935\u0940\u0915\u0943\u0924\u093f \u0926\u093f\u0932\u093e\u0928\u0947 \u0939\u0947\u0924\u0941','Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available. Action taken by dept is here available.dfasdfasfasdfadsfasdf','Not Covered in norms','','9000000005','','','','')";	 	 

	 public static final String INSERT_INTO_RJC3 = "INSERT INTO RJc (GramPanchayatId,RJCId,Department,GrievanceNumber,ComplainantName,GrievanceDetail,ActionByDept,ReasonForRejection,WasRejectionJustified,MobileNumberOfComplainant,SignaturePath,VerificationDocumentPaths,DateTime,GPS) VALUES ('1','3','Public Works Department','0814296157257/1','\u0939\u0930\u093f \u092a\u094d\u0930\u0938\u093e\u0926','\u092e\u093e\u0932\u0940\u092b\u0932\u093e \u0930\u094b\u0921 \u092e\u0948\u0902\u0928 \u0930\u094b\u0921 \u0938\u0947 \u092a\u0915\u094d\u0915\u093e \u0921\u093e\u092e\u0930\u0940\u0915\u0930\u0923 \u092c\u0928\u0935\u093e\u0928\u0947 \u0915\u0947 \u0938\u092e\u094d\u092c\u0928\u094d\u0927 \u092e\u0947\u0902','','Not Covered in norms','','9000000006','','','','')";	 
	 	 
	 /**
	  * The last RJc seed. All four RJc rows share GramPanchayatId '1' and carry RJCIds 1 to 4 and
	  * distinct grievance numbers.
	  */
	 public static final String INSERT_INTO_RJC4 = "INSERT INTO RJc (GramPanchayatId,RJCId,Department,GrievanceNumber,ComplainantName,GrievanceDetail,ActionByDept,ReasonForRejection,WasRejectionJustified,MobileNumberOfComplainant,SignaturePath,VerificationDocumentPaths,DateTime,GPS) VALUES ('1','4','Elementary Education Department','0814296156859/1','\u0930\u093e \u092a\u094d\u0930\u093e \u0935\u093f \u0928\u093f\u091a\u0932\u093e \u092b\u0932\u093e \u092e\u0940\u0920\u0940 \u092e\u0902\u0921\u0940','\u0938\u094d\u0915\u0942\u0932 \u090f\u0915\u0940\u0915\u0930\u0923 \u0930\u094b\u0915\u0928\u0947 \u0915\u0947 \u092c\u093e\u092c\u0924','','Not Covered in norms','','9000000007','','','','')";	 
	 
}
