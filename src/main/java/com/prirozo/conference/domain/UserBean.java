/*
 * One roster entry. UserCommonImpl matches entries by uid, replaces an entry whole on an update,
 * and changes only the role in place through setRole.
 */
package com.prirozo.conference.domain;

public class UserBean {

	private int uid;

	private String username;

	private int role;

	private int device;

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

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getDevice() {
		return device;
	}

	public void setDevice(int device) {
		this.device = device;
	}
}
