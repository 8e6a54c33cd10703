/*
 * Gives the SDK its shared common objects. There is one lazily made factory, and it holds one
 * lazily made instance of each common type. Each getter returns that instance on every later call,
 * so a handler set on a common by one caller is used by the object that other callers reach.
 */
package com.prirozo.conference.common;

import com.prirozo.conference.audio.AudioCommon;
import com.prirozo.conference.chat.ChatCommon;
import com.prirozo.conference.common.impl.AudioCommonImpl;
import com.prirozo.conference.common.impl.ChatCommonImpl;
import com.prirozo.conference.common.impl.ConfManageCommonImpl;
import com.prirozo.conference.common.impl.ConferenceCommonImpl;
import com.prirozo.conference.common.impl.DocCommonImpl;
import com.prirozo.conference.common.impl.FileCommonImpl;
import com.prirozo.conference.common.impl.ShareDtCommonImpl;
import com.prirozo.conference.common.impl.UserCommonImpl;
import com.prirozo.conference.common.impl.VideoCommonImpl;
import com.prirozo.conference.confctrl.ConferenceCommon;
import com.prirozo.conference.confctrl.UserCommon;
import com.prirozo.conference.confmanage.ConfManageCommon;
import com.prirozo.conference.file.FileCommon;
import com.prirozo.conference.video.VideoCommon;

/**
 * Gives the one object of each common; each is made on its first request, since
 * ConferenceCommonImpl reads this factory while it is being made.
 */
public class CommonFactory {

	/**
	 * Made on the first getInstance call.
	 */
	private static CommonFactory instance = null;

	private ConferenceCommon conferenceCommon;
	private UserCommon userCommon;
	private AudioCommon audioCommon;
	private VideoCommon videoCommon;
	/**
	 * These two are held as concrete classes, so callers can reach methods such as clearDocs and
	 * isShared that are not on an interface.
	 */
	private DocCommonImpl docCommon;
	private ShareDtCommonImpl sdCommon;
	private ChatCommon chatCommon;
	private FileCommon fileCommon;
	private ConfManageCommon confManageCommon;

	public static CommonFactory getInstance() {
		if (instance == null)
			instance = new CommonFactory();
		return instance;
	}

	private CommonFactory() {
	}

	/**
	 * Building on first request means a common's constructor can call getInstance, which by then
	 * returns the assigned factory.
	 */
	public ConferenceCommon getConferenceCommon() {
		if (conferenceCommon == null)
			conferenceCommon = new ConferenceCommonImpl();
		return conferenceCommon;
	}

	public UserCommon getUserCommon() {
		if (userCommon == null)
			userCommon = new UserCommonImpl();
		return userCommon;
	}

	/**
	 * CallbackManager's audio field receives this same object.
	 */
	public AudioCommon getAudioCommon() {
		if (audioCommon == null)
			audioCommon = new AudioCommonImpl();
		return audioCommon;
	}

	public VideoCommon getVideoCommon() {
		if (videoCommon == null)
			videoCommon = new VideoCommonImpl();
		return videoCommon;
	}

	public DocCommonImpl getDocCommon() {
		if (docCommon == null)
			docCommon = new DocCommonImpl();
		return docCommon;
	}

	public ShareDtCommonImpl getSdCommon() {
		if (sdCommon == null)
			sdCommon = new ShareDtCommonImpl();
		return sdCommon;
	}

	public ChatCommon getChatCommom() {
		if (chatCommon == null)
			chatCommon = new ChatCommonImpl();
		return chatCommon;
	}

	public FileCommon getFileCommon() {
		if (fileCommon == null)
			fileCommon = new FileCommonImpl();
		return fileCommon;
	}

	public ConfManageCommon getConfManageCommon() {
		if (confManageCommon == null)
			confManageCommon = new ConfManageCommonImpl();
		return confManageCommon;
	}
}
