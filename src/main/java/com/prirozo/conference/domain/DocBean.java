/*
 * Title and page count of one shared document, the entry type that DocCommonImpl keeps in its
 * list.
 */
package com.prirozo.conference.domain;

public class DocBean {

	private String title;

	private int pageCount;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
