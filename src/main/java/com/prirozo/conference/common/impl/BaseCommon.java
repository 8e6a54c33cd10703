package com.prirozo.conference.common.impl;

import android.os.Handler;
import android.os.Message;

/**
 * Keeps the UI's handler, to which every common posts its events.
 */
public class BaseCommon {

	protected Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Posts an event with its values when a handler is set.
	 */
	protected void send(int what, int arg1, int arg2, Object obj) {
		// Events raised before setHandler are dropped, not queued.
		if (handler != null) {
			// obtainMessage takes the message from the handler's pool instead of allocating one.
			Message msg = handler.obtainMessage(what, arg1, arg2, obj);
			handler.sendMessage(msg);
		}
	}
}
