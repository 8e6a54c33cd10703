/*
 * File events for the UI: download and update results and states keyed by file id, a deletion, and
 * a new update file given with its name, hash, URL, size and ids.
 */
package com.prirozo.conference.file;

/**
 * file events for the UI
 */
public interface FileCommon {

	void onDownLoadFile(int ID, int state, int InforLen);

	void onDownLoadState(int ID, int state);

	void onUpdateFile(int ID, int state, int InforLen);

	void onUpdateState(int ID, int state);

	void onDeleteFile(int ID);

	void onNewUpdateFile(String name, String sha1, String url, int size, String update, String category, int screenid, int id, int classid);
}
