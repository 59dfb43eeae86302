package com.dordato.sampark.validation;

import android.widget.EditText;

import com.dordato.sampark.exception.CustomException;

/** Field checks of the login and sign-up forms. */
public class CustomValidator {

	/** Set when a check fails; the callers reset it before they validate. */
	public static boolean m_isError = false;

	/**
	 * An empty (trimmed) field gets the message as its error.
	 */
	public static void validateForEmptyValue(EditText p_editText, String p_message) throws CustomException {
		try {
			if (p_editText.getText().toString().trim().length() == 0) {
				p_editText.setError(p_message);
				m_isError = true;
			}
		} catch (Throwable p_e) {
			throw new CustomException("error in validateForEmptyValue()", 0, p_e);
		}
	}
}
