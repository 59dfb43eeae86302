package com.dordato.sampark.vo;

/** The part every web service reply has: Status ("1" is success) and Message. */
public class BaseVo {

	private String Status;
	private String Message;

	public String getStatus() {
		return Status;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}
}
