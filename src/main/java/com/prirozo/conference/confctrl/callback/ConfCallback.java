/*
 * Conference-control events that the engine delivers. They cover leaving and joining, H.323
 * support and invitation replies, user removal, roster and role changes, privileges, recording
 * state and stop requests, phone invitation results, and calls. They also cover transparent data,
 * subtitles, first join, and the user's view state and layout. onConferenceSupportH323 and
 * onInviteH323Response each come as a short and a long overload.
 */
package com.prirozo.conference.confctrl.callback;

/**
 * Conference control callback, called by the engine
 */
public interface ConfCallback {

	void onConferenceLeave(int reason);

	void onJoinConference(int result);

	void onConferenceSupportH323(boolean bSupportH323, int on323Mode, int bSpeechH323, int nIP, int nPort, int nZone);

	void onConferenceSupportH323(boolean bSupportH323, int nOn323Mode);

	void onRemoveUser(int nRemoveAction, int uid);

	void onRosterUpdate(int action, int uid, String userName, int userRole);

	void onUserRole(int uid, int userRole);

	void onInviteH323Response(int jtype);

	void onInviteH323Response(int jtype, String usi, String ui, String isize);

	void onUpdateUserPriviledge(int iPrivilege, boolean priviledgeState);

	void onBeginRecordFailed(boolean isBegin);

	void onRecordNotify(boolean isBegin);

	void onInvitePhoneConfirm(String phoneNum, Boolean isSuccess);

	void onCallAtt(boolean bCallType, int nEntrpriseId, int nCallType);

	void onTransparentRecvData(byte[] data, int lenOfData);

	void onRecordStateResponse(int requestType, boolean recordState);

	void onRecordStopRequest(long srcUserID, long uid);

	void onSubtitles(boolean isChecked, String content);

	void onFirstJoin(boolean isFirst);

	void onUserViewState(int viewstate);

	void onUserLayout(int iLayoutId);

	void onAsPriviledge(boolean state);
}
