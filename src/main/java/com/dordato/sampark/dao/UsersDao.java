package com.dordato.sampark.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.vo.UsersVo;

import java.util.ArrayList;

public class UsersDao {
	/**
	 * Method to get Users Data
	 * 
	 * @param p_selectedFields
	 * @param p_whereClauses
	 * @param p_whereArgs
	 * @param p_groupByFields
	 * @param p_havingFields
	 * @param orderByFields
	 * @return list of users, or null if the query returned no cursor
	 * @throws CustomException
	 */
	public ArrayList<UsersVo> getUsersData(String[] p_selectedFields, String[] p_whereClauses,
			String[] p_whereArgs, String p_groupByFields, String p_havingFields, String orderByFields)
			throws CustomException {
		ArrayList<UsersVo> m_usersVos = null;
		Cursor m_cursor = null;
		try {
			m_cursor = Common.SQLITE_DATABASE.query("Users", p_selectedFields,
					Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"),
					p_whereArgs, p_groupByFields, p_havingFields, orderByFields);
			if (m_cursor != null) {
				m_usersVos = new ArrayList<UsersVo>();
				while (m_cursor.moveToNext()) {
					// setting the values in Users vo
					UsersVo m_usersVo = new UsersVo();
					m_usersVo.setUserId(m_cursor.getInt(m_cursor.getColumnIndex("UserId")));
					m_usersVo.setTitle(m_cursor.getString(m_cursor.getColumnIndex("Title")));
					m_usersVo.setFullName(m_cursor.getString(m_cursor.getColumnIndex("FullName")));
					m_usersVo.setPassword(m_cursor.getString(m_cursor.getColumnIndex("Password")));
					m_usersVo.setMobile(m_cursor.getString(m_cursor.getColumnIndex("Mobile")));
					m_usersVo.setUsername(m_cursor.getString(m_cursor.getColumnIndex("UserName")));


					m_usersVos.add(m_usersVo);
				}
			}
		} catch (Throwable e) {
			// Logging the error
			CustomLogHandler.printErrorlog(e);
			// throwing customized exception
			throw new CustomException("error in getUsersData() function ", 0, e);
		} finally {
			if (m_cursor != null)
				m_cursor.close();
		}
		return m_usersVos;
	}

	/**
	 * Method used to save Users data in .db file
	 * 
	 * @param p_userVo
	 * @throws CustomException
	 */
	public long insertUserData(UsersVo p_userVo) throws CustomException {
		try {
			long m_isInserted;
			Common.SQLITE_DATABASE.beginTransaction();

			// make content vals
			ContentValues m_contentVal = new ContentValues();
			m_contentVal.put("UserId", p_userVo.getUserId());
			m_contentVal.put("Title", p_userVo.getTitle());
			m_contentVal.put("FullName", p_userVo.getFullName());
			m_contentVal.put("Password", p_userVo.getPassword());
			m_contentVal.put("Mobile", p_userVo.getMobile());
			m_contentVal.put("UserName", p_userVo.getUsername());

			m_isInserted = Common.SQLITE_DATABASE.insert("Users", null,
					m_contentVal);

			Common.SQLITE_DATABASE.setTransactionSuccessful();


			return m_isInserted;
		} catch (Throwable p_e) {
			// Logging the error
			CustomLogHandler.printErrorlog(p_e);
			// throwing customized exception
			throw new CustomException("error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ", 0,
					p_e);
		} finally {
			Common.endTransaction();
		}
	}

