/*
 * Receives dialog button results keyed by the request code the dialog was shown with; the String
 * overload of onPositiveButtonClicked carries a path string instead of a code.
 */
package com.dordato.sampark.common;

/**
 * Interface class for simple dialog listener
 * 
 * 
 */
public interface ISimpleDialogListener
{
	void onPositiveButtonClicked(int pRequestCode);

	void onNeutralButtonClicked(int pRequestCode);
	
	void onNegativeButtonClicked(int pRequestCode);

	void onCancelled(int pRequestCode);
	
	void onPositiveButtonClicked(String pFullImagePath);
}
