// Stand-in for the native conference engine's audio interface (the maker's native library, not to be had):
// it records every call with its arguments in calls and answers 0.
package com.prirozo.conference.audio.jni;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioJni {

	/** Every call made so far: the method name, then its arguments as given. */
	public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());

	private static int record(Object... call) {
		calls.add(call);
		return 0;
	}

	public static int createVoe(Context context) {
		return record("createVoe", context);
	}

	public static int destroyVoe() {
		return record("destroyVoe");
	}

	public static int startSend(int codec) {
		return record("startSend", codec);
	}

	public static int stopSend() {
		return record("stopSend");
	}

	public static int startReceive() {
		return record("startReceive");
	}

	public static int stopReceive() {
		return record("stopReceive");
	}

	public static int setSpeakerVolume(int volume) {
		return record("setSpeakerVolume", volume);
	}

	public static int openAudio(int uid) {
		return record("openAudio", uid);
	}

	public static int closeAudio(int uid) {
		return record("closeAudio", uid);
	}

	public static int subscribeLocalPCMData(boolean subscribe) {
		return record("subscribeLocalPCMData", subscribe);
	}
}
