// Stand-in for the native conference engine's video interface (the maker's native library, not to be had):
// it records every call with its arguments in calls and answers 0 or false.
package com.prirozo.conference.video.jni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoJni {

	/** Every call made so far: the method name, then its arguments as given. */
	public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());

	private static void record(Object... call) {
		calls.add(call);
	}

	public static void setVideoSyncAll(boolean isOn) {
		record("setVideoSyncAll", isOn);
	}

	public static void createLocalChannel() {
		record("createLocalChannel");
	}

	public static void removeLocalChannel(int channelId) {
		record("removeLocalChannel", channelId);
	}

	public static void sendMyVideoData(byte[] buffer, int length, boolean isKeyFrame, int width, int height, boolean changeCamera) {
		record("sendMyVideoData", buffer, length, isKeyFrame, width, height, changeCamera);
	}

	public static void openVideo(int channelID) {
		record("openVideo", channelID);
	}

	public static void setHardDecoder(int channelID, boolean enable) {
		record("setHardDecoder", channelID, enable);
	}

	public static void closeVideo(int channelID) {
		record("closeVideo", channelID);
	}

	public static void initializeMyVideo(int width, int height, int yuvDataLen) {
		record("initializeMyVideo", width, height, yuvDataLen);
	}

	public static void openMyVideo() {
		record("openMyVideo");
	}

	public static void closeMyVideo() {
		record("closeMyVideo");
	}

	public static void setVideoSync(int channelID, boolean isOn) {
		record("setVideoSync", channelID, isOn);
	}

	public static void eXchange(int channelID, int oldChannelID) {
		record("eXchange", channelID, oldChannelID);
	}

	public static void setLiveVideo(int channelID, boolean sdkSide) {
		record("setLiveVideo", channelID, sdkSide);
	}

	public static void enableSvc(boolean isOn, int fec, int layer) {
		record("enableSvc", isOn, fec, layer);
	}

	public static boolean isSvcEnable(int channelID) {
		record("isSvcEnable", channelID);
		return false;
	}

	public static void setChannelSvc(int channelID, boolean isOn, int fec, int layer) {
		record("setChannelSvc", channelID, isOn, fec, layer);
	}

	public static long getChannelSvcLevel(int channelID) {
		record("getChannelSvcLevel", channelID);
		return 0;
	}

	public static void enableCloudRecord(int layerRule) {
		record("enableCloudRecord", layerRule);
	}

	public static void disableCloudRecord(int layerRule) {
		record("disableCloudRecord", layerRule);
	}

	public static void setVideoLayout(int layerRule) {
		record("setVideoLayout", layerRule);
	}

	public static void disableSVC() {
		record("disableSVC");
	}
}
