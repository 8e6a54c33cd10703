/*
 * Contract for conference control, with the calls that drive a conference and the on... events for
 * its results and notices side by side. The calls cover SDK init, joining, leaving with or without
 * keeping the SDK, logout, layout, local and cloud recording, phone invites, host and attendee
 * roles, and sending transparent user data. The events report init and join results, leaving,
 * reconnecting, recording outcomes and stop requests, privileges, invite confirmations, subtitles,
 * first join, and the user's layout and view state.
 */
package com.prirozo.conference.confctrl;

import com.prirozo.conference.domain.ConferenceBean;

/**
 * Conference control interface
 */
public interface ConferenceCommon {

	void onLeaveConference(int reason);

	void joinConference(String confId);

	void setLayout(int layoutType, int videoLayoutSize);

	void leaveConference();

	void leaveConferenceNotDestroySDK();

	void logout();

	void onReconnectServer(int result);

	void onJoinConference(int result);

	void initConfig(String param, ConferenceBean cb);

	void initSDK();

	void onInitSDK(int result);

	void closeConference();

	int beginRecord(boolean flag);

	void onBeginRecordSuc();

	void onBeginRecordFailed();

	void onEndRecordSuc();

	void onEndRecordFailed();

	void onRecordStopRequest(long srcUserID, long uid);

	void onAsPriviledge(boolean enabled);

	void cancelInvitePhone(String phone, int type);

	void invitePhones(String phone, int num, String displayName, int type);

	void onInvitePhoneConfirm(String phone, Boolean state);

	void onCallAtt(boolean isCallAtt, int nConfExt, int uid);

	void userRole2Host();

	void callReson(int reason, int uid);

	void userRole2Attendee();

	boolean isSupportSvc();

	void transparentSendUserData(String str);

	void onTransparentRecvData(int userType, byte[] bytes);

	boolean isSupportCloudRecord();

	void beginCloudRecord();

	/**
	 * Sits beside the no-argument beginCloudRecord; it passes layout, videoType, createPlayer and
	 * saveMedia as plain ints.
	 */
	void beginCloudRecord(int layout, int videoType, int createPlayer, int saveMedia);

	void stopCloudRecord();

	void setMeetingBox();

	void setMixVideo();

	boolean isCloudRecording();

	void onRecordStateResponse(int nRecordState, boolean bStart);

	void onSubtitles(boolean isShow, String text);

	void onFirstJoin(boolean bFirst);

	void getUserViewState(int layOutMode);

	void onUserLayout(int layOutMode);

	void onUserViewState(int userViewState);
}
