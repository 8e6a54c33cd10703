package com.prirozo.conference.chat.callback;

/**
 * chat callback, called by the engine
 */
public interface ChatCallback {

	void onChannelReady();

	/**
	 * Carries both ids and the sender name as separate values, not as a MessageBean.
	 */
	void onReceiveChat(int senId, int recvId, String sender, String message, boolean ispublic);
}
