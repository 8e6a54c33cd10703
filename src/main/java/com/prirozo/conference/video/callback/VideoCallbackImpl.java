/*
 * Receives video events from the native layer through the VideoCallback interface and forwards
 * each one to a shared VideoCommon, which does the actual business handling. The VideoCommon is
 * looked up once, when the object is built, and every later event goes to that same instance. Each
 * handler that forwards an event first reads the static CallbackManager.IS_LEAVED flag and drops
 * the event if it is set, so nothing reaches VideoCommon once that flag turns true. Some handlers
 * log the event before that check.
 */
package com.prirozo.conference.video.callback;

import android.util.Log;

import com.prirozo.conference.callback.CallbackManager;
import com.prirozo.conference.common.CommonFactory;
import com.prirozo.conference.video.VideoCommon;

import java.util.logging.Logger;

/**
 * video-related callback, business processing
 */
public class VideoCallbackImpl implements VideoCallback {

    private Logger log = Logger.getLogger(getClass().getSimpleName());

    /**
     * Set only in the constructor and never reassigned, so every handler forwards to the same
     * VideoCommon.
     */
    private VideoCommon videoCommon;

    public VideoCallbackImpl() {
        videoCommon = CommonFactory.getInstance().getVideoCommon();
    }

    /**
     * receive video data for decoding
     */
    @Override
    public void onVideoData(byte[] buffer, int observerid, int size) {
        // Once IS_LEAVED is true, incoming frames are dropped here and never reach the decoder.
        if (!CallbackManager.IS_LEAVED) {
            videoCommon.onVideoData(buffer, observerid, size);
        }
    }

    @Override
    public void onNewVideo(int channelId, int videoType) {
        if (!CallbackManager.IS_LEAVED) {
            videoCommon.onNewVideo(channelId, videoType);
        }
    }

    /**
     * Video resolution change
     */
    @Override
    public void onResolutionChanged(int channelID, int width, int height) {
        if (!CallbackManager.IS_LEAVED) {
            // The stream's resolution change goes to onVedioResolutionChanged; decoder resolution
            // changes take the separate onDecoderResolutionChanged path below.
            videoCommon.onVedioResolutionChanged(channelID, width, height);
        }
    }

    /**
     * decoder resolution change
     */
    @Override
    public void onDecoderResolutionChanged(int channelID, int width, int height) {
        // The log runs before the leave check, so this event is still logged after leaving even
        // though it is not forwarded.
        Log.d("DrariTec.Debug", "callback onDecoderResolutionChanged channelId = " + channelID + " newWidth = " + width + " newHeigth = " + height);
        if (!CallbackManager.IS_LEAVED) {
            videoCommon.onDecoderResolutionChanged(channelID, width, height);
        }
    }

    /**
     * device status update notification
     */
    @Override
    public void onDeviceUpdate(int type, int channelID, boolean isOn) {
        if (!CallbackManager.IS_LEAVED) {
            // The device type, channel and on/off state are passed unchanged to onVideoInfo.
            videoCommon.onVideoInfo(type, channelID, isOn);
        }
    }

    /**
     * open local video
     */
    @Override
    public void onOpenVideo(boolean isAuto) {
        Log.d("DrariTec.Debug", "callback onOpenVideo(local) isOpen = " + isAuto);
        if (!CallbackManager.IS_LEAVED) {
            // The isAuto flag from the native side is handed to onOpenMyVideo as is.
            videoCommon.onOpenMyVideo(isAuto);
        }
    }

    /**
     * close video notification
     *
     * @param channelID closed video channel
     */
    @Override
    public void onVideoClose(int channelID) {
        Log.d("DrariTec.Debug", "callback onVideoClose channelID = " + channelID);
        if (!CallbackManager.IS_LEAVED) {
            // VideoCommon is told which channel closed; no local state is changed here.
            videoCommon.onVideoClose(channelID);
        }
    }

    /**
     * the video channel state changes
     *
     * @param channelID video channel id
     * @param isLive is live
     */
    @Override
    public void onChannelLiveUpdate(int channelID, boolean isLive) {
        log.info("callback onChannelLiveUpdate channelID = " + channelID + ";isLive=" + isLive);
        if (!CallbackManager.IS_LEAVED) {
            videoCommon.onChannelLiveUpdate(channelID, isLive);
        }
    }

    /**
     * switch to software encoder
     */
    @Override
    public void onSwitchToSoftEncode(boolean isOn) {
        log.info("callback onSwitchToSoftEncode isneed=" + isOn);
        if (!CallbackManager.IS_LEAVED) {
            // The isOn flag is passed through unchanged to onSwitchToSoftEncode.
            videoCommon.onSwitchToSoftEncode(isOn);
        }
    }

    @Override
    public void onSwitchToSoftDecode(int observerID, boolean isNeed) {
        
    }

    @Override
    public void onEnrollCompleted() {
        if (!CallbackManager.IS_LEAVED) {
            videoCommon.onEnrollCompleted();
        }
    }

    @Override
    public void onNeedChangeSvcLevel(boolean isUpgrade, int type, int maxNum) {
        log.info("callback onNeedChangeSvcLevel isLocal=" + isUpgrade + " reason=" + type + " type=" + maxNum);
        if (!CallbackManager.IS_LEAVED) {
            // All three values are forwarded in the same order they arrive.
            videoCommon.onNeedChangeSvcLevel(isUpgrade, type, maxNum);
        }
    }

    /**
     * request to send keyframe
     */
    @Override
    public void onForceKeyFrame(int channelID) {
        if (!CallbackManager.IS_LEAVED) {
            // VideoCommon.onForceKeyFrame takes no arguments, so the channelID that asked for the
            // key frame is not passed on.
            videoCommon.onForceKeyFrame();
        }
    }

    /**
     * report video layout
     */
    @Override
    public void onSyncLayout(int layout) {
        if (!CallbackManager.IS_LEAVED) {
            // The layout value is forwarded unchanged; onLoopVideo below forwards its layout to a
            // different VideoCommon method.
            videoCommon.onSyncLayout(layout);
        }
    }

    /**
     * report current video layout
     */
    @Override
    public void onLoopVideo(int layout) {
        if (!CallbackManager.IS_LEAVED) {
            videoCommon.onLoopVideo(layout);
        }
    }

    @Override
    public void onPTZ(int observerID, int isFinish) {
        if (!CallbackManager.IS_LEAVED) {
            // isFinish is an int, not a boolean, and is passed through without being interpreted.
            videoCommon.onPTZ(observerID, isFinish);
        }
    }

    /**
     * set whether the video is played in full screen
     */
    @Override
    public void onFullScreen(int channelID, boolean isFullScreen) {
        if (!CallbackManager.IS_LEAVED) {
            videoCommon.onFullScreen(channelID, isFullScreen);
        }
    }

    @Override
    public void onReceiveVideoData(int observerID) {
        if (!CallbackManager.IS_LEAVED) {
            videoCommon.onReceiveVideoData(observerID);
        }
    }

    /**
     * notification of confirmation of video synchronization
     */
    @Override
    public void onSyncAllVideo(boolean isSync) {
        if (!CallbackManager.IS_LEAVED) {
            // Forwards the sync confirmation only while IS_LEAVED is false, the same as the other
            // handlers.
            videoCommon.onSyncAllVideo(isSync);
        }
    }

    @Override
    public void onAllVideoOpen(boolean isOpen) {
        if (!CallbackManager.IS_LEAVED) {
            videoCommon.onAllVideoOpen(isOpen);
        }
    }
}
