/*
 * Gives each conference test a started SDK, a handler that catches messages and helpers that check
 * recorded engine calls and message codes. startSdk resets both CallbackManager flags, points the
 * conference common at the handler and starts the SDK. It then clears all three JNI call lists and
 * the caught messages, so a test sees only what it causes. Subclasses raise engine events through
 * callbacks and check results with assertCall, names, whats and message.
 */
package com.prirozo.conference;

import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirozo.conference.audio.jni.AudioJni;
import com.prirozo.conference.callback.CallbackManager;
import com.prirozo.conference.common.CommonFactory;
import com.prirozo.conference.common.impl.ConferenceCommonImpl;
import com.prirozo.conference.confctrl.jni.ConfCtrlJni;
import com.prirozo.conference.video.jni.VideoJni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the SDK on the engine stand-ins with a handler that keeps every message sent to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ConferenceTestBase {
	/**
	 * Synchronized so that adds from threads other than the test's own are serialized.
	 */
	protected final List<Message> messages = Collections.synchronizedList(new ArrayList<Message>());
	protected final Handler handler = new Handler(Looper.getMainLooper()) {
		// sendMessage, sendEmptyMessage, post and their delayed forms all reach this method, so
		// every message is kept here, never queued or handled, and the send reports true.
		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			return messages.add(msg);
		}
	};
	protected final CommonFactory factory = CommonFactory.getInstance();
	protected final ConferenceCommonImpl conference = (ConferenceCommonImpl) factory.getConferenceCommon();
	protected CallbackManager callbacks;

	@Before
	public void startSdk() {
		CallbackManager.IS_LEAVED = true;
		CallbackManager.IS_RECORDING = false;
		conference.setHandler(handler);
		conference.initSDK();
		// Read only after initSDK, which is when the SDK hands its CallbackManager to the engine.
		callbacks = ConfCtrlJni.callbackManager;
		// Clearing after the start keeps its engine calls and its 101 message out of each test.
		ConfCtrlJni.calls.clear();
		VideoJni.calls.clear();
		AudioJni.calls.clear();
		messages.clear();
	}

	/** Joins a conference through the engine and forgets the join's message. */
	protected void join() {
		conference.joinConference("p");
		messages.clear();
	}

	/**
	 * Passes if any recorded call equals expected under deep equality, so byte and int arrays
	 * compare by content. It iterates under the list's lock, and the failure message lists every
	 * call.
	 */
	protected static void assertCall(List<Object[]> calls, Object... expected) {
		synchronized (calls) {
			for (Object[] call : calls)
				if (Arrays.deepEquals(call, expected))
					return;
			fail(Arrays.deepToString(expected) + " not in " + calls.stream().map(Arrays::deepToString).collect(Collectors.toList()));
		}
	}

	protected static List<String> names(List<Object[]> calls) {
		// Element 0 of each recorded call is its name.
		return calls.stream().map(call -> (String) call[0]).collect(Collectors.toList());
	}

	protected List<Integer> whats() {
		return messages.stream().map(msg -> msg.what).collect(Collectors.toList());
	}

	/**
	 * Returns the first message with that code, even if the code was posted more than once.
	 */
	protected Message message(int what) {
		for (Message msg : messages)
			if (msg.what == what)
				return msg;
		throw new AssertionError("no message " + what + " in " + whats());
	}
}
