package com.dordato.sampark.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.GramPanchayatVo;

import java.util.ArrayList;

public class GramPanchayatDao {
	
	private GramPanchayatVo getGramPanchayatVo(Cursor p_cursor)
	{
		GramPanchayatVo m_gramPanchayatVo = new GramPanchayatVo();
		
		m_gramPanchayatVo.setGramPanchayatId(p_cursor.getInt(p_cursor.getColumnIndex("GramPanchayatId")));
		m_gramPanchayatVo.setGramPanchayatName(p_cursor.getString(p_cursor.getColumnIndex("GramPanchayatName")));
		return m_gramPanchayatVo;	
		
	}
	
	private ContentValues getContentValues(GramPanchayatVo p_gramPanchayatVo)
	{
		ContentValues m_contentVal = new ContentValues();
		m_contentVal.put("GramPanchayatId", p_gramPanchayatVo.getGramPanchayatId());
		m_contentVal.put("GramPanchayatName", p_gramPanchayatVo.getGramPanchayatName());
		return m_contentVal;
		
	}
	
	/**
	 * To get the GramPanchayat from db based on the arguments passed
	 * @param p_selectedFields : String Array of the fields to be returned
	 * @param p_whereClauses : String Array of the fieldnames containing the values and
	 * 							the operator they u=need to be equated
	 * @param p_whereArgs : Where parameters
	 * @param p_groupByFields : Group By fields
	 * @param p_havingFields : Having fields
	 * @param p_orderByFields : Order By Field
	 * @return : ArrayList of GramPanchayatVo
	 * @throws CustomException
	 */
	public ArrayList<GramPanchayatVo> getGramPanchayatData(String[] p_selectedFields, String[] p_whereClauses,
			String[] p_whereArgs, String p_groupByFields, String p_havingFields, String p_orderByFields)throws CustomException {
	ArrayList<GramPanchayatVo> m_gramPanchayatVos = null;
		Cursor m_cursor = null;
		
		try
		{
			//Fetch the details from sqlite DB
			m_cursor = Common.SQLITE_DATABASE.query("GramPanchayat", p_selectedFields,
					  Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"),
					  p_whereArgs,p_groupByFields,p_havingFields,p_orderByFields);
			
			if (m_cursor!=null)
			{
				m_gramPanchayatVos = new ArrayList<GramPanchayatVo>();
				while(m_cursor.moveToNext())
				{ 
					 GramPanchayatVo m_gramPanchayatVo = getGramPanchayatVo(m_cursor);
					m_gramPanchayatVos.add(m_gramPanchayatVo);
				}
			}
		}catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException(
					"error in getGramPanchayatData() function ", 0, e);
		}
		finally {
			if (m_cursor != null)
				m_cursor.close();
		}

