/*
 * Callback told when a backup has finished, passing the upload id it ran for.
 */
package com.dordato.sampark.common;

public interface BackUpListener
{
	void onBackUpCompleted(String p_uploadId);
}
