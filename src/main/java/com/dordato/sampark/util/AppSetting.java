package com.dordato.sampark.util;

import android.content.Context;

import com.dordato.sampark.common.Constants;

public class AppSetting {

	private static int m_shPrefMode = Context.MODE_PRIVATE;
	private static String m_appSharedPrefName = "DEMO";

	/**
	 * setSharedPreference method will set the values for the Shared Preference
	 * 
	 * @param p_context
	 * @param p_mode -
	 *            Shared Preference Mode
	 */
	private static void setSharedPreference(Context p_context, int p_mode) {
		// set m_shPrefMode
		m_shPrefMode = p_mode;
		// set sharedPreference object
		if (Constants.m_sharedPreference == null) {
			Constants.m_sharedPreference = p_context.getSharedPreferences(
					m_appSharedPrefName, m_shPrefMode);
		}
	}

	/**
	 * setEditor method would set the private Editor object
	 * 
	 * @param p_context
	 */
	private static void setEditor(Context p_context) {
		setSharedPreference(p_context, m_shPrefMode);
		if (Constants.m_sharedPrefEditor == null) {
			Constants.m_sharedPrefEditor = Constants.m_sharedPreference.edit();
		}
	}

	/**
	 * setStringSharedPref method will put the String key value in shared
	 * preference hash table
	 * 
	 * @param p_context
	 * @param p_spKey
	 * @param p_spValue
	 */
	public static void setStringSharedPref(Context p_context, String p_spKey,
			String p_spValue) {
		setEditor(p_context);
		Constants.m_sharedPrefEditor.putString(p_spKey, p_spValue);
		// apply changes
		Constants.m_sharedPrefEditor.commit();
	}
	
	public static void clearSharedPref(Context p_context) {
        setEditor(p_context);
        Constants.m_sharedPrefEditor.clear();
        // apply changes
        Constants.m_sharedPrefEditor.commit();
    }

	/**
	 * getStringSharedPref method will get String Key value from shared
	 * preference hashtable
	 * 
	 * @param p_context
	 * @param p_spKey
	 * @param p_defaultVal
	 * @return
	 */
	public static String getStringSharedPref(Context p_context, String p_spKey,
			String p_defaultVal) {
		setSharedPreference(p_context, m_shPrefMode);
		return Constants.m_sharedPreference.getString(p_spKey, p_defaultVal);
	}

	/**
	 * setIntSharedPref method will put the int key value in shared
	 * preference hash table
	 * 
	 * @param p_context
	 * @param p_spKey
	 * @param p_spValue
	 */
	public static void setIntSharedPref(Context p_context, String p_spKey,
			int p_spValue) {
		setEditor(p_context);
		Constants.m_sharedPrefEditor.putInt(p_spKey, p_spValue);
		// apply changes
		Constants.m_sharedPrefEditor.commit();
	}

	/**
	 * getIntSharedPref method will get int Key value from shared preference
	 * hashtable
	 * 
	 * @param p_context
	 * @param p_spKey
	 * @param p_defaultVal
	 * @return
	 */
	public static int getIntSharedPref(Context p_context, String p_spKey,
			int p_defaultVal) {
		setSharedPreference(p_context, m_shPrefMode);
		return Constants.m_sharedPreference.getInt(p_spKey, p_defaultVal);
	}

	/**
	 * setBooleanSharedPref method will put boolean key value into shared
	 * preference hash table
	 * 
	 * @param p_context
	 * @param p_spKey
	 * @param p_spValue
	 */
	public static void setBooleanSharedPref(Context p_context, String p_spKey,
			boolean p_spValue) {
		setEditor(p_context);
		Constants.m_sharedPrefEditor.putBoolean(p_spKey, p_spValue);
		// apply changes
		Constants.m_sharedPrefEditor.commit();
	}

	/**
	 * getBooleanSharedPref method will get boolean Key value from shared
	 * preference hashtable
	 * 
	 * @param p_context
	 * @param p_spKey
	 * @param p_defaultVal
	 * @return
	 */
	public static boolean getBooleanSharedPref(Context p_context,
			String p_spKey, boolean p_defaultVal) {
		setSharedPreference(p_context, m_shPrefMode);
		return Constants.m_sharedPreference.getBoolean(p_spKey, p_defaultVal);
	}

	/**
	 * setFloatSharedPref method will put float key value into shared preference
	 * hash table
	 * 
	 * @param p_context
	 * @param p_spKey
	 * @param p_spValue
	 */
	public static void setFloatSharedPref(Context p_context, String p_spKey,
			float p_spValue) {
		setEditor(p_context);
		Constants.m_sharedPrefEditor.putFloat(p_spKey, p_spValue);
		// apply changes
		Constants.m_sharedPrefEditor.commit();
	}

	/**
	 * getFloatSharedPref method will get float Key value from shared preference
	 * hashtable
	 * 
	 * @param p_context
	 * @param p_spKey
	 * @param p_defaultVal
	 * @return
	 */
	public static float getFloatSharedPref(Context p_context, String p_spKey,
			float p_defaultVal) {
		setSharedPreference(p_context, m_shPrefMode);
		return Constants.m_sharedPreference.getFloat(p_spKey, p_defaultVal);
	}

	/**
	 * setLongSharedPref method will put long key value into shared preference
	 * hash table
	 * 
	 * @param p_context
	 * @param p_spKey
	 * @param p_spValue
	 */
	public static void setLongSharedPref(Context p_context, String p_spKey,
			long p_spValue) {
		setEditor(p_context);
		Constants.m_sharedPrefEditor.putLong(p_spKey, p_spValue);
		// apply changes
		Constants.m_sharedPrefEditor.commit();
	}

	/**
	 * getLongSharedPref method will get long Key value from shared preference
	 * hashtable
	 * 
	 * @param p_context
	 * @param p_spKey
	 * @param p_defaultVal
	 * @return
	 */
	public static long getLongSharedPref(Context p_context, String p_spKey,
			long p_defaultVal) {
		setSharedPreference(p_context, m_shPrefMode);
		return Constants.m_sharedPreference.getLong(p_spKey, p_defaultVal);
	}

	/**
	 * getAppSharedPrefName method to get App shared preference name
	 * 
	 * @return
	 */
	public static String getAppSharedPrefName() {
		return m_appSharedPrefName;
	}

	/**
	 * setAppSharedPrefName method to set App shared preference name
	 * 
	 * @param p_appSharedPrefName
	 */
	public static void setAppSharedPrefName(String p_appSharedPrefName) {
		AppSetting.m_appSharedPrefName = p_appSharedPrefName;
		// the cached preference and editor belong to the old name
		Constants.m_sharedPreference = null;
		Constants.m_sharedPrefEditor = null;
	}

}
