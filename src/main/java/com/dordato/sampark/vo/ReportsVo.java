/*
 * Holds a report's int ID, its name and an int status; the name starts as null and the status as
 * 0, matching Java's defaults.
 */
package com.dordato.sampark.vo;

public class ReportsVo {
	private int m_reportId;
	private String m_reportName = null;
	private int m_status = 0;

	public int getReportId() {
		return m_reportId;
	}

	public void setReportId(int p_reportId) {
		this.m_reportId = p_reportId;
	}

	public String getReportName() {
		return m_reportName;
	}

	public void setReportName(String p_reportName) {
		this.m_reportName = p_reportName;
	}

	public int getStatus() {
		return m_status;
	}

	public void setStatus(int p_status) {
		this.m_status = p_status;
	}

}
