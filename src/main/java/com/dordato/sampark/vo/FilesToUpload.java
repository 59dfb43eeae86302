/*
 * Pairs a local File with the name it is to be uploaded under; the no-argument constructor leaves
 * both null until the setters run.
 */
package com.dordato.sampark.vo;

import java.io.File;

public class FilesToUpload {

	private File mFile;
	private String mUploadName;

	public FilesToUpload() {

	}

	public FilesToUpload(File pFile, String pUploadName) {
		mFile = pFile;
		mUploadName = pUploadName;
	}

	public final File getFile() {
		return mFile;
	}

	public final void setFile(File mFile) {
		this.mFile = mFile;
	}

	public final String getUploadName() {
		return mUploadName;
	}

	public final void setUploadName(String mUploadName) {
		this.mUploadName = mUploadName;
	}

}
