/*
 * Sends each engine video event to the UI handler as a message with a what code from 4001 to 4019.
 * Alongside, it tracks the ids of the channels the engine has opened. onNewVideo and onVideoClose
 * add and remove ids under this object's lock. clearVideo closes each tracked channel through
 * VideoService and then empties the list.
 */
package com.prirozo.conference.common.impl;

import com.prirozo.conference.video.VideoCommon;
import com.prirozo.conference.video.VideoService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Video events for the UI: int values travel in arg1 and arg2, any other value in obj.
 */
public class VideoCommonImpl extends BaseCommon implements VideoCommon {
	private Logger log = Logger.getLogger(this.getClass());
	/** The channels open now */
	private List<Integer> channels = new ArrayList<Integer>();

	@Override
	public void onVideoData(byte[] buffer, int observerid, int size) {
		send(4001, observerid, size, buffer);
	}

	@Override
	public synchronized void onNewVideo(int channelId, int videoType) {
		// A channel reported twice is listed twice, and each onVideoClose removes only one
		// occurrence.
		channels.add(channelId);
		send(4002, channelId, videoType, null);
	}

	@Override
	public void onVedioResolutionChanged(int channelID, int width, int height) {
		// The height is boxed into obj, so a handler reads it as an Integer rather than from arg2.
		send(4003, channelID, width, height);
	}

	@Override
	public void onDecoderResolutionChanged(int channelID, int width, int height) {
		send(4004, channelID, width, height);
	}

	@Override
	public void onVideoInfo(int type, int channelID, boolean isOn) {
		// The order differs from the other events here: type goes in arg1 and channelID in arg2.
		send(4005, type, channelID, isOn);
	}

	@Override
	public void onOpenMyVideo(boolean isAuto) {
		send(4006, 0, 0, isAuto);
	}

	@Override
	public synchronized void onVideoClose(int channelID) {
		// Integer.valueOf makes this remove the matching element rather than the element at index
		// channelID; an id that is not in the list is ignored.
		channels.remove(Integer.valueOf(channelID));
		send(4007, channelID, 0, null);
	}

	@Override
	public void onChannelLiveUpdate(int channelID, boolean isLive) {
		send(4008, channelID, 0, isLive);
	}

	@Override
	public void onSwitchToSoftEncode(boolean isOn) {
		send(4009, 0, 0, isOn);
	}

	@Override
	public void onEnrollCompleted() {
		send(4010, 0, 0, null);
	}

	@Override
	public void onNeedChangeSvcLevel(boolean isUpgrade, int type, int maxNum) {
		// type and maxNum go in arg1 and arg2, and the upgrade flag is boxed into obj.
		send(4011, type, maxNum, isUpgrade);
	}

	@Override
	public void onForceKeyFrame() {
		send(4012, 0, 0, null);
	}

	@Override
	public void onSyncLayout(int layout) {
		send(4013, layout, 0, null);
	}

	@Override
	public void onLoopVideo(int layout) {
		send(4014, layout, 0, null);
	}

	@Override
	public void onPTZ(int observerID, int isFinish) {
		send(4015, observerID, isFinish, null);
	}

	@Override
	public void onFullScreen(int channelID, boolean isFullScreen) {
		send(4016, channelID, 0, isFullScreen);
	}

	@Override
	public void onReceiveVideoData(int observerID) {
		send(4017, observerID, 0, null);
	}

	@Override
	public void onSyncAllVideo(boolean isSync) {
		send(4018, 0, 0, isSync);
	}

	@Override
	public void onAllVideoOpen(boolean isOpen) {
		send(4019, 0, 0, isOpen);
	}

	/**
	 * Closes every open channel, as on leaving a conference.
	 */
	public synchronized void clearVideo() {
		log.info("clearVideo channels = " + channels);
		for (int channelID : channels) {
			// Holding this object's lock keeps onNewVideo and onVideoClose on other threads from
			// changing the list while it is walked.
			VideoService.getInstance().closeVideo(channelID);
		}
		// Cleared after the loop rather than inside it, because removing from the list while
		// iterating it would throw.
		channels.clear();
	}
}
