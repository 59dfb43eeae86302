/*
 * A plain mutable holder for one stored user, with a getter and a setter per column and no checks
 * of any value. The strings start as null and the id starts at 0 until they are set, so readers
 * should expect those values from a partly filled object.
 */
package com.dordato.sampark.vo;

/** A row of the Users table. */
public class UsersVo {
	private int m_userId;
	private String m_title = null;
	private String m_fullName = null;
	private String m_password = null;
	private String m_mobile = null;
	private String m_username = null;

	public int getUserId() {
		return m_userId;
	}

	public void setUserId(int p_userId) {
		this.m_userId = p_userId;
	}

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String p_title) {
		this.m_title = p_title;
	}

	public String getFullName() {
		return m_fullName;
	}

	public void setFullName(String p_fullName) {
		this.m_fullName = p_fullName;
	}

	public String getPassword() {
		return m_password;
	}

	public void setPassword(String p_password) {
		this.m_password = p_password;
	}

	public String getMobile() {
		return m_mobile;
	}

	public void setMobile(String p_mobile) {
		this.m_mobile = p_mobile;
	}

	public String getUsername() {
		return m_username;
	}

	public void setUsername(String p_username) {
		this.m_username = p_username;
	}
}
