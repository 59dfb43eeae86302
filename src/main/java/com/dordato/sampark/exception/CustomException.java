package com.dordato.sampark.exception;

/** The application's exception: its message is what the screens show, its code one of ExceptionConstants. */
public class CustomException extends Exception
{
	private static final long serialVersionUID = 1L;

	/** The error code. */
	private int m_errorCode = ExceptionConstants.SYSTEM_ERROR_CODE;

	public CustomException(String p_message)
	{
		super(p_message);
	}

	public CustomException(String p_message, int p_errorCode)
	{
		super(p_message);
		m_errorCode = p_errorCode;
	}

	public CustomException(String p_message, int p_errorCode, Throwable p_cause)
	{
		super(p_message, p_cause);
		m_errorCode = p_errorCode;
	}

	public CustomException(String p_message, Throwable p_cause)
	{
		super(p_message, p_cause);
	}

	public int getErrorCode()
	{
		return m_errorCode;
	}
}
