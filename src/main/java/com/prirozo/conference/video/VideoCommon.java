/*
 * Declares the video events the UI side receives: frame data, channels appearing, resizing or
 * closing, device and live-state changes, encoder fallback, SVC level requests, layout sync, PTZ
 * and full-screen toggles. It matches VideoCallback except that it has no soft-decode event and
 * its onForceKeyFrame takes no channel.
 */
package com.prirozo.conference.video;

/**
 * video events for the UI
 */
public interface VideoCommon {

	void onVideoData(byte[] buffer, int observerid, int size);

	void onNewVideo(int channelId, int videoType);

	/**
	 * Spelled as declared; implementations must use this exact name to override it.
	 */
	void onVedioResolutionChanged(int channelID, int width, int height);

	void onDecoderResolutionChanged(int channelID, int width, int height);

	void onVideoInfo(int type, int channelID, boolean isOn);

	void onOpenMyVideo(boolean isAuto);

	void onVideoClose(int channelID);

	void onChannelLiveUpdate(int channelID, boolean isLive);

	void onSwitchToSoftEncode(boolean isOn);

	void onEnrollCompleted();

	void onNeedChangeSvcLevel(boolean isUpgrade, int type, int maxNum);

	void onForceKeyFrame();

	void onSyncLayout(int layout);

	void onLoopVideo(int layout);

	void onPTZ(int observerID, int isFinish);

	void onFullScreen(int channelID, boolean isFullScreen);

	void onReceiveVideoData(int observerID);

	void onSyncAllVideo(boolean isSync);

	void onAllVideoOpen(boolean isOpen);
}
