/*
 * Turns each conference-management event into a handler message with a what code from 7001 to
 * 7011, in declaration order. arg2 is always 0. obj is null for the four events that carry only a
 * state.
 */
package com.prirozo.conference.common.impl;

import com.prirozo.conference.confmanage.ConfManageCommon;

/**
 * Conference management events for the UI: the state travels in arg1, the text in obj.
 */
public class ConfManageCommonImpl extends BaseCommon implements ConfManageCommon {

	@Override
	public void onLogin(int state) {
		send(7001, state, 0, null);
	}

	@Override
	public void onGetConfList(int state, String xml) {
		send(7002, state, 0, xml);
	}

	@Override
	public void onScheduleConf(int state, String confid) {
		send(7003, state, 0, confid);
	}

	@Override
	public void onJoinConf(int state, String confXml) {
		// Only the XML is forwarded; ConfManageCallback.onJoinConf also carries a conference id,
		// which this signature does not take.
		send(7004, state, 0, confXml);
	}

	@Override
	public void onSetSite(int state) {
		send(7005, state, 0, null);
	}

	@Override
	public void onUpdateUserDeviceInfo(int state) {
		send(7006, state, 0, null);
	}

	@Override
	public void onInviteAttendees(int state) {
		send(7007, state, 0, null);
	}

	@Override
	public void onGetConferenceInfo(int state, String xml) {
		send(7008, state, 0, xml);
	}

	@Override
	public void onGetRecentInvitees(int state, String xml) {
		send(7009, state, 0, xml);
	}

	@Override
	public void onGetConferenceCfg(int state, String xmlConfig) {
		send(7010, state, 0, xmlConfig);
	}

	@Override
	public void onGetIMOrgniztion(int state, String xmlConfig) {
		send(7011, state, 0, xmlConfig);
	}
}
