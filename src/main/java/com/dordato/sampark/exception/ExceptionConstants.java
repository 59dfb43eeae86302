package com.dordato.sampark.exception;

/** Utility class for constants. */
public final class ExceptionConstants 
{
	
	/** The Constant CUSTOM_ERROR_CODE. */
	public static final int CUSTOM_ERROR_CODE = 2;
	
	/** The Constant SYSTEM_ERROR_CODE. */
	public static final int SYSTEM_ERROR_CODE = 1;

}
