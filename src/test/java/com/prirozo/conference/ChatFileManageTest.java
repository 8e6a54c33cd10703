/*
 * Checks how chat, file and conference-management callbacks turn engine events into messages on
 * the base class's recording handler. Each test points that common's handler at it first. Chat is
 * checked for cleaned text and for dropping events once the conference is left. File events are
 * checked for their return values and messages. Management events are checked both before and
 * after a join, since different codes pass in each state.
 */
package com.prirozo.conference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirozo.conference.callback.CallbackManager;
import com.prirozo.conference.chat.callback.ChatCallback;
import com.prirozo.conference.common.impl.BaseCommon;
import com.prirozo.conference.confmanage.callback.ConfManageCallback;
import com.prirozo.conference.domain.MessageBean;
import com.prirozo.conference.file.callback.FileCallback;

import java.util.Arrays;

import org.junit.Test;

public class ChatFileManageTest extends ConferenceTestBase {

	@Test
	public void chatMessagesArriveCleanedOnlyInAConference() {
		ChatCallback engine = callbacks.getChatCallback();
		((BaseCommon) factory.getChatCommom()).setHandler(handler);
		join();
		engine.onReceiveChat(3, 0, "ann", "a\r\nb~%){;<", true);
		MessageBean bean = (MessageBean) messages.get(0).obj;
		// "\r\n" becomes "\n" and the trailing "~%){;<" is dropped; a public message reports uid 0
		// rather than the sender's 3.
		assertEquals(Arrays.asList("ann", "a\nb", true, true, 0), Arrays.asList(bean.getUsername(), bean.getMessage(), bean.isPublic(), bean.isComeMeg(), bean.getUid()));
		// Only the shape is checked: two digits, a colon, two digits.
		assertTrue(bean.getDate().matches("\\d\\d:\\d\\d"));
		engine.onReceiveChat(3, 0, "ann", "~%){;<", false);
		bean = (MessageBean) messages.get(1).obj;
		// Sent alone in a private message, the same suffix is kept whole and the uid stays 3.
		assertEquals(Arrays.asList("~%){;<", false, 3), Arrays.asList(bean.getMessage(), bean.isPublic(), bean.getUid()));

		// Marking the conference as left makes the next chat event add no message, so the count
		// stays at 2.
		CallbackManager.IS_LEAVED = true;
		engine.onReceiveChat(3, 0, "ann", "late", true);
		assertEquals(2, messages.size());
	}

	@Test
	public void fileEventsReachTheHandler() {
		FileCallback engine = callbacks.getFileCallback();
		((BaseCommon) factory.getFileCommon()).setHandler(handler);
		// Each file callback returns an int; all six are expected to be 0, and each posts one
		// message, 6001 to 6006, in call order.
		int[] results = {engine.onDownLoadFile(1, 2, 3), engine.onDownLoadState(1, 2), engine.onUpdateFile(1, 2, 3),
				engine.onUpdateState(1, 2), engine.onDeleteFile(1),
				engine.onNewUpdateFile("n", "s", "u", 4, "d", "c", 5, 1, 6)};
		assertArrayEquals(new int[6], results);
		assertEquals(Arrays.asList(6001, 6002, 6003, 6004, 6005, 6006), whats());
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(message(6001).arg1, message(6001).arg2, message(6001).obj));
		// onNewUpdateFile's nine arguments arrive as one Object[] in call order, with the ints
		// boxed.
		assertArrayEquals(new Object[]{"n", "s", "u", 4, "d", "c", 5, 1, 6}, (Object[]) message(6006).obj);
	}

	/**
	 * Fires all eleven management events in a fixed order so the two states can be compared.
	 */
	private void allManageEvents(ConfManageCallback engine) {
		engine.onLogin(0);
		engine.onGetConfList(0, "list");
		engine.onScheduleConf(0, "7");
		engine.onJoinConf(1, "7", "join");
		engine.onSetSite(0);
		engine.onUpdateUserDeviceInfo(0);
		engine.onInviteAttendees(0);
		engine.onGetConferenceInfo(0, "info");
		engine.onGetRecentInvitees(0, "recent");
		engine.onGetConferenceCfg(0, "cfg");
		engine.onGetIMOrgniztion(0, "org");
	}

	@Test
	public void managementEventsPassByConferenceState() {
		ConfManageCallback engine = callbacks.getConfManageCallback();
		((BaseCommon) factory.getConfManageCommon()).setHandler(handler);
		allManageEvents(engine);
		// Outside a conference nine of the eleven events post a message.
		assertEquals(Arrays.asList(7001, 7002, 7003, 7004, 7005, 7006, 7008, 7010, 7011), whats());
		// 7004 comes from onJoinConf(1, "7", "join"): its result goes to arg1 and its third
		// argument to obj.
		assertEquals(Arrays.asList(1, "join"), Arrays.asList(message(7004).arg1, message(7004).obj));
		join();
		allManageEvents(engine);
		// Inside a conference only four post; 7007 and 7009 appear only here, while 7004 and 7010
		// appear in both states.
		assertEquals(Arrays.asList(7004, 7007, 7009, 7010), whats());
	}
}
