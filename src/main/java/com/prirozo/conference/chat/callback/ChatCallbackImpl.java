/*
 * Turns each incoming chat callback into a MessageBean stamped with the current HH:mm time and
 * passes it to the chat common from CommonFactory. Nothing is passed on while the shared
 * CallbackManager.IS_LEAVED flag is set. onChannelReady does nothing.
 */
package com.prirozo.conference.chat.callback;

import com.prirozo.conference.callback.CallbackManager;
import com.prirozo.conference.common.CommonFactory;
import com.prirozo.conference.domain.MessageBean;
import com.prirozo.conference.util.StringUtil;

import java.util.Date;

import org.apache.log4j.Logger;

public class ChatCallbackImpl implements ChatCallback {
	private Logger log = Logger.getLogger(this.getClass().getName());
	@Override
	public void onChannelReady() {
		
	}

	@Override
	public void onReceiveChat(int senId, int recvId, String sender,
			String message, boolean ispublic) {
		log.info("onReceiveChat senId="+senId+" recvId="+recvId+" sender="+sender+" message="+message+" ispublic="+ispublic);
		// Once the leave flag is set, incoming chats are dropped before any bean is built.
		if(CallbackManager.IS_LEAVED){
			return;
		}
		message = checkMessage(message);
		MessageBean messageBean = new MessageBean();
		messageBean.setUsername(sender);
		messageBean.setDate(StringUtil.dateToStr(new Date(), "HH:mm"));
		messageBean.setMessage(message.replaceAll("\r\n","\n"));//不能删掉，不然吐出来的信息是不能回行的
		messageBean.setPublic(ispublic);
		messageBean.setComeMeg(true);
		// A public message always gets uid 0, and a private one gets the sender id, so uid 0 marks
		// a public message.
		if(ispublic){
			messageBean.setUid(0);
		}else{
			messageBean.setUid(senId);
		}
		CommonFactory.getInstance().getChatCommom().onChatReceiveMsg(messageBean);
	}
	
	/**
	 * Strips a fixed six-character suffix when it is present. A message of seven or more
	 * characters that ends in it loses those six; a shorter one, including the bare suffix, comes
	 * back unchanged.
	 */
	private String checkMessage(String message) {
		if (message.length() > 6 && message != null && message.substring(message.length()-6, message.length()).equals("~%){;<")){
			return  message.substring(0, message.length()-6);
		} else {
			return message;
		}
	}
}
