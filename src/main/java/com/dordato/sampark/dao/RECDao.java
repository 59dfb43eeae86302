/*
 * Maps rows of the "Rec" SQLite table to and from RECVo objects, using the shared database handle
 * and where-clause builder held in Common. Reads run a query, turn each cursor row into a RECVo
 * with getRECVo, and close the cursor in finally. Writes either build ContentValues with
 * getContentValues or, for batches, bind values to a compiled INSERT. Every public method except
 * isRECExist logs a failure and rethrows it wrapped in CustomException. Inserts and updates run
 * inside a transaction, while deletes do not.
 */
package com.dordato.sampark.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.RECVo;

import java.util.ArrayList;

public class RECDao
{
	private static final String TAG = RECDao.class.getSimpleName();

	/**
	 * Copies the row the cursor is on into a new RECVo by column name. The cursor must already be
	 * positioned on a row and must carry all fifteen columns read here. getColumnIndex returns -1
	 * for a column left out of the projection, the read after it then fails, and the caller sees
	 * that as a CustomException. NotRelatedToMe is read as an int and every other column as a
	 * string.
	 */
	private RECVo getRECVo(Cursor p_cursor)
	{
		RECVo m_RECVo = new RECVo();

		m_RECVo.setGramPanchayatId(p_cursor.getString(p_cursor.getColumnIndex("GramPanchayatId")));
		m_RECVo.setDepartment(p_cursor.getString(p_cursor.getColumnIndex("Department")));
		m_RECVo.setRECId(p_cursor.getString(p_cursor.getColumnIndex("RECId")));
		m_RECVo.setGrievanceNumber(p_cursor.getString(p_cursor.getColumnIndex("GrievanceNumber")));
		m_RECVo.setComplainantName(p_cursor.getString(p_cursor.getColumnIndex("ComplainantName")));
		m_RECVo.setGrievanceDetail(p_cursor.getString(p_cursor.getColumnIndex("GrievanceDetail")));
		m_RECVo.setActionByDept(p_cursor.getString(p_cursor.getColumnIndex("ActionByDept")));
		m_RECVo.setVerificationReport(p_cursor.getString(p_cursor.getColumnIndex("VerificationReport")));
		m_RECVo.setMobileNumberOfComplainant(p_cursor.getString(p_cursor.getColumnIndex("MobileNumberOfComplainant")));
		m_RECVo.setSignaturePath(p_cursor.getString(p_cursor.getColumnIndex("SignaturePath")));
		m_RECVo.setVerificationDocumentPaths(p_cursor.getString(p_cursor.getColumnIndex("VerificationDocumentPaths")));
		m_RECVo.setDate(p_cursor.getString(p_cursor.getColumnIndex("DateTime")));
		m_RECVo.setGPS(p_cursor.getString(p_cursor.getColumnIndex("GPS")));
		m_RECVo.setReliefStatus(p_cursor.getString(p_cursor.getColumnIndex("ReliefStatus")));
		m_RECVo.setNotRelatedToMe(p_cursor.getInt(p_cursor.getColumnIndex("NotRelatedToMe")));
		return m_RECVo;
	}

	/**
	 * Builds the column map used by the single insert and by update. The first five keys take
	 * their values as they are, so a null there is stored as SQL NULL. The nine text fields after
	 * them go through CommonUtil.replaceNullWithBlank first. Update writes this whole map, so it
	 * overwrites every column, including with those blanks.
	 */
	private ContentValues getContentValues(RECVo p_RECVo)
	{
		ContentValues m_contentVal = null;

		m_contentVal = new ContentValues();
		m_contentVal.put("GramPanchayatId", p_RECVo.getGramPanchayatId());
		m_contentVal.put("Department", p_RECVo.getDepartment());
		m_contentVal.put("RECId", p_RECVo.getRECId());
		m_contentVal.put("GrievanceNumber", p_RECVo.getGrievanceNumber());
		m_contentVal.put("ComplainantName", p_RECVo.getComplainantName());
		m_contentVal.put("GrievanceDetail", CommonUtil.replaceNullWithBlank(p_RECVo.getGrievanceDetail()));
		m_contentVal.put("ActionByDept", CommonUtil.replaceNullWithBlank(p_RECVo.getActionByDept()));
		m_contentVal.put("VerificationReport", CommonUtil.replaceNullWithBlank(p_RECVo.getVerificationReport()));
		m_contentVal.put("MobileNumberOfComplainant", CommonUtil.replaceNullWithBlank(p_RECVo.getMobileNumberOfComplainant()));
		m_contentVal.put("SignaturePath", CommonUtil.replaceNullWithBlank(p_RECVo.getSignaturePath()));
		m_contentVal.put("VerificationDocumentPaths", CommonUtil.replaceNullWithBlank(p_RECVo.getVerificationDocumentPaths()));
		m_contentVal.put("DateTime", CommonUtil.replaceNullWithBlank(p_RECVo.getDate()));
		m_contentVal.put("GPS", CommonUtil.replaceNullWithBlank(p_RECVo.getGPS()));
		m_contentVal.put("ReliefStatus", CommonUtil.replaceNullWithBlank(p_RECVo.getReliefStatus()));
		m_contentVal.put("NotRelatedToMe", p_RECVo.getNotRelatedToMe());

		return m_contentVal;
	}

