// Stand-in for the native conference engine's control interface (the maker's native library, not to be had):
// it records every call with its arguments in calls and answers as the engine would, through the CallbackManager given to confInit.
package com.prirozo.conference.confctrl.jni;

import com.prirozo.conference.callback.CallbackManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfCtrlJni {

	/** Every call made so far: the method name, then its arguments as given. */
	public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());

	/** The id that getSelfID answers. */
	public static int selfId;

	/** The callbacks given to confInit. */
	public static CallbackManager callbackManager;

	private static void record(Object... call) {
		calls.add(call);
	}

	public static void confInit(CallbackManager callback, byte[] config, int length) {
		record("confInit", callback, config, length);
		callbackManager = callback;
	}

	public static void joinConf(byte[] config, int length) {
		record("joinConf", config, length);
		if (callbackManager != null)
			callbackManager.getConfCallback().onJoinConference(0);
	}

	public static void leaveConf() {
		record("leaveConf");
		leave();
	}

	public static void closeConference() {
		record("closeConference");
		leave();
	}

	private static void leave() {
		if (callbackManager != null)
			callbackManager.getConfCallback().onConferenceLeave(0);
	}

	public static void confExit(byte[] leaveType, int length) {
		record("confExit", leaveType, length);
	}

	public static int getSelfID() {
		record("getSelfID");
		return selfId;
	}

	public static void setLayout(int paneId, int layout) {
		record("setLayout", paneId, layout);
	}

	public static void setLogPath(String logPath) {
		record("setLogPath", logPath);
	}

	public static void kickUser(int uid) {
		record("kickUser", uid);
	}

	public static void setUserName(int uid, byte[] name, int length) {
		record("setUserName", uid, name, length);
	}

	public static int beginRecord(boolean recordFlag) {
		record("beginRecord", recordFlag);
		return 0;
	}

	public static void cancelInvitePhone(byte[] phoneNum, int length) {
		record("cancelInvitePhone", phoneNum, length);
	}

	public static void invitePhones(byte[] phoneNum, int phoneLength, byte[] userName, int nameLength) {
		record("invitePhones", phoneNum, phoneLength, userName, nameLength);
	}

	public static void callReson(boolean accept, int role, int userId) {
		record("callReson", accept, role, userId);
	}

	public static void userRole2Host(int userId) {
		record("userRole2Host", userId);
	}

	public static void userRole2Attendee() {
		record("userRole2Attendee");
	}

	public static boolean IsSupportSvc() {
		record("IsSupportSvc");
		return false;
	}

	public static void transparentSendUserData(byte[] data, int length) {
		record("transparentSendUserData", data, length);
	}

	public static boolean IsSupportCloudRecord() {
		record("IsSupportCloudRecord");
		return false;
	}

	public static void beginCloudRecord(int recordType, int recordStyle, int recordSource, int recordFlag) {
		record("beginCloudRecord", recordType, recordStyle, recordSource, recordFlag);
	}

	public static void stopCloudRecord() {
		record("stopCloudRecord");
	}

	public static void setMeetingBox() {
		record("setMeetingBox");
	}

	public static void setMixVideo() {
		record("setMixVideo");
	}

	public static void getUserViewState(int uid) {
		record("getUserViewState", uid);
	}
}
