package com.dordato.sampark.log;

public class CustomLogHandler {

	private static int m_lineNumber;
	private static String m_className;
	private static String m_methodName;
	private static String m_fullClassName;

	private static void getErrorDetail(Throwable p_e) {
		m_fullClassName = p_e.getStackTrace()[0].getClassName();
		m_className = m_fullClassName.substring(m_fullClassName
				.lastIndexOf(".") + 1);
		m_methodName = p_e.getStackTrace()[0].getMethodName();
		m_lineNumber = p_e.getStackTrace()[0].getLineNumber();
	}

	/**
	 * printDebuglog method is the debug log hook; it does nothing
	 * 
	 * @param p_className
	 * @param p_message
	 */
	public static void printDebuglog(String p_className, String p_message) {
	}

	/**
	 * printInfolog method is the information log hook; it does nothing
	 * 
	 * @param p_className
	 * @param p_message
	 */
	public static void printInfolog(String p_className, String p_message) {
	}

	/**
	 * printErrorlog method is the error log hook; it does nothing
	 * 
	 * @param p_e
	 */
	public static void printErrorlog(Throwable p_e) {
	}
}