	/**
	 * Returns every matching row as a list, in cursor order, and an empty list when nothing
	 * matches. p_selectedFields may be null to select all columns, but if it is given it must
	 * cover every column getRECVo reads. p_whereClauses and p_whereClauseType go to
	 * Common.DB_ADAPTER.generateWhereClause, whose result becomes the selection, and p_whereArgs
	 * fill its placeholders in order.
	 */
	public ArrayList<RECVo> getRECData(String p_selectedFields[], String[] p_whereClauses, String[] p_whereArgs, String p_groupByFields, String p_havingFields, String orderByFields, String p_whereClauseType) throws CustomException
	{
		Cursor m_cursor = null;
		ArrayList<RECVo> m_RECVos = null;

		try
		{
			m_cursor = Common.SQLITE_DATABASE.query("Rec", p_selectedFields, Common.DB_ADAPTER.generateWhereClause(p_whereClauses, p_whereClauseType), p_whereArgs, p_groupByFields, p_havingFields, orderByFields);
			if (m_cursor != null)
			{
				m_RECVos = new ArrayList<RECVo>();
				while (m_cursor.moveToNext())
				{
					m_RECVos.add(getRECVo(m_cursor));
				}
			}
		}
		catch (Throwable e)
		{
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in getRECData() function ", 0, e);
		}
		finally
		{
			// Closing here releases the cursor on both the normal path and the rethrow path.
			if (m_cursor != null)
			{
				m_cursor.close();
			}
		}

		return m_RECVos;
	}

	/**
	 * Reads only the first row of the result, so orderByFields decides which match wins when
	 * several rows match. When nothing matches, the caller gets a blank RECVo from the default
	 * constructor rather than null, so a null check cannot detect absence.
	 */
	public RECVo getsingleRECData(String p_selectedFields[], String[] p_whereClauses, String[] p_whereArgs, String p_groupByFields, String p_havingFields, String orderByFields, String p_whereClauseType) throws CustomException
	{
		Cursor m_cursor = null;
		RECVo m_RECVos = null;

		try
		{
			m_cursor = Common.SQLITE_DATABASE.query("Rec", p_selectedFields, Common.DB_ADAPTER.generateWhereClause(p_whereClauses, p_whereClauseType), p_whereArgs, p_groupByFields, p_havingFields, orderByFields);
			if (m_cursor != null)
			{
				m_RECVos = new RECVo();
				if (m_cursor.moveToFirst())
				{
					m_RECVos = getRECVo(m_cursor);
				}
			}
		}
		catch (Throwable e)
		{
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in getRECData() function ", 0, e);
		}
		finally
		{
			if (m_cursor != null)
			{
				m_cursor.close();
			}
		}

		return m_RECVos;
	}

