/*
 * Receives file events (download, download state, update, update state, delete and new-file
 * notices) and passes each one, arguments unchanged, to the file common from CommonFactory. If no
 * file common is present, the event is dropped. Every method returns 0 whether or not it passed
 * the event on.
 */
package com.prirozo.conference.file.callback;

import com.prirozo.conference.common.CommonFactory;

import org.apache.log4j.Logger;

public class FileCallbackImpl implements FileCallback {
	
	private Logger log = Logger.getLogger(getClass().getName());
	
	@Override
	public int onDownLoadFile(int ID, int state, int InforLen)
	{
		// getFileCommon is called twice, once for the null test and once to forward. While it
		// returns null, events are ignored instead of throwing.
		if(CommonFactory.getInstance().getFileCommon() != null) {
			CommonFactory.getInstance().getFileCommon().onDownLoadFile(ID, state, InforLen); 
		}
		
		return 0;
	}

	@Override
	public int onDownLoadState(int ID, int state)
	{
		if(CommonFactory.getInstance().getFileCommon() != null) {
			CommonFactory.getInstance().getFileCommon().onDownLoadState(ID, state); 
		}
		
		return 0;
	}

	@Override
	public int onUpdateFile(int ID, int state, int InforLen)
	{
		if(CommonFactory.getInstance().getFileCommon() != null) {
			CommonFactory.getInstance().getFileCommon().onUpdateFile(ID, state, InforLen); 
		}
		
		return 0;
	}

	@Override
	public int onUpdateState(int ID, int state)
	{
		if(CommonFactory.getInstance().getFileCommon() != null) {
			CommonFactory.getInstance().getFileCommon().onUpdateState(ID, state); 
		}
		
		return 0;
	}

	@Override
	public int onDeleteFile(int ID)
	{
		if(CommonFactory.getInstance().getFileCommon() != null) {
			CommonFactory.getInstance().getFileCommon().onDeleteFile(ID); 
		}
		
		return 0;
	}

	@Override
	public int onNewUpdateFile(String name, String sha1, String url, int size, String update, String category, int screenid, int id, int classid)
	{
		
		if(CommonFactory.getInstance().getFileCommon() != null) {
			CommonFactory.getInstance().getFileCommon().onNewUpdateFile(name, sha1, url, size, update, category, screenid, id, classid); 
		}
		
		return 0;
	}

}
