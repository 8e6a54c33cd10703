/*
 * Checks the audio and video layers against the calls recorded in AudioJni.calls and
 * VideoJni.calls and the messages caught by the base handler. The control tests compare the whole
 * recorded list in order, so an extra, missing or reordered engine call fails. The event tests
 * drive each callback and compare the ordered message codes. The last test also shows that leaving
 * a conference closes the video channels still open, and that video events posted after leaving
 * are dropped.
 */
package com.prirozo.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prirozo.conference.audio.jni.AudioJni;
import com.prirozo.conference.common.impl.AudioCommonImpl;
import com.prirozo.conference.common.impl.UserCommonImpl;
import com.prirozo.conference.common.impl.VideoCommonImpl;
import com.prirozo.conference.video.VideoService;
import com.prirozo.conference.video.callback.VideoCallback;
import com.prirozo.conference.video.jni.VideoJni;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MediaTest extends ConferenceTestBase {

	@Test
	public void audioEngineAndMicrophoneFollowTheCalls() {
		AudioCommonImpl audio = (AudioCommonImpl) callbacks.getAudioCommon();
		Context context = RuntimeEnvironment.getApplication();
		// A static flag that would otherwise carry its value over from earlier tests.
		AudioCommonImpl.isMICOn = true;
		audio.createVoe(context);
		assertFalse(audio.isRecording());
		// startSend is expected to reach the engine with 6, a value the caller never passes.
		audio.startSend();
		assertTrue(audio.isRecording());
		audio.stopSend();
		assertFalse(audio.isRecording());
		audio.startReceive();
		audio.stopReceive();
		// setVolume is recorded under the engine name setSpeakerVolume.
		audio.setVolume(7);
		audio.openAudio(3);
		audio.closeAudio(4);
		audio.subscribeLocalPCMData(true);
		audio.destroyVoe();
		Object[][] expected = {{"createVoe", context}, {"startSend", 6}, {"stopSend"}, {"startReceive"}, {"stopReceive"},
				{"setSpeakerVolume", 7}, {"openAudio", 3}, {"closeAudio", 4}, {"subscribeLocalPCMData", true}, {"destroyVoe"}};
		assertTrue(Arrays.deepEquals(expected, AudioJni.calls.toArray()));
	}

	@Test
	public void audioEventsReachTheHandler() {
		AudioCommonImpl audio = (AudioCommonImpl) callbacks.getAudioCommon();
		audio.setHandler(handler);
		((UserCommonImpl) factory.getUserCommon()).setHandler(handler);
		// Setting a known MIC state first and then clearing messages means only the sequence below
		// is counted.
		audio.setMICWork(false);
		messages.clear();
		audio.setMICWork(true);
		audio.setMICWork(true);
		audio.setMICWork(false);
		audio.onOpenAudioConfirm(true);
		audio.onOpenAudioConfirm(false);
		audio.onMaxVoice(9);
		audio.onErrMsg(2);
		audio.onErrMsg(1);
		audio.onUpdateDeviceStatus(4, true, false);
		// Nine calls post ten codes; 666 carries the volume 9 in arg1 and 2004 carries the first
		// argument, 4.
		assertEquals(Arrays.asList(52, 51, 51, 53, 50, 1, 0, 666, 101, 2004), whats());
		assertEquals(9, message(666).arg1);
		assertEquals(4, message(2004).arg1);

		audio.setHandler(null);
		audio.setMICWork(true);
		assertTrue(audio.isMICWork());
		// With no audio handler, the MIC state still changes, but no message is posted, so the
		// count stays 10.
		assertEquals(10, messages.size());
	}

	@Test
	public void videoControlsReachTheEngine() {
		VideoService video = VideoService.getInstance();
		byte[] frame = {1, 2, 3, 4};
		video.setVideoSyncAll(true);
		video.createLocalChannel();
		video.removeLocalChannel(1);
		video.sendVideoData(frame, 3, true, 640, 480, false);
		video.openVideo(2);
		video.setHardDecoder(2, true);
		video.closeVideo(2);
		video.initializeMyVideo(640, 480, 460800);
		video.openMyVideo();
		video.closeMyVideo();
		video.setVideoSync(2, false);
		video.exChange(2, 3);
		video.setLiveVideo(2, true);
		video.enableSvc(true, 1, 2);
		video.isSvcEnable(2);
		video.setChannelSvc(2, true, 1, 2);
		video.getChannelSvcLevel(2);
		video.enableCloudRecord(4);
		video.disableCloudRecord(4);
		video.setVideoLayout(5);
		video.disableSVC();
		// Some engine names differ from the service's: sendVideoData is recorded as
		// sendMyVideoData and exChange as eXchange. The frame array compares by content.
		Object[][] expected = {{"setVideoSyncAll", true}, {"createLocalChannel"}, {"removeLocalChannel", 1},
				{"sendMyVideoData", frame, 3, true, 640, 480, false}, {"openVideo", 2}, {"setHardDecoder", 2, true},
				{"closeVideo", 2}, {"initializeMyVideo", 640, 480, 460800}, {"openMyVideo"}, {"closeMyVideo"},
				{"setVideoSync", 2, false}, {"eXchange", 2, 3}, {"setLiveVideo", 2, true}, {"enableSvc", true, 1, 2},
				{"isSvcEnable", 2}, {"setChannelSvc", 2, true, 1, 2}, {"getChannelSvcLevel", 2}, {"enableCloudRecord", 4},
				{"disableCloudRecord", 4}, {"setVideoLayout", 5}, {"disableSVC"}};
		assertTrue(Arrays.deepEquals(expected, VideoJni.calls.toArray()));
	}

	@Test
	public void videoEventsReachTheHandlerInAConferenceAndLeavingClosesOpenChannels() {
		VideoCallback engine = callbacks.getVideoCallback();
		((VideoCommonImpl) factory.getVideoCommon()).setHandler(handler);
		// Video events reach the handler only in a conference, which the end of the test confirms.
		join();
		byte[] data = {9};
		engine.onVideoData(data, 1, 2);
		engine.onNewVideo(5, 1);
		engine.onResolutionChanged(5, 640, 480);
		engine.onDecoderResolutionChanged(5, 320, 240);
		engine.onDeviceUpdate(1, 5, true);
		engine.onOpenVideo(true);
		engine.onNewVideo(6, 1);
		engine.onVideoClose(6);
		engine.onChannelLiveUpdate(5, true);
		engine.onSwitchToSoftEncode(true);
		engine.onSwitchToSoftDecode(1, true);
		engine.onEnrollCompleted();
		engine.onNeedChangeSvcLevel(true, 2, 3);
		engine.onForceKeyFrame(5);
		engine.onSyncLayout(4);
		engine.onLoopVideo(4);
		engine.onPTZ(1, 1);
		engine.onFullScreen(5, true);
		engine.onReceiveVideoData(1);
		engine.onSyncAllVideo(true);
		engine.onAllVideoOpen(true);
		// Twenty-one calls give twenty codes, and onNewVideo for channel 6 repeats 4002.
		assertEquals(Arrays.asList(4001, 4002, 4003, 4004, 4005, 4006, 4002, 4007, 4008, 4009, 4010, 4011, 4012, 4013,
				4014, 4015, 4016, 4017, 4018, 4019), whats());
		assertEquals(Arrays.asList(data, 1, 2), Arrays.asList(message(4001).obj, message(4001).arg1, message(4001).arg2));
		// onResolutionChanged(5, 640, 480) puts the channel in arg1, the width in arg2 and the
		// height in obj.
		assertEquals(Arrays.asList(5, 640, 480), Arrays.asList(message(4003).arg1, message(4003).arg2, message(4003).obj));
		assertEquals(Arrays.asList(2, 3, true), Arrays.asList(message(4011).arg1, message(4011).arg2, message(4011).obj));

		conference.leaveConference();
		// Channel 6 was already closed by onVideoClose, so leaving closes only channel 5.
		assertEquals(Arrays.asList("closeVideo"), names(VideoJni.calls));
		assertEquals(5, VideoJni.calls.get(0)[1]);
		messages.clear();
		engine.onNewVideo(7, 1);
		// Once left, a new video event posts nothing.
		assertTrue(messages.isEmpty());
	}
}
