/*
 * The same management results as the engine reports them. It differs from ConfManageCommon only in
 * onJoinConf, which here also carries a conference id.
 */
package com.prirozo.conference.confmanage.callback;

/**
 * conference management callback, called by the engine
 */
public interface ConfManageCallback {

	void onLogin(int state);

	void onGetConfList(int state, String xml);

	void onScheduleConf(int state, String confid);

	void onJoinConf(int state, String confid, String confXml);

	void onSetSite(int state);

	void onUpdateUserDeviceInfo(int state);

	void onInviteAttendees(int state);

	void onGetConferenceInfo(int state, String xml);

	void onGetRecentInvitees(int state, String xml);

	void onGetConferenceCfg(int state, String xmlConfig);

	void onGetIMOrgniztion(int state, String xmlConfig);
}
