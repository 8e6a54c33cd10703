/*
 * Keeps a list of DocBean entries; in the code shown only clearDocs touches it, and it empties the
 * list.
 */
package com.prirozo.conference.common.impl;

import com.prirozo.conference.domain.DocBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The conference's shared documents
 */
public class DocCommonImpl extends BaseCommon {
	private List<DocBean> docList = new ArrayList<DocBean>();

	public void clearDocs() {
		docList.clear();
	}
}
