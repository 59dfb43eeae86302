package com.dordato.sampark.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.log.CustomLogHandler;

public class Common {
	// global reference to the DB adapter instance being used throughout the app
	public static DataBaseHelper DB_ADAPTER = null;
	// global reference to the SQLite database object instance being used
	// throughout the app
	public static SQLiteDatabase SQLITE_DATABASE = null;

	/**
	 * Method used to Check DB.
	 * 
	 * @param p_context
	 */
	public synchronized static void checkDB(Context p_context) {
		try {
			if (DB_ADAPTER == null) {
				DB_ADAPTER = new DataBaseHelper(p_context);
				SQLITE_DATABASE = DB_ADAPTER.openToWrite();
			}
			if (SQLITE_DATABASE == null) {
				SQLITE_DATABASE = DB_ADAPTER.openToWrite();
			}
		} catch (CustomException p_e) {
			// Logging the error
			CustomLogHandler.printErrorlog(p_e);
		} catch (NullPointerException p_e) {
			// Logging the error
			CustomLogHandler.printErrorlog(p_e);
		} catch (Exception p_e) {
			// Logging the error
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	/**
	 * Method used to end the transaction that a DAO began, whether its work succeeded or failed
	 */
	public static void endTransaction() {
		if (SQLITE_DATABASE != null && SQLITE_DATABASE.inTransaction()) {
			SQLITE_DATABASE.endTransaction();
		}
	}

	/**
	 * Method used to close database connection
	 */
	public synchronized static void closeDatabase() {
		try {
			if (DB_ADAPTER != null) {
				DB_ADAPTER.close();
			}
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
	}
}
