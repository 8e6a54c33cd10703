package com.prirozo.conference.domain;

public class ConfigBean {

	/** "0" when the login is valid */
	private String errorCode;

	/**
	 * Config sets "1" when the user name or conference number is empty.
	 */
	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
