/*
 * Declares the video events the engine raises: frame data, channel lifecycle, resolution changes
 * on the encoder and decoder sides, device state, soft encode and decode fallbacks, SVC level
 * changes, key-frame requests, layout, PTZ and full-screen updates. MediaTest calls every method
 * once in a conference and checks the ordered handler codes, 4001 to 4019.
 */
package com.prirozo.conference.video.callback;

/**
 * video callback, called by the engine
 */
public interface VideoCallback {

	void onVideoData(byte[] buffer, int observerid, int size);

	void onNewVideo(int channelId, int videoType);

	void onResolutionChanged(int channelID, int width, int height);

	void onDecoderResolutionChanged(int channelID, int width, int height);

	void onDeviceUpdate(int type, int channelID, boolean isOn);

	void onOpenVideo(boolean isAuto);

	void onVideoClose(int channelID);

	void onChannelLiveUpdate(int channelID, boolean isLive);

	void onSwitchToSoftEncode(boolean isOn);

	/**
	 * Present only here; VideoCommon has no matching event.
	 */
	void onSwitchToSoftDecode(int observerID, boolean isNeed);

	void onEnrollCompleted();

	void onNeedChangeSvcLevel(boolean isUpgrade, int type, int maxNum);

	/**
	 * Unlike VideoCommon.onForceKeyFrame, this carries the channel id.
	 */
	void onForceKeyFrame(int channelID);

	void onSyncLayout(int layout);

	void onLoopVideo(int layout);

	void onPTZ(int observerID, int isFinish);

	void onFullScreen(int channelID, boolean isFullScreen);

	void onReceiveVideoData(int observerID);

	void onSyncAllVideo(boolean isSync);

	void onAllVideoOpen(boolean isOpen);
}
