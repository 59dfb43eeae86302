/*
 * Data holds the returned users, alongside the inherited Status and Message.
 */
package com.dordato.sampark.vo;

import java.util.ArrayList;

/** The reply of GetLogin. */
public class SignUpDataVo extends BaseVo {

	private ArrayList<SignUpVo> Data;

	public ArrayList<SignUpVo> getData() {
		return Data;
	}
}
