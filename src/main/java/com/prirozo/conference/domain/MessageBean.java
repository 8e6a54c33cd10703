/*
 * One chat message: the sender's name, the date text, the body, whether it is public, whether it
 * came in, and the sender's uid. ChatCommonImpl posts the whole bean in a message's obj and puts
 * getUid in arg1, so the UI gets the uid without unwrapping the bean.
 */
package com.prirozo.conference.domain;

/**
 * One chat message
 */
public class MessageBean {

	private String username;

	private String date;

	private String message;

	private boolean isPublic;

	/** true for a message that came in */
	private boolean comeMeg;

	private int uid;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public boolean isComeMeg() {
		return comeMeg;
	}

	public void setComeMeg(boolean comeMeg) {
		this.comeMeg = comeMeg;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
