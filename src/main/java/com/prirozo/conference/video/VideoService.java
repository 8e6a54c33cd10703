package com.prirozo.conference.video;

import android.util.Log;

import com.prirozo.conference.video.jni.VideoJni;

import java.util.logging.Logger;

/**
 * video option
 */
public class VideoService {
    /**
     * Lazily created by getInstance; there is only this one instance, since the constructor is
     * private.
     */
    private static VideoService instance;

    private Logger log = Logger.getLogger(getClass().getSimpleName());

    /**
     * The check and the assignment are not synchronized, so two threads calling this at once may
     * each build an instance. Call it from one thread, or make it synchronized before sharing it.
     */
    public static VideoService getInstance() {
        if (instance == null) {
            instance = new VideoService();
        }
        return instance;
    }

    private VideoService() {
    }

    public void setVideoSyncAll(boolean isOn) {
        VideoJni.setVideoSyncAll(isOn);
    }
    
    /**
     * create channel of local devices
     */
    public void createLocalChannel() {
        VideoJni.createLocalChannel();
    }

    /**
     * remove channel of local devices
     */
    public void removeLocalChannel(int channelId) {
        VideoJni.removeLocalChannel(channelId);
    }

    /**
     * send video stream
     */
    public void sendVideoData(byte[] buffer, int length, boolean isKeyFrame, int width, int height,
                              boolean changeCamera) {
        // buffer.length is logged, not length, and it throws NullPointerException on a null buffer
        // before anything reaches the native side.
        Log.e("Test", "发送数据:" + buffer.length);
        // Only the first length bytes are meant to be sent. width and height describe this frame,
        // and changeCamera marks a camera switch.
        VideoJni.sendMyVideoData(buffer, length, isKeyFrame, width, height, changeCamera);
    }

    /**
     * get participant video
     *
     * @param channelID the channel to open
     */
    public void openVideo(int channelID) {
        // Both log calls run before the native open, so the line appears even if
        // VideoJni.openVideo then fails.
        log.info("openVideo channelID=" + channelID);
        Log.e("ldy", "打开得通道::" + channelID);
        VideoJni.openVideo(channelID);
    }

    /**
     * whether to use MediaCodeC for decoding
     */
    public void setHardDecoder(int channelID, boolean enable) {
        VideoJni.setHardDecoder(channelID, enable);
    }

    /**
     * stop receiving participant video
     *
     * @param channelID the channel to close
     */
    public void closeVideo(int channelID) {
        log.info("closeVideo channelID=" + channelID);
        Log.e("ldy", "关闭得通道::" + channelID);
        VideoJni.closeVideo(channelID);
    }

    /**
     * Initialize video encoder
     */
    public void initializeMyVideo(int width, int height, int yuvDataLen) {
        // yuvDataLen is passed through unchecked. The caller must make it match the frame size for
        // width and height.
        VideoJni.initializeMyVideo(width, height, yuvDataLen);
    }

    /**
     * open local video
     */
    public void openMyVideo() {

        VideoJni.openMyVideo();
    }

    /**
     * Turn off local video
     */
    public void closeMyVideo() {
        VideoJni.closeMyVideo();
    }

    /**
     * enable video synchronization
     *
     * @param channelID Video channel
     * @param isOn Whether to open or not
     */
    public void setVideoSync(int channelID, boolean isOn) {
        VideoJni.setVideoSync(channelID, isOn);
    }

    /**
     * Switch the channel to play
     *
     * @param channelID Video channel
     * @param oldChannelID old channel
     */
    public void exChange(int channelID, int oldChannelID) {
        VideoJni.eXchange(channelID, oldChannelID);
    }

    public void setLiveVideo(int channelID, boolean sdkSide) {
        VideoJni.setLiveVideo(channelID, sdkSide);
    }

    /**
     * enable layered coding
     *
     * @param isOn switch
     * @param fec fec
     * @param layer layered encoding parameters
     */
    public void enableSvc(boolean isOn, int fec, int layer) {
        VideoJni.enableSvc(isOn, fec, layer);
    }

    /**
     * Get whether the channel has opened layered coding.
     */
    public boolean isSvcEnable(int channelID) {
        return VideoJni.isSvcEnable(channelID);
    }

    /**
     * Set the layering encoding mode of each channel.
     */
    public void setChannelSvc(int channelID, boolean isOn, int fec, int layer) {
        VideoJni.setChannelSvc(channelID, isOn, fec, layer);
    }

    /**
     * Get layered coding parameters.
     */
    public long getChannelSvcLevel(int channelID) {
        return VideoJni.getChannelSvcLevel(channelID);
    }

    /**
     * start cloud recording
     */
    public void enableCloudRecord(int layerRule) {
        VideoJni.enableCloudRecord(layerRule);
    }

    /**
     * stop cloud recording
     */
    public void disableCloudRecord(int layerRule) {
        VideoJni.disableCloudRecord(layerRule);
    }

    /**
     * modify video frame layout
     */
    public void setVideoLayout(int layerRule) {
        VideoJni.setVideoLayout(layerRule);
    }

    /**
     * disable layered coding
     */
    public void disableSVC() {
        VideoJni.disableSVC();
    }
}
