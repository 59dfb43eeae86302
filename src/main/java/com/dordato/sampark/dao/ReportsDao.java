package com.dordato.sampark.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.sampark.db.Common;
import com.dordato.sampark.db.DBConstant;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.vo.ReportsVo;

import java.util.ArrayList;

public class ReportsDao {

	
	
	
	public ReportsDao() {
		super();
	
	}

	/**
	 * This function is used for getting Reports data from Reports table.
	 * 
	 * @param p_selectedFields is the columns to be selected.
	 * @param p_whereClauses is the where clause condition fields.
	 * @param p_whereArgs is the where clause condition value.
	 * @param p_groupByFields is the fields by which the result rows are grouped.
	 * @param p_havingFields is the fields which are to be considered as filters on group fields.
	 * @param p_orderByFields is the fields by which order of resultant list is sorted.
	 * @return ArrayList<ReportsVo> m_reportsVos
	 * @throws CustomException
	 */
	public ArrayList<ReportsVo> getReportsData(String[] p_selectedFields, String[] p_whereClauses,
			String[] p_whereArgs, String p_groupByFields, String p_havingFields, String p_orderByFields)
			throws CustomException {
			final String TABLE_DB_NAME = "Reports";
			ArrayList<ReportsVo> m_reportsVos = null;
			
			Cursor m_cursor = null;
			ReportsVo m_reportsVo;
			try {
				m_cursor = Common.SQLITE_DATABASE.query(
						TABLE_DB_NAME,
						p_selectedFields,
						Common.DB_ADAPTER.generateWhereClause(
								p_whereClauses, "AND"), p_whereArgs,
						p_groupByFields, p_havingFields, p_orderByFields);

				if (m_cursor != null) {
					m_reportsVos = new ArrayList<ReportsVo>();
					while (m_cursor.moveToNext()) {
						m_reportsVo = new ReportsVo();
						m_reportsVo.setReportId(m_cursor.getInt(m_cursor.getColumnIndex("ReportId")));
						m_reportsVo.setReportName(m_cursor.getString(m_cursor.getColumnIndex("ReportName")));
						m_reportsVo.setStatus(m_cursor.getInt(m_cursor.getColumnIndex("Status")));
						m_reportsVos.add(m_reportsVo);
					}
				}
			} catch (Throwable e) {
				CustomLogHandler.printErrorlog(e);
				throw new CustomException(
						"error in getUsersData() function ", 00, e);
			} finally {
				if (m_cursor != null)
					m_cursor.close();
			}
		return m_reportsVos;
	}

	
	/**
	 * This function is used for inserting data into Reports table
	 * 
	 * @param p_reportsVo is the value object which holds the values to be inserted.
	 * @throws CustomException
	 */
	public void insertReportsData(ReportsVo p_reportsVo) throws CustomException {
		final String TABLE_DB_NAME = "Reports";
		ContentValues m_contentVal;
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			m_contentVal = new ContentValues();
			m_contentVal.put("ReportName",p_reportsVo.getReportName());
			m_contentVal.put("Status",p_reportsVo.getStatus());
			Common.SQLITE_DATABASE.insert(TABLE_DB_NAME, null, m_contentVal);
			Common.SQLITE_DATABASE.setTransactionSuccessful();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException(
					"error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ",
					00, p_e);
		} finally {
			Common.endTransaction();
		}
	}

	/**
	 * This function is used for inserting data into Reports table  using  SQLiteStatement object.
	 * 
	 * @param p_reportsVo is the value object which holds the values to be inserted.
	 * @throws CustomException
	 */
	public void insertUsersData(
			ArrayList<ReportsVo> p_reportsVo) throws CustomException {
		final String TABLE_DB_NAME = "Reports";
		String m_insertQuery = "INSERT INTO " + TABLE_DB_NAME
				+ "(ReportName , Status) VALUES (?,?)";
		SQLiteStatement m_preStatement = null;
		String[] m_values = null;
		try {
				Common.SQLITE_DATABASE.beginTransaction();
				m_preStatement = Common.SQLITE_DATABASE.compileStatement(m_insertQuery);
			
				for (ReportsVo m_reportsVo : p_reportsVo) {
					m_values = new String[] {
							m_reportsVo.getReportName(), String.valueOf(m_reportsVo.getStatus()) };
					for (int i = 0; i < m_values.length; i++)
						DatabaseUtils.bindObjectToProgram(m_preStatement, i + 1, m_values[i]);
					m_preStatement.execute();
				}
				Common.SQLITE_DATABASE.setTransactionSuccessful();
				m_preStatement.clearBindings();
		} catch (Throwable p_e) {
			 
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in insertUsersData() function ",
					00, p_e);
		} finally {
			if (m_preStatement != null)
				m_preStatement.close();
			Common.endTransaction();
		}
	}

	/**
	 * This function is used for updating Reports data into Reports table using ContentValues.
	 * 
	 * @param p_reportVo is the object of ReportVo class,  which is used to take new reports data .
	 * @param p_whereClauses is the where clause condition fields.
	 * @param p_whereArgs is the where clause condition values.
	 * @throws CustomException
	 */
	public void updateReportData(ReportsVo p_reportVo,
			String[] p_whereClauses, String[] p_whereArgs) throws CustomException {
		final String TABLE_DB_NAME = "Reports";
		ContentValues m_contentVal;
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			m_contentVal = new ContentValues();
			m_contentVal.put("ReportName",p_reportVo.getReportName());
			m_contentVal.put("Status",p_reportVo.getStatus());
			Common.SQLITE_DATABASE.update(TABLE_DB_NAME,
					m_contentVal,Common.DB_ADAPTER.generateWhereClause(p_whereClauses,"AND"),p_whereArgs);
			Common.SQLITE_DATABASE.setTransactionSuccessful();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in updateUserData()", 00, p_e);
		} finally {
			Common.endTransaction();
		}
	}
	

    /**
     * Marks status of a report as active
     * @param pReportId is the id of the report to be marked as active.
     * @throws CustomException
     */
	public void markReportStatusAsActive(int pReportId) throws CustomException {
		final String TABLE_DB_NAME = "Reports";
		ContentValues m_contentVal;
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			m_contentVal = new ContentValues();
			m_contentVal.put("Status",DBConstant.TBL_REPORTS_STATUS_ACTIVE);
			Common.SQLITE_DATABASE.update(TABLE_DB_NAME,
					m_contentVal,Common.DB_ADAPTER.generateWhereClause(new String[]{"ReportId"},
                            "AND"),new String[]{String.valueOf(pReportId)});
			Common.SQLITE_DATABASE.setTransactionSuccessful();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in updateUserData()", 00, p_e);
		} finally {
			Common.endTransaction();
		}
	}


    /**
     * Marks all reports status as inactive
     * @throws CustomException
     */
    public void markAllReportStatusAsInactive() throws CustomException {
        final String TABLE_DB_NAME = "Reports";
        ContentValues m_contentVal;
        try {
            Common.SQLITE_DATABASE.beginTransaction();
            m_contentVal = new ContentValues();
            m_contentVal.put("Status",DBConstant.TBL_REPORTS_STATUS_INACTIVE);
            Common.SQLITE_DATABASE.update(TABLE_DB_NAME,
                    m_contentVal,null,null);
            Common.SQLITE_DATABASE.setTransactionSuccessful();
        } catch (Throwable p_e) {
            CustomLogHandler.printErrorlog(p_e);
            throw new CustomException("error in updateUserData()", 00, p_e);
        } finally {
            Common.endTransaction();
        }
    }

    /**
     * Marks all reports status as active
     * @throws CustomException
     */
    public void markAllReportStatusAsActive() throws CustomException {
        final String TABLE_DB_NAME = "Reports";
        ContentValues m_contentVal;
        try {
            Common.SQLITE_DATABASE.beginTransaction();
            m_contentVal = new ContentValues();
            m_contentVal.put("Status",DBConstant.TBL_REPORTS_STATUS_ACTIVE);
            Common.SQLITE_DATABASE.update(TABLE_DB_NAME,
                    m_contentVal,null,null);
            Common.SQLITE_DATABASE.setTransactionSuccessful();
        } catch (Throwable p_e) {
            CustomLogHandler.printErrorlog(p_e);
            throw new CustomException("error in updateUserData()", 00, p_e);
        } finally {
            Common.endTransaction();
        }
    }
	/**
	 * This function is used to delete Reports data.
	 * 
	 * @param p_whereClauses is the where clause condition fields.
	 * @param p_whereArgs is the where clause condition values.
	 * @throws CustomException
	 */
	public void deleteReportsData(String[] p_whereClauses, String[] p_whereArgs) throws CustomException {
		final String TABLE_DB_NAME = "Reports";
		try {
			Common.SQLITE_DATABASE.delete(TABLE_DB_NAME, Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"), p_whereArgs);
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in deleteUserData() function ",00, p_e);
		}
	}
	
	/**
	 * This function is used to  delete  all the data from Reports table.
	 * 
	 * @throws CustomException
	 */
	public void deleteAllReportsData() throws CustomException {
		final String TABLE_DB_NAME = "Reports";
		try {
			Common.SQLITE_DATABASE.delete(TABLE_DB_NAME, null, null);
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException(
					"error in deleteAllUsersData() function ", 00, p_e);
		}
	}

    public boolean reportIsActive(int pReportId) {
        boolean misActive = false;

        try {
            String selectQuery = "SELECT Status FROM Reports WHERE ReportId=" + pReportId;
            Cursor m_cursor = Common.SQLITE_DATABASE.rawQuery(selectQuery, null);

            if (m_cursor != null) {
                if(m_cursor.moveToNext()) {
                    if(m_cursor.getInt(m_cursor.getColumnIndex("Status"))==DBConstant.TBL_REPORTS_STATUS_ACTIVE) {
                        misActive = true;
                    }
                }

                m_cursor.close();
            }
        } catch (Throwable p_e) {
            CustomLogHandler.printErrorlog(p_e);
        }

        return misActive;
    }

}
