/*
 * Bundles the callback objects for conference control, management, video, chat and files with the
 * shared AudioCommon, and returns them through getters. The two static flags hold process-wide
 * state: whether the user is outside a conference and whether recording is on.
 */
package com.prirozo.conference.callback;

import com.prirozo.conference.audio.AudioCommon;
import com.prirozo.conference.chat.callback.ChatCallback;
import com.prirozo.conference.chat.callback.ChatCallbackImpl;
import com.prirozo.conference.common.CommonFactory;
import com.prirozo.conference.confctrl.callback.ConfCallback;
import com.prirozo.conference.confctrl.callback.ConfCallbackImpl;
import com.prirozo.conference.confmanage.callback.ConfManageCallbakImpl;
import com.prirozo.conference.confmanage.callback.ConfManageCallback;
import com.prirozo.conference.file.callback.FileCallback;
import com.prirozo.conference.file.callback.FileCallbackImpl;
import com.prirozo.conference.video.callback.VideoCallback;
import com.prirozo.conference.video.callback.VideoCallbackImpl;

/**
 * Holds every callback that the engine calls; ConfCtrlService.initSDK hands it to the engine.
 */
public class CallbackManager {

	/** No conference until a join succeeds. */
	public static boolean IS_LEAVED = true;

	/**
	 * Static, so every manager shares one value; it is false until some code sets it.
	 */
	public static boolean IS_RECORDING = false;

	/**
	 * Each field is made when the manager is constructed, and each getter returns that same object
	 * every time.
	 */
	private ConfCallback confCallback = new ConfCallbackImpl();

	private ConfManageCallback confManageCallback = new ConfManageCallbakImpl();

	private VideoCallback videoCallback = new VideoCallbackImpl();

	private ChatCallback chatCallback = new ChatCallbackImpl();

	private FileCallback fileCallback = new FileCallbackImpl();

	/**
	 * Taken from CommonFactory rather than built here, so the engine's audio events reach the same
	 * object that every other getAudioCommon caller receives.
	 */
	private AudioCommon audioCommon = CommonFactory.getInstance().getAudioCommon();

	public ConfCallback getConfCallback() {
		return confCallback;
	}

	public ConfManageCallback getConfManageCallback() {
		return confManageCallback;
	}

	public VideoCallback getVideoCallback() {
		return videoCallback;
	}

	public ChatCallback getChatCallback() {
		return chatCallback;
	}

	public FileCallback getFileCallback() {
		return fileCallback;
	}

	public AudioCommon getAudioCommon() {
		return audioCommon;
	}
}