	/**
	 * Method used to save Users data in .db file
	 * 
	 * @param p_usersVo
	 * @throws CustomException
	 */
	public void insertUsersData(ArrayList<UsersVo> p_usersVo) throws CustomException {
		SQLiteStatement m_preStatement = null;
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			//for database table user table insertion query
			String m_insertQuery = "INSERT INTO Users(UserId , Title , FullName , Password , Mobile , UserName) VALUES (?,?,?,?,?,?)";
			m_preStatement = Common.SQLITE_DATABASE.compileStatement(m_insertQuery);

			for (UsersVo m_userVo : p_usersVo) {
				// one by one inserting the users_vo values into data base
				String[] m_values = new String[]{String.valueOf(m_userVo.getUserId()),
						m_userVo.getTitle(), m_userVo.getFullName(),
						m_userVo.getPassword(), m_userVo.getMobile(),
						m_userVo.getUsername()};

				for (int i = 0; i < m_values.length; i++) {
					// accommodating the values one by one in the query
					DatabaseUtils.bindObjectToProgram(m_preStatement, i + 1, m_values[i]);
				}
				// executing the query
				m_preStatement.execute();
			}
			Common.SQLITE_DATABASE.setTransactionSuccessful();
			m_preStatement.clearBindings();
		} catch (Throwable p_e) {
			// Logging the error
			CustomLogHandler.printErrorlog(p_e);
			// throwing customized exception
			throw new CustomException("error in insertUsersData() function ", 0, p_e);
		} finally {
			if (m_preStatement != null)
				m_preStatement.close();
			Common.endTransaction();
		}
	}

	/**
	 * Function to update the user Details in .DB
	 * 
	 * @param p_userVo
	 * @param p_whereClauses
	 * @param p_whereArgs
	 * @throws CustomException
	 */
	public void updateUserData(UsersVo p_userVo, String[] p_whereClauses, String[] p_whereArgs)
			throws CustomException {
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			// make content vals
			ContentValues m_contentVal = new ContentValues();
			m_contentVal.put("UserId", p_userVo.getUserId());
			m_contentVal.put("Title", p_userVo.getTitle());
			m_contentVal.put("FullName", p_userVo.getFullName());
			m_contentVal.put("Password", p_userVo.getPassword());
			m_contentVal.put("Mobile", p_userVo.getMobile());
			m_contentVal.put("UserName", p_userVo.getUsername());

			Common.SQLITE_DATABASE.update("Users", m_contentVal,
					Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"),
					p_whereArgs);
			Common.SQLITE_DATABASE.setTransactionSuccessful();
		} catch (Throwable p_e) {
			// Logging the error
			CustomLogHandler.printErrorlog(p_e);
			// throwing customized exception
			throw new CustomException("error in updateUserData()", 0, p_e);
		} finally {
			Common.endTransaction();
		}
	}

	/**
	 * Function to delete the user data from .DB
	 * 
	 * @param p_whereClauses
	 * @param p_whereArgs
	 * @throws CustomException
	 */
	public void deleteUserData(String[] p_whereClauses, String[] p_whereArgs) throws CustomException {
		try {
			Common.SQLITE_DATABASE.delete("Users",
					Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"),
					p_whereArgs);
		} catch (Throwable p_e) {
			// Logging the error
			CustomLogHandler.printErrorlog(p_e);
			// throwing customized exception
			throw new CustomException("error in deleteUserData() function ", 0, p_e);
		}
	}

	/**
	 * Function to delete the user data from .DB
	 * 
	 * @throws CustomException
	 */
	public void deleteAllUsersData() throws CustomException {
		try {
			// deleting all users data
			Common.SQLITE_DATABASE.delete("Users", null, null);
		} catch (Throwable p_e) {
			// Logging the error
			CustomLogHandler.printErrorlog(p_e);
			// throwing customized exception
			throw new CustomException("error in deleteAllUsersData() function ", 0, p_e);
		}
	}

	/**
	 * Function used to check the existence of User in .DB
	 * 
	 */
	public boolean isUserExist() {
		Cursor m_cursor;
		boolean m_isExist = false;
		try {
			m_cursor = Common.SQLITE_DATABASE.query("Users", null, null, null, null,
					null, null);
			if (m_cursor != null) {
				if (m_cursor.getCount() > 0) {
					m_isExist = true;
				}
				m_cursor.close();
			}
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
		return m_isExist;
	}

	/**
	 * Function used to get Logged in User Id
	 */

	public int getUserId() {
		Cursor m_cursor;
		int m_userId = 0;
		try {
			m_cursor = Common.SQLITE_DATABASE.query("Users", null, null, null, null,
					null, null);
			if (m_cursor != null) {
				if (m_cursor.moveToNext()) {
					m_userId = m_cursor.getInt(m_cursor.getColumnIndex("UserId"));
				}
			}
			if (m_cursor != null)
				m_cursor.close();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
		return m_userId;
	}

	public String getUserName() {
		Cursor m_cursor;
		String m_userName = "";
		try {
			m_cursor = Common.SQLITE_DATABASE.query("Users", null, null, null, null,
					null, null);
			if (m_cursor != null) {
				if (m_cursor.moveToNext()) {
					m_userName = m_cursor.getString(m_cursor.getColumnIndex("UserName"));
				}
			}
			if (m_cursor != null)
				m_cursor.close();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
		return m_userName;
	}

	/**
	 * Function used to get Logged in User Type
	 */
	public int getUserTypeId() {
		Cursor m_cursor;
		int m_userTypeId = 0;
		try {
			m_cursor = Common.SQLITE_DATABASE.query("Users", null, null, null, null,
					null, null);
			if (m_cursor != null) {
				if (m_cursor.moveToNext()) {
					m_userTypeId = m_cursor.getInt(m_cursor.getColumnIndex("Title"));
				}
			}
			if (m_cursor != null)
				m_cursor.close();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
		return m_userTypeId;
	}

	/**
	 * Function used to get Form Array from User Mobile Number
	 */
	public String getFormArray() {
		Cursor m_cursor;
		String m_formArray = null;
		try {
			m_cursor = Common.SQLITE_DATABASE.query("Users", null, null, null, null,
					null, null);
			if (m_cursor != null) {
				if (m_cursor.moveToNext()) {
					m_formArray = m_cursor.getString(m_cursor.getColumnIndex("Mobile"));
				}
			}
			if (m_cursor != null)
				m_cursor.close();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
		return m_formArray;
	}
}
