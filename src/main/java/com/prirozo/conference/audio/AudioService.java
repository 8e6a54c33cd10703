/*
 * Lazily made singleton that passes each audio call unchanged to the static AudioJni bridge and
 * returns its int result. Unlike AudioCommon.startSend, startSend here takes a codec argument.
 */
package com.prirozo.conference.audio;

import android.content.Context;

import com.prirozo.conference.audio.jni.AudioJni;

/**
 * audio option
 */
public class AudioService {

	private static AudioService instance;

	public static AudioService getInstance() {
		// The first call makes the instance, and every later call returns that same object.
		if (instance == null) {
			instance = new AudioService();
		}
		return instance;
	}

	private AudioService() {
	}

	public int createVoe(Context context) {
		return AudioJni.createVoe(context);
	}

	public int destroyVoe() {
		return AudioJni.destroyVoe();
	}

	public int startSend(int codec) {
		return AudioJni.startSend(codec);
	}

	public int stopSend() {
		return AudioJni.stopSend();
	}

	public int startReceive() {
		return AudioJni.startReceive();
	}

	public int stopReceive() {
		return AudioJni.stopReceive();
	}

	public int setSpeakerVolume(int volume) {
		return AudioJni.setSpeakerVolume(volume);
	}

	public int openAudio(int uid) {
		return AudioJni.openAudio(uid);
	}

	public int closeAudio(int uid) {
		return AudioJni.closeAudio(uid);
	}

	public int subscribeLocalPCMData(boolean subscribe) {
		return AudioJni.subscribeLocalPCMData(subscribe);
	}
}
