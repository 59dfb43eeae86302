/*
 * Opens and caches one writable SQLite connection to a database file under
 * Constants.DATABASE_DIRECTORY_PATH, and defines its schema through the nested SQLiteOpenHelper
 * subclass. The constructor sets the shared DBConstant.DATABASE_DIR and builds a DBHelper for that
 * path. openToWrite then asks DBHelper for the database, which runs onCreate on first creation
 * (six tables plus four seeded Reports rows) and onUpgrade on a version change. The handle stays
 * in m_database until close releases it and clears the static Common.DB_ADAPTER and
 * Common.SQLITE_DATABASE references. generateWhereClause builds placeholder selection strings for
 * queries.
 */
package com.dordato.sampark.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dordato.sampark.common.Constants;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.log.CustomLogHandler;

import java.io.File;

/** Class for generic database usage. */
  public class DataBaseHelper
  {
	/** The Constant TAG. */
    private static final String TAG = DataBaseHelper.class.getSimpleName();
    
    /** The m_dbhelper. */
    private DBHelper m_dbhelper = null;
    
    /** The m_database. */
    public SQLiteDatabase m_database = null;
    
    /** The m_context. */
    private static Context m_context  = null;
	
	/**
	 *  Instantiates a new data base helper.
	 * 
	 * @param pContext the context
	 */
	public DataBaseHelper(final Context pContext)
	{
		try
		{
			// m_context is static, so each new instance replaces the context held for all
			// instances.
			m_context = pContext;
			// DATABASE_DIR is static shared state and must be set before the next line, which
			// joins it with DATABASE_NAME into the file path given to SQLiteOpenHelper.
			DBConstant.DATABASE_DIR = Constants.DATABASE_DIRECTORY_PATH + File.separator;
			m_dbhelper = new DBHelper(m_context, DBConstant.DATABASE_DIR + DBConstant.DATABASE_NAME, null, DBConstant.DATABASE_VERSION);
		}
		catch (final Exception p_e)
		{
			// A failure is only passed to the log handler and the object is still built, with
			// m_dbhelper left null if DBHelper could not be made.
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	/**
	 * Open to write.
	 * 
	 * @return the SQLite database
	 * @throws CustomException the custom exception
	 */
	public SQLiteDatabase openToWrite() throws CustomException
	{
		// Repeated calls return the same cached handle until close resets it, so callers share one
		// connection.
		if (m_database != null)
		{
			return m_database;
		}
		try 
		{
			// getWritableDatabase creates or upgrades the file on first use, which is when
			// onCreate or onUpgrade run.
			m_database = m_dbhelper.getWritableDatabase();
		}
		catch (final Throwable p_e)
		{
			// Throwable is caught, so a null m_dbhelper from a failed constructor also ends up
			// here. It surfaces as a CustomException with code 0 and the original cause attached.
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("erron in opening database.", 0, p_e);
		}
		return m_database;
	}

	/**
	 * Close.
	 */
	public void close()
	{
		if (m_database != null)
		{
			m_database.close();
		}
		// The field is reset even when nothing was open, so the next openToWrite fetches a fresh
		// handle. The two Common statics are cleared along with it.
		m_database = null;
		Common.DB_ADAPTER = null;
		Common.SQLITE_DATABASE = null;
	}

	/**
	 * Generate where clause.
	 * 
	 * @param pWhereClauses the where clauses
	 * @param pWhereClauseType the where clause type
	 * @return the string
	 */
	public String generateWhereClause(final String[] pWhereClauses, final String pWhereClauseType)
	{
		String m_strWhereClause = null;

		// A null array gives a null clause.
		if (null != pWhereClauses)
		{
			final StringBuffer m_strBuffer = new StringBuffer();
			if (pWhereClauses.length > 1)
			{
				for (int i = 0; i < pWhereClauses.length - 1; i++)
				{
					// Each key except the last gets "=? " followed by the joiner and a space. For
					// example, {"UserId","Mobile"} with "AND" gives "UserId=? AND Mobile=?".
					m_strBuffer.append(pWhereClauses[i]).append("=? "); m_strBuffer.append(pWhereClauseType + " ");
				}
				m_strBuffer.append(pWhereClauses[pWhereClauses.length - 1]).append("=?");
			}
			else
			{
				// One key gives, for example, "UserId=?". An empty array also lands here, and
				// indexing [0] throws ArrayIndexOutOfBoundsException.
				m_strBuffer.append(pWhereClauses[0]).append("=?");
			}
			m_strWhereClause = m_strBuffer.toString();
		}

		return m_strWhereClause;
	}

	/**
	 * The Class DBHelper.
	 */
	public static class DBHelper extends SQLiteOpenHelper 
	{
		
		/**
		 * Instantiates a new dB helper.
		 * 
		 * @param pContext the context
		 * @param pName the name
		 * @param pFactory the factory
		 * @param pVersion the version
		 */
		public DBHelper(final Context pContext, final String pName, final SQLiteDatabase.CursorFactory pFactory, final int pVersion) 
		{
			super(pContext, pName, pFactory, pVersion);
		}

		/* (non-Javadoc)
		 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
		 */
		@Override
		public void onCreate(final SQLiteDatabase p_database)
		{
			// This runs when the database file is new, and onUpgrade also calls it. IF NOT EXISTS
			// makes each statement a no-op when its table already exists.
			p_database.execSQL("CREATE TABLE IF NOT EXISTS Reports (ReportId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , ReportName VARCHAR NOT NULL , Status INTEGER NOT NULL)");
			p_database.execSQL("CREATE TABLE IF NOT EXISTS Users (UserId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , Title VARCHAR , FullName VARCHAR , Password VARCHAR NOT NULL, Mobile VARCHAR, UserName VARCHAR)");
			p_database.execSQL("CREATE TABLE IF NOT EXISTS Upload (UploadId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , UserId VARCHAR, ReportType INTEGER, GramPanchayatId VARCHAR, UploadStatus INTEGER , RECId VARCHAR , GrievanceNumber VARCHAR , Department VARCHAR , ComplainantName VARCHAR , GrievanceDetail VARCHAR , ActionByDept VARCHAR , VerificationReport VARCHAR , MobileNumberOfComplainant VARCHAR , RJCId VARCHAR , SignaturePath VARCHAR , VerificationDocumentPaths VARCHAR , Date VARCHAR , Time VARCHAR , GPSLocation VARCHAR , ReasonForRejection VARCHAR , Rejection VARCHAR , DateTime VARCHAR , Field1 VARCHAR , ReliefStatus VARCHAR , NotRelatedToMe INTEGER , NotIncludedInDeptPlan INTEGER , Field5 VARCHAR , Field6 VARCHAR , Field7 VARCHAR , Field8 VARCHAR , Field9 VARCHAR , Field10 VARCHAR)");
			p_database.execSQL("CREATE TABLE IF NOT EXISTS GramPanchayat (GramPanchayatId INTEGER, GramPanchayatName VARCHAR NOT NULL)");
			p_database.execSQL("CREATE TABLE IF NOT EXISTS Rec (GramPanchayatId VARCHAR, RECId VARCHAR, Department VARCHAR, GrievanceNumber VARCHAR, ComplainantName VARCHAR , GrievanceDetail VARCHAR , ActionByDept VARCHAR , VerificationReport VARCHAR , MobileNumberOfComplainant VARCHAR , SignaturePath VARCHAR , VerificationDocumentPaths VARCHAR , DateTime VARCHAR , GPS VARCHAR , ReliefStatus VARCHAR , NotRelatedToMe INTEGER)");
			p_database.execSQL("CREATE TABLE IF NOT EXISTS RJc (GramPanchayatId VARCHAR, RJCId VARCHAR, Department VARCHAR, GrievanceNumber VARCHAR, ComplainantName VARCHAR , GrievanceDetail VARCHAR , ActionByDept VARCHAR , ReasonForRejection VARCHAR , WasRejectionJustified VARCHAR , MobileNumberOfComplainant VARCHAR , SignaturePath VARCHAR , VerificationDocumentPaths VARCHAR , DateTime VARCHAR , GPS VARCHAR , NotRelatedToMe INTEGER , NotIncludedInDeptPlan INTEGER)");
			// Seeding comes last because it needs the Reports table created above.
			insertDefaultRecords(p_database);
		}

		/* (non-Javadoc)
		 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
		 */
		@Override
		public void onUpgrade(final SQLiteDatabase p_database, final int p_oldVersion, final int p_newVersion)
		{
			// The Upload table is kept; all other tables are recreated
			p_database.execSQL("DROP TABLE IF EXISTS Users");
			p_database.execSQL("DROP TABLE IF EXISTS Reports");
			p_database.execSQL("DROP TABLE IF EXISTS GramPanchayat");
			p_database.execSQL("DROP TABLE IF EXISTS Rec");
			p_database.execSQL("DROP TABLE IF EXISTS RJc");
			// Upload was not dropped, so its CREATE is skipped and its rows survive. The five
			// dropped tables come back empty and Reports is reseeded.
			onCreate(p_database);
		}
		
		/**
		 * Insert default records.
		 * 
		 * @param p_database the database
		 */
		public void insertDefaultRecords(final SQLiteDatabase p_database)
		{
			// ReportId values 1 to 4 are fixed primary keys, so running this on a Reports table
			// that already holds them makes execSQL throw on the duplicate key. onCreate runs it
			// right after Reports is created or recreated, when the table is empty.
			p_database.execSQL("INSERT INTO Reports (ReportId,ReportName,Status) VALUES (1,'Verification of Relief Cases', 0)");
			p_database.execSQL("INSERT INTO Reports (ReportId,ReportName,Status) VALUES (2,'Verification of Rejected Cases', 0)");
			p_database.execSQL("INSERT INTO Reports (ReportId,ReportName,Status) VALUES (3,'View Verification of Relief Cases', 1)");
			p_database.execSQL("INSERT INTO Reports (ReportId,ReportName,Status) VALUES (4,'View Verification of Rejected Cases', 1)");
			
		}
	}
}
