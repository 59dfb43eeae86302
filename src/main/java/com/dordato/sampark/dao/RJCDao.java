/*
 * Maps rows of the "RJc" SQLite table to and from RJCVo objects through the database handle and
 * where-clause builder shared in Common. Reads query the table, convert each cursor row with
 * getRJCVo and close the cursor in finally. Writes use getContentValues for a single insert or an
 * update, and a compiled sixteen-placeholder INSERT for lists. Failures in every public method
 * except isRJCExist are logged and rethrown inside CustomException. Inserts and updates are
 * wrapped in a transaction, while deletes are not.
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
import com.dordato.sampark.vo.RJCVo;

import java.util.ArrayList;

public class RJCDao {

	private static final String TAG = RJCDao.class.getSimpleName();

	/**
	 * Fills a new RJCVo from the current cursor row, which must hold all sixteen columns named
	 * here. Some column names differ from the setters: ActionByDept feeds
	 * setActionTakenByDepartment, WasRejectionJustified feeds setRejection and
	 * NotIncludedInDeptPlan feeds setDepartmentplan. A missing column gives index -1 and the read
	 * then fails. NotRelatedToMe and NotIncludedInDeptPlan are read as ints.
	 */
	private RJCVo getRJCVo(Cursor p_cursor) {
		RJCVo m_RJCVo = new RJCVo();
		m_RJCVo.setGramPanchayatId(p_cursor.getString(p_cursor
				.getColumnIndex("GramPanchayatId")));
		m_RJCVo.setDepartment(p_cursor.getString(p_cursor
				.getColumnIndex("Department")));
		m_RJCVo.setRJCId(p_cursor.getString(p_cursor
				.getColumnIndex("RJCId")));
		m_RJCVo.setGrievanceNumber(p_cursor.getString(p_cursor
				.getColumnIndex("GrievanceNumber")));
		m_RJCVo.setComplainantName(p_cursor.getString(p_cursor
				.getColumnIndex("ComplainantName")));
		m_RJCVo.setGrievanceDetail(p_cursor.getString(p_cursor
				.getColumnIndex("GrievanceDetail")));
		m_RJCVo.setActionTakenByDepartment(p_cursor.getString(p_cursor
				.getColumnIndex("ActionByDept")));
		m_RJCVo.setReasonForRejection(p_cursor.getString(p_cursor
				.getColumnIndex("ReasonForRejection")));
		m_RJCVo.setRejection(p_cursor.getString(p_cursor
				.getColumnIndex("WasRejectionJustified")));
		m_RJCVo.setMobileNumberOfComplainant(p_cursor.getString(p_cursor
				.getColumnIndex("MobileNumberOfComplainant")));
		m_RJCVo.setSignaturePath(p_cursor.getString(p_cursor
				.getColumnIndex("SignaturePath")));
		m_RJCVo.setVerificationDocumentPaths(p_cursor
				.getString(p_cursor
						.getColumnIndex("VerificationDocumentPaths")));
		m_RJCVo.setDate(p_cursor.getString(p_cursor
				.getColumnIndex("DateTime")));
		m_RJCVo.setGPS(p_cursor.getString(p_cursor
				.getColumnIndex("GPS")));
		m_RJCVo.setNotRelatedToMe(p_cursor.getInt(p_cursor
				.getColumnIndex("NotRelatedToMe")));
		m_RJCVo.setDepartmentplan(p_cursor.getInt(p_cursor
				.getColumnIndex("NotIncludedInDeptPlan")));
		return m_RJCVo;
	}

	/**
	 * The first six values, GrievanceDetail included, are put as they are, so nulls are stored as
	 * SQL NULL. The eight text fields that follow go through CommonUtil.replaceNullWithBlank
	 * first. Both int flags are put directly. Update writes the whole map, so every column is
	 * replaced.
	 */
	private ContentValues getContentValues(RJCVo p_RJCVo) {
		ContentValues m_contentVal = null;

		m_contentVal = new ContentValues();
		m_contentVal.put("GramPanchayatId",
				p_RJCVo.getGramPanchayatId());
		m_contentVal.put("Department",
				p_RJCVo.getDepartment());
		m_contentVal.put("RJCId", p_RJCVo.getRJCId());
		m_contentVal.put("GrievanceNumber",
				p_RJCVo.getGrievanceNumber());
		m_contentVal.put("ComplainantName",
				p_RJCVo.getComplainantName());
		m_contentVal.put("GrievanceDetail",
				p_RJCVo.getGrievanceDetail());
		m_contentVal.put("ActionByDept",
				CommonUtil.replaceNullWithBlank(p_RJCVo
						.getActionTakenByDepartment()));
		m_contentVal.put("ReasonForRejection",
				CommonUtil.replaceNullWithBlank(p_RJCVo
						.getReasonForRejection()));
		m_contentVal.put("WasRejectionJustified",
				CommonUtil.replaceNullWithBlank(p_RJCVo.getRejection()));
		m_contentVal
				.put("MobileNumberOfComplainant",
						CommonUtil.replaceNullWithBlank(p_RJCVo
								.getMobileNumberOfComplainant()));
		m_contentVal.put("SignaturePath",
				CommonUtil.replaceNullWithBlank(p_RJCVo.getSignaturePath()));
		m_contentVal
				.put("VerificationDocumentPaths",
						CommonUtil.replaceNullWithBlank(p_RJCVo
								.getVerificationDocumentPaths()));
		m_contentVal.put("DateTime",
				CommonUtil.replaceNullWithBlank(p_RJCVo.getDate()));
		m_contentVal.put("GPS",
				CommonUtil.replaceNullWithBlank(p_RJCVo.getGPS()));
		m_contentVal.put("NotRelatedToMe",
				p_RJCVo.getNotRelatedToMe());
		m_contentVal.put("NotIncludedInDeptPlan",
				p_RJCVo.getDepartmentplan());

		return m_contentVal;
	}

	/**
	 * Returns all matching rows as a list, and an empty list when none match. A non-null
	 * p_selectedFields must include every column getRJCVo reads. The selection comes from
	 * Common.DB_ADAPTER.generateWhereClause applied to p_whereClauses and p_whereClauseType, with
	 * p_whereArgs filling its placeholders in order.
	 */
	public ArrayList<RJCVo> getRJCData(String p_selectedFields[],
			String[] p_whereClauses, String[] p_whereArgs,
			String p_groupByFields, String p_havingFields,
			String orderByFields, String p_whereClauseType)
			throws CustomException {
		Cursor m_cursor = null;
		ArrayList<RJCVo> m_RJCVos = null;

		try {
			m_cursor = Common.SQLITE_DATABASE.query("RJc",
					p_selectedFields, Common.DB_ADAPTER.generateWhereClause(
							p_whereClauses, p_whereClauseType), p_whereArgs,
					p_groupByFields, p_havingFields, orderByFields);
			if (m_cursor != null) {
				m_RJCVos = new ArrayList<RJCVo>();
				while (m_cursor.moveToNext()) {
					m_RJCVos.add(getRJCVo(m_cursor));
				}
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in getRJCData() function ",
					0, e);
		} finally {
			// Runs on both the normal path and the rethrow path, so the cursor is always released
			// once it was opened.
			if (m_cursor != null) {
				m_cursor.close();
			}
		}

		return m_RJCVos;
	}

	/**
	 * Only the first row is converted, so with several matches orderByFields decides which one is
	 * returned. With no match the result is a blank RJCVo from the default constructor, not null,
	 * so callers cannot detect absence with a null check.
	 */
	public RJCVo getsingleRJCData(String p_selectedFields[],
			String[] p_whereClauses, String[] p_whereArgs,
			String p_groupByFields, String p_havingFields,
			String orderByFields, String p_whereClauseType)
			throws CustomException {
		Cursor m_cursor = null;
		RJCVo m_RJCVos = null;

		try {
			m_cursor = Common.SQLITE_DATABASE.query("RJc",
					p_selectedFields, Common.DB_ADAPTER.generateWhereClause(
							p_whereClauses, p_whereClauseType), p_whereArgs,
					p_groupByFields, p_havingFields, orderByFields);
			if (m_cursor != null) {
				m_RJCVos = new RJCVo();
				if (m_cursor.moveToFirst()) {
					m_RJCVos = getRJCVo(m_cursor);
				}
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in getRJCData() function ",
					0, e);
		} finally {
			if (m_cursor != null) {
				m_cursor.close();
			}
		}

		return m_RJCVos;
	}

	/**
	 * Returns the id from SQLiteDatabase.insert, which is -1 when SQLite rejects the row, and that
	 * -1 is returned, not thrown. The transaction is marked successful only after insert returns,
	 * and Common.endTransaction runs in finally either way.
	 */
	public long insertRJCData(RJCVo p_RJCVo) throws CustomException {
		long m_isInserted = -1;
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			m_isInserted = Common.SQLITE_DATABASE.insert(
					"RJc", null, getContentValues(p_RJCVo));
			Common.SQLITE_DATABASE.setTransactionSuccessful();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException(
					"error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ",
					0, p_e);
		} finally {
			Common.endTransaction();
		}
		return m_isInserted;
	}

	/**
	 * Binds and executes one compiled INSERT per list element, all inside one transaction. The
	 * first failing row stops the loop, leaves the transaction unmarked and is rethrown wrapped.
	 * An empty list executes nothing.
	 */
	public void insertRJCData(final ArrayList<RJCVo> p_RJCVo)
			throws CustomException {
		SQLiteStatement m_preStatement = null;
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			// The sixteen columns here put RJCId before Department, unlike getContentValues. The
			// m_values array below must follow this exact order.
			String m_insertQuery = "INSERT INTO RJc(GramPanchayatId , RJCId , Department , GrievanceNumber , "
					+ "ComplainantName , GrievanceDetail , ActionByDept , ReasonForRejection , "
					+ "WasRejectionJustified , MobileNumberOfComplainant , SignaturePath , "
					+ "VerificationDocumentPaths , DateTime , GPS , NotRelatedToMe , NotIncludedInDeptPlan)"
					+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			m_preStatement = Common.SQLITE_DATABASE
					.compileStatement(m_insertQuery);
			for (RJCVo m_RJCVo : p_RJCVo) {
				// Unlike the single insert path, GrievanceDetail and the four fields before it
				// bind null as NULL, while the later text fields become blanks. Both int flags are
				// bound as text, so 0 binds as "0".
				String m_values[] = {
						m_RJCVo.getGramPanchayatId(),
						m_RJCVo.getRJCId(),
						m_RJCVo.getDepartment(),
						m_RJCVo.getGrievanceNumber(),
						m_RJCVo.getComplainantName(),
						m_RJCVo.getGrievanceDetail(),
						CommonUtil.replaceNullWithBlank(m_RJCVo
								.getActionTakenByDepartment()),
						CommonUtil.replaceNullWithBlank(m_RJCVo
								.getReasonForRejection()),
						CommonUtil.replaceNullWithBlank(m_RJCVo.getRejection()),
						CommonUtil.replaceNullWithBlank(m_RJCVo
								.getMobileNumberOfComplainant()),
						CommonUtil.replaceNullWithBlank(m_RJCVo
								.getSignaturePath()),
						CommonUtil.replaceNullWithBlank(m_RJCVo
								.getVerificationDocumentPaths()),
						CommonUtil
								.replaceNullWithBlank(m_RJCVo
										.getDate()),
						CommonUtil.replaceNullWithBlank(m_RJCVo
								.getGPS()),
						String.valueOf(m_RJCVo.getNotRelatedToMe()),
						String.valueOf(m_RJCVo.getDepartmentplan()) };
				for (int i = 0; i < m_values.length; i++) {
					// Parameter indexes start at 1, hence i + 1. Every index is rebound for each
					// record, so no value is left over from the previous one.
					DatabaseUtils.bindObjectToProgram(m_preStatement, i + 1,
							m_values[i]);
				}

				m_preStatement.execute();
			}
			Common.SQLITE_DATABASE.setTransactionSuccessful();
			// Drops the last record's values before the statement is closed in finally.
			m_preStatement.clearBindings();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in insertRJCData() function ",
					0, p_e);
		} finally {
			if (m_preStatement != null) {
				m_preStatement.close();
			}
			Common.endTransaction();
		}
	}

	/**
	 * Passes "AND" as the clause type to the where-clause builder. The update runs in its own
	 * transaction and overwrites every column with the values from getContentValues.
	 */
	public void updateRJCData(RJCVo p_RJCVo, String p_whereClauses[],
			String p_whereArgs[]) throws CustomException {
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			Common.SQLITE_DATABASE.update("RJc",
					getContentValues(p_RJCVo), Common.DB_ADAPTER
							.generateWhereClause(p_whereClauses, "AND"),
					p_whereArgs);
			Common.SQLITE_DATABASE.setTransactionSuccessful();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in updateRJCData()",
					0, p_e);
		} finally {
			Common.endTransaction();
		}
	}

	/**
	 * Passes "AND" as the clause type and runs without a transaction, unlike insert and update.
	 */
	public void deleteRJCData(String p_whereClauses[], String p_whereArgs[])
			throws CustomException {
		try {
			Common.SQLITE_DATABASE.delete("RJc", Common.DB_ADAPTER
					.generateWhereClause(p_whereClauses, "AND"), p_whereArgs);
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in deleteRJCData() function ",
					0, p_e);
		}
	}

	public void deleteAllRJCData() throws CustomException {
		try {
			// A null where clause removes every row of RJc.
			Common.SQLITE_DATABASE.delete("RJc", null, null);
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in deleteAllRJCData() function ",
					0, p_e);
		}
	}

	/**
	 * COUNT(RJCId) skips rows whose RJCId is NULL, so only rows with a non-null id make this true.
	 * Any error is logged and swallowed and the method returns false, so a failed query cannot be
	 * told apart from an empty table.
	 */
	public boolean isRJCExist() {
		boolean m_isExist = false;
		Cursor m_cursor = null;
		try {
			String selectQuery = "SELECT COUNT(RJCId) FROM RJc";
			m_cursor = Common.SQLITE_DATABASE.rawQuery(selectQuery, null);
			if (m_cursor != null) {
				if (m_cursor.moveToNext()) {
					if (m_cursor.getInt(0) > 0) {
						m_isExist = true;
					}
				}
				m_cursor.close();
			}
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
		return m_isExist;
	}

}
