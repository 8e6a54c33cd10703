/*
 * Login data of one user: uid, user name and conference id. Config builds the engine's parameter
 * text from all three and requires the last two to be non-empty.
 */
package com.prirozo.conference.domain;

public class LoginBean {

	private int uid;

	private String username;

	private String confId;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getConfId() {
		return confId;
	}

	public void setConfId(String confId) {
		this.confId = confId;
	}
}
