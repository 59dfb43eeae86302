package com.dordato.sampark.vo;

/** The reply of GetDownload. */
public class DataBaseVo extends BaseVo {

	private DataVo Data;

	public DataVo getData() {
		return Data;
	}
}
