/*
 * A read-only holder with no setters; its capitalized field names follow the keys of the reply.
 */
package com.dordato.sampark.vo;

/** The user that GetLogin returns. */
public class SignUpVo {

	private int UserID;
	private String FullName;
	private String Mobile;
	private String Title;

	public int getUserID() {
		return UserID;
	}

	public String getFullName() {
		return FullName;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getTitle() {
		return Title;
	}
}
