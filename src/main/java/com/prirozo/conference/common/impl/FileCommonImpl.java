package com.prirozo.conference.common.impl;

import com.prirozo.conference.file.FileCommon;

/**
 * File events for the UI: the file id travels in arg1, the state in arg2, any other value in obj.
 */
public class FileCommonImpl extends BaseCommon implements FileCommon {

	@Override
	public void onDownLoadFile(int ID, int state, int InforLen) {
		// InforLen is boxed into obj, so the UI reads it as an Integer.
		send(6001, ID, state, InforLen);
	}

	@Override
	public void onDownLoadState(int ID, int state) {
		send(6002, ID, state, null);
	}

	@Override
	public void onUpdateFile(int ID, int state, int InforLen) {
		send(6003, ID, state, InforLen);
	}

	@Override
	public void onUpdateState(int ID, int state) {
		send(6004, ID, state, null);
	}

	@Override
	public void onDeleteFile(int ID) {
		send(6005, ID, 0, null);
	}

	@Override
	public void onNewUpdateFile(String name, String sha1, String url, int size, String update, String category, int screenid, int id, int classid) {
		// The nine values travel as an Object array in argument order, ints boxed; id also goes in
		// arg1.
		send(6006, id, 0, new Object[]{name, sha1, url, size, update, category, screenid, id, classid});
	}
}
