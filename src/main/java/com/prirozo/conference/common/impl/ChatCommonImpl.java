package com.prirozo.conference.common.impl;

import com.prirozo.conference.chat.ChatCommon;
import com.prirozo.conference.domain.MessageBean;

/**
 * Chat events for the UI: a received message travels in obj.
 */
public class ChatCommonImpl extends BaseCommon implements ChatCommon {

	@Override
	public void onChatReceiveMsg(MessageBean message) {
		// The message's uid also goes in arg1, so the UI can check it without reading the bean.
		send(5001, message.getUid(), 0, message);
	}
}
