/*
 * Plain bean for one event: a type code and four value fields, each with a getter and setter. It
 * holds no logic, so which fields matter for a given type rests with the code that posts the event
 * and the code that reads it.
 */
package com.prirozo.conference.util;

/**
 * Event posted to subscribers through EventBus: type 2 subtitles, 3 first join, 7 view state.
 */
public class MessageEvent {

	private int type;

	private boolean bShow;

	private String strText;

	private boolean frist;

	private int layType;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isbShow() {
		return bShow;
	}

	public void setbShow(boolean bShow) {
		this.bShow = bShow;
	}

	public String getStrText() {
		return strText;
	}

	public void setStrText(String strText) {
		this.strText = strText;
	}

	public boolean isFrist() {
		return frist;
	}

	public void setFrist(boolean frist) {
		this.frist = frist;
	}

	public int getLayType() {
		return layType;
	}

	public void setLayType(int layType) {
		this.layType = layType;
	}
}