			return m_gramPanchayatVos;
	}
	
	
	
	public String getGramPanchayatNameFromGramPanchayatId(String gramPanchayatServerId) {
		String gramPanchayatName="";
		Cursor cursor = null;
		try {
		    String selectQuery = "SELECT " + "GramPanchayatName"
		            + " FROM " + "GramPanchayat" + " WHERE " + "GramPanchayatId" + "=?";
		    cursor = Common.SQLITE_DATABASE.rawQuery(selectQuery, new String[]{gramPanchayatServerId});
		    if (cursor.moveToFirst())
		    	gramPanchayatName = cursor.getString(cursor.getColumnIndex("GramPanchayatName"));
		} catch (Exception p_e) {
			CustomLogHandler.printErrorlog(p_e);

		}
		finally {
			if (cursor != null)
				cursor.close();
		}
		return gramPanchayatName;
	}

	public String getGramPanchayatIdFromGramPanchayatName(String gramPanchayatName) {
		String gramPanchayatId="";
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT " + "GramPanchayatId"
					+ " FROM " + "GramPanchayat" + " WHERE " + "GramPanchayatName" + "=?";
			cursor = Common.SQLITE_DATABASE.rawQuery(selectQuery, new String[]{gramPanchayatName});
			if (cursor.moveToFirst())
				gramPanchayatId = cursor.getString(cursor.getColumnIndex("GramPanchayatId"));
		} catch (Exception p_e) {
			CustomLogHandler.printErrorlog(p_e);

		}
		finally {
			if (cursor != null)
				cursor.close();
		}
		return gramPanchayatId;
	}
	/**
	 * To set the GramPanchayat details in DB
	 * @param p_gramPanchayatVo : GramPanchayatVo containing the values
	 * @throws CustomException
	 */
	public long insertGramPanchayatData(GramPanchayatVo p_gramPanchayatVo) throws CustomException
	{
		
		try {
			Common.SQLITE_DATABASE.beginTransaction();
				
			long m_isInserted = Common.SQLITE_DATABASE.insert("GramPanchayat",
					null,
					getContentValues(p_gramPanchayatVo));
			
			Common.SQLITE_DATABASE.setTransactionSuccessful();
			
			return m_isInserted;
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException(
					"error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ", 0, p_e);
		}
		finally {
			Common.endTransaction();
		}
		
	}
	
	public void insertGramPanchayatData(ArrayList<GramPanchayatVo> p_gramPanchayatVo) throws CustomException
	{
		SQLiteStatement m_preStatement = null;
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			String m_insertQuery = "INSERT INTO "+"GramPanchayat"+"("
					+"GramPanchayatId"+","
					+"GramPanchayatName"+") "
					+"VALUES (?,?)";
			m_preStatement = Common.SQLITE_DATABASE.compileStatement(m_insertQuery);
			for (GramPanchayatVo m_gramPanchayatVo : p_gramPanchayatVo) {
				int i = 0;
				String[] m_values = {String.valueOf(m_gramPanchayatVo.getGramPanchayatId()),
									 CommonUtil.replaceNullWithBlank(m_gramPanchayatVo.getGramPanchayatName())};

				for ( ; i < m_values.length; i++) {
					m_preStatement.bindString(i+1, m_values[i]);
				}				
				m_preStatement.execute();
			}
			Common.SQLITE_DATABASE.setTransactionSuccessful();
			m_preStatement.clearBindings();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException(
					"error in insertGramPanchayatData() function ", 0, p_e);
		}
		finally {
			if (m_preStatement != null)
				m_preStatement.close();
			Common.endTransaction();
		}
	}

	/**
	 * To update the GramPanchayat details in DB
	 * @param p_gramPanchayatVo : GramPanchayatVo containing the values
	 * @param p_whereClauses : String Array of the fieldnames containing the values and
	 * 							the operator they u=need to be equated
	 * @param p_whereArgs : Where parameters
	 * @throws CustomException
	 */

	 public void updateGramPanchayatData(GramPanchayatVo p_gramPanchayatVo,
			 String[] p_whereClauses, String[] p_whereArgs
			  ) throws CustomException
	 {
		
		try {
			Common.SQLITE_DATABASE.beginTransaction();
			
			Common.SQLITE_DATABASE.update("GramPanchayat", getContentValues(p_gramPanchayatVo),
					  Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"),
					  p_whereArgs);
			
			Common.SQLITE_DATABASE.setTransactionSuccessful();
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in updateGramPanchayatData()", 0, p_e);
		}
		finally {
			Common.endTransaction();
		}

		
	}
	 
		/**
	 * To delete the GramPanchayat details in DB
	 * @param p_whereClauses : String Array of the fieldnames containing the values and
	 * 							the operator they u=need to be equated
	 * @param p_whereArgs : Where parameters
	 * @throws CustomException
	 */

	 public void deleteGramPanchayatData(
			 String[] p_whereClauses, String[] p_whereArgs
			  ) throws CustomException
	 {
		
		try {
			Common.SQLITE_DATABASE.delete("GramPanchayat",
					  Common.DB_ADAPTER.generateWhereClause(p_whereClauses, "AND"),
					  p_whereArgs);
			
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException("error in deleteGramPanchayatData() function ", 0, p_e);
		}

		
	}
	 /**
		 * To delete All the GramPanchayat details in DB
		 * @throws CustomException
		 */

		 public void deleteAllGramPanchayatData() throws CustomException
		 {
			
			try {
				Common.SQLITE_DATABASE.delete("GramPanchayat",
						  null,
						  null);
				
			} catch (Throwable p_e) {
				CustomLogHandler.printErrorlog(p_e);
				throw new CustomException("error in deleteAllGramPanchayatData() function ", 0, p_e);
			}

			
		}

		 
		public boolean isGramPanchayatExist() {
		boolean m_isExist =false;
		try {
			
			String selectQuery = "SELECT COUNT("
					+ "GramPanchayatName" 
					+ ") FROM "
					+ "GramPanchayat";

			Cursor m_cursor = Common.SQLITE_DATABASE

			.rawQuery(selectQuery, null);

			if (m_cursor != null)

			{
				if (m_cursor.moveToNext()) {
					if(m_cursor.getInt(0)>0)
					m_isExist = true;
				}
				m_cursor.close();
			

			}
		}
		catch (Throwable e) {

			CustomLogHandler.printErrorlog(e);

		}

		return m_isExist;

		}
}
