/*
 * Callback told when deletion of unused media for an upload id completes.
 */
package com.dordato.sampark.common;

public interface DeleteUnusedMediaListener
{
	void onDeletionCompleted(String p_uploadId);
}
