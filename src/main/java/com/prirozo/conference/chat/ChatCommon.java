package com.prirozo.conference.chat;

import com.prirozo.conference.domain.MessageBean;

/**
 * chat events for the UI
 */
public interface ChatCommon {

	/**
	 * Gives the UI a received chat message as one bean.
	 */
	void onChatReceiveMsg(MessageBean message);
}
