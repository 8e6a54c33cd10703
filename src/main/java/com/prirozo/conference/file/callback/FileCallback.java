/*
 * The engine's file events. They match FileCommon method for method, except that each one returns
 * an int to the engine.
 */
package com.prirozo.conference.file.callback;

/**
 * file callback, called by the engine
 */
public interface FileCallback {

	int onDownLoadFile(int ID, int state, int InforLen);

	int onDownLoadState(int ID, int state);

	int onUpdateFile(int ID, int state, int InforLen);

	int onUpdateState(int ID, int state);

	int onDeleteFile(int ID);

	int onNewUpdateFile(String name, String sha1, String url, int size, String update, String category, int screenid, int id, int classid);
}