	/**
	 * Inserts one record and returns the row id from SQLiteDatabase.insert. That id is -1 when
	 * SQLite rejects the row, and the -1 is returned rather than thrown. setTransactionSuccessful
	 * is reached only after insert returns, and Common.endTransaction runs in finally on both
	 * paths.
	 */
	public long insertRECData(RECVo p_RECVo) throws CustomException
	{
		long m_isInserted = -1;
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			m_isInserted = Common.SQLITE_DATABASE.insert("Rec", null, getContentValues(p_RECVo));
			Common.SQLITE_DATABASE.setTransactionSuccessful();
		}
		catch (Throwable p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ", 0, p_e);
		}
		finally
		{
			Common.endTransaction();
		}
		return m_isInserted;
	}

	/**
	 * Inserts a whole list through one compiled statement inside one transaction. If any row
	 * throws, the loop stops, setTransactionSuccessful is skipped and the error is wrapped. An
	 * empty list executes no statement.
	 */
	public void insertRECData(final ArrayList<RECVo> p_RECVo) throws CustomException
	{
		SQLiteStatement m_preStatement = null;
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			// The column order here differs from getContentValues, since RECId comes before
			// Department. m_values below must list its fifteen values in exactly this order.
			String m_insertQuery = "INSERT INTO Rec(GramPanchayatId , RECId , Department , GrievanceNumber , ComplainantName , "
					+ "GrievanceDetail , ActionByDept , VerificationReport , MobileNumberOfComplainant , SignaturePath , "
					+ "VerificationDocumentPaths , DateTime , GPS , ReliefStatus , NotRelatedToMe) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			m_preStatement = Common.SQLITE_DATABASE.compileStatement(m_insertQuery);
			for (RECVo m_RECVo : p_RECVo)
			{
				// Every value is bound as a string, including NotRelatedToMe through
				// String.valueOf, so 1 becomes "1". The first five fields are not blank-replaced,
				// so a null there binds as NULL.
				String m_values[] = {m_RECVo.getGramPanchayatId(), m_RECVo.getRECId(), m_RECVo.getDepartment(), m_RECVo.getGrievanceNumber(), m_RECVo.getComplainantName(), CommonUtil.replaceNullWithBlank(m_RECVo.getGrievanceDetail()), CommonUtil.replaceNullWithBlank(m_RECVo.getActionByDept()), CommonUtil.replaceNullWithBlank(m_RECVo.getVerificationReport()), CommonUtil.replaceNullWithBlank(m_RECVo.getMobileNumberOfComplainant()), CommonUtil.replaceNullWithBlank(m_RECVo.getSignaturePath()), CommonUtil.replaceNullWithBlank(m_RECVo.getVerificationDocumentPaths()), CommonUtil.replaceNullWithBlank(m_RECVo.getDate()), CommonUtil.replaceNullWithBlank(m_RECVo.getGPS()), CommonUtil.replaceNullWithBlank(m_RECVo.getReliefStatus()), String.valueOf(m_RECVo.getNotRelatedToMe())};
				for (int i = 0; i < m_values.length; i++)
				{
					// Placeholders are numbered from 1, hence i + 1. All fifteen positions are
					// rebound on each pass, so no value carries over from the previous record.
					DatabaseUtils.bindObjectToProgram(m_preStatement, i + 1, m_values[i]);
				}

				m_preStatement.execute();
			}
			Common.SQLITE_DATABASE.setTransactionSuccessful();
			m_preStatement.clearBindings();
		}
		catch (Throwable p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in insertRECData() function ", 0, p_e);
		}
		finally
		{
			if (m_preStatement != null)
			{
				m_preStatement.close();
			}
			Common.endTransaction();
		}
	}

	public void updateRECData(RECVo p_RECVo, String p_whereClauses[], String p_whereArgs[]) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			Common.SQLITE_DATABASE.update("Rec", getContentValues(p_RECVo), Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"), p_whereArgs);
			Common.SQLITE_DATABASE.setTransactionSuccessful();
		}
		catch (Throwable p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in updateRECData()", 0, p_e);
		}
		finally
		{
			Common.endTransaction();
		}
	}

	/**
	 * Passes "AND" as the clause type to the where-clause builder and runs without a transaction
	 * of its own.
	 */
	public void deleteRECData(String p_whereClauses[], String p_whereArgs[]) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.delete("Rec", Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"), p_whereArgs);
		}
		catch (Throwable p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in deleteRECData() function ", 0, p_e);
		}
	}

	public void deleteAllRECData() throws CustomException
	{
		try
		{
			// A null where clause makes SQLite delete every row of the table.
			Common.SQLITE_DATABASE.delete("Rec", null, null);
		}
		catch (Throwable p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in deleteAllRECData() function ", 0, p_e);
		}
	}

	/**
	 * COUNT(RECId) counts only rows whose RECId is not NULL, so a table holding only rows with a
	 * NULL RECId reports false. Errors are logged and swallowed and the method then returns false,
	 * so a failed query looks the same as an empty table.
	 */
	public boolean isRECExist()
	{
		boolean m_isExist = false;
		Cursor m_cursor = null;
		try
		{
			String selectQuery = "SELECT COUNT(RECId) FROM Rec";
			m_cursor = Common.SQLITE_DATABASE.rawQuery(selectQuery, null);
			if (m_cursor != null)
			{
				if (m_cursor.moveToNext())
				{
					if (m_cursor.getInt(0) > 0)
					{
						m_isExist = true;
					}
				}
				m_cursor.close();
			}
		}
		catch (Throwable p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
		}
		return m_isExist;
	}

}
