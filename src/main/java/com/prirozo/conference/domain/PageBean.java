/*
 * Plain bean for one document page: its document and page ids, its width and height, raw bytes and
 * a length.
 */
package com.prirozo.conference.domain;

public class PageBean {

	private int docID;

	private int pageID;

	private int width;

	private int height;

	/**
	 * The setter stores the array it is given and the getter returns that same array, so changes
	 * made through either one show in the bean.
	 */
	private byte[] rawDate;

	/**
	 * Kept apart from the array, so nothing here makes it equal rawDate.length.
	 */
	private int length;

	public int getDocID() {
		return docID;
	}

	public void setDocID(int docID) {
		this.docID = docID;
	}

	public int getPageID() {
		return pageID;
	}

	public void setPageID(int pageID) {
		this.pageID = pageID;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public byte[] getRawDate() {
		return rawDate;
	}

	public void setRawDate(byte[] rawDate) {
		this.rawDate = rawDate;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
