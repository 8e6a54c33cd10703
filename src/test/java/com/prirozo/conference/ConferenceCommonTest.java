/*
 * Exercises the conference common against the engine calls recorded in ConfCtrlJni.calls and the
 * messages caught by the base class's handler. It covers SDK start, login config caching,
 * conference lookup, join and leave, close on a timer, roster roles, recording, phone invites,
 * transparent data, sticky EventBus events and plain control calls. Engine events are raised
 * through the CallbackManager the SDK registered, via engine(). Each test then reads either the
 * call list, by name and arguments, or the ordered message codes.
 */
package com.prirozo.conference;

import static java.nio.charset.StandardCharsets.UTF_16BE;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.prirozo.conference.callback.CallbackManager;
import com.prirozo.conference.common.impl.UserCommonImpl;
import com.prirozo.conference.confctrl.ConfCtrlService;
import com.prirozo.conference.confctrl.callback.ConfCallback;
import com.prirozo.conference.confctrl.jni.ConfCtrlJni;
import com.prirozo.conference.domain.ConferenceBean;
import com.prirozo.conference.domain.LoginBean;
import com.prirozo.conference.transfer.Config;
import com.prirozo.conference.util.MessageEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;

public class ConferenceCommonTest extends ConferenceTestBase {
	/**
	 * Aliases the shared static list, which the base class clears before each test.
	 */
	private static final List<Object[]> ENGINE = ConfCtrlJni.calls;

	private static LoginBean login(int uid, String username, String confId) {
		LoginBean lb = new LoginBean();
		lb.setUid(uid);
		lb.setUsername(username);
		lb.setConfId(confId);
		return lb;
	}

	private static List<ConferenceBean> conferences(String id) {
		// Each call parses a new bean, so equal ids in different lists stay distinct instances for
		// assertSame.
		return Collections.singletonList(ConferenceBean.fromJsonDetail("{\"id\":\"" + id + "\"}"));
	}

	private ConfCallback engine() {
		return callbacks.getConfCallback();
	}

	@Test
	public void initSdkStartsTheEngineOnceUntilItExitsAndReportsReadyEachTime() {
		conference.initSDK();
		// The base class already started the SDK, so this second initSDK records no confInit yet
		// still posts 101.
		assertFalse(names(ENGINE).contains("confInit"));
		assertEquals(Arrays.asList(101), whats());
		join();
		conference.leaveConference();
		conference.initSDK();
		// After a join and leave, initSDK reaches the engine again and hands it the same
		// CallbackManager.
		assertSame(callbacks, ENGINE.get(ENGINE.size() - 1)[1]);
		// 3005 is the leave's message and 101 the ready message.
		assertEquals(Arrays.asList(3005, 101), whats());
	}

	@Test
	public void loginConfigIsCheckedCachedAndCarriesTheUid() throws Exception {
		conference.setParam(null);
		// With the cached param cleared, an empty username is rejected with null while a named
		// login passes through as the same object.
		assertNull(conference.checkUser(login(7, "", "88")));
		LoginBean alice = login(7, "alice", "88");
		assertSame(alice, conference.checkUser(alice));
		conference.initConfig(alice);
		String param = conference.getParam(alice);
		assertEquals("alice", new JSONObject(param).getString("username"));
		// A second getParam returns the same String instance, so the param is cached per login.
		assertSame(param, conference.getParam(alice));
		LoginBean dave = login(7, "dave", "99");
		conference.initConfig(dave);
		// A new username with the same uid replaces the cached param.
		assertEquals("dave", new JSONObject(conference.getParam(dave)).getString("username"));
		dave.setUid(8);
		// A uid changed after initConfig still shows up in the next getParam.
		assertEquals(8, new JSONObject(conference.getParam(dave)).getInt("uid"));

		LoginBean bob = login(0, "bob", "88");
		conference.initConfig(bob);
		// A login with uid 0 takes the uid 8 left by the previous login.
		assertEquals(8, bob.getUid());
		conference.logout();
		LoginBean carol = login(0, "carol", "88");
		Config valid = conference.initConfig(carol);
		// After logout, uid 0 is left as is, and the returned Config becomes the current one.
		assertEquals(0, carol.getUid());
		assertSame(valid, conference.getConfig());
		Config refused = conference.initConfig(login(0, null, "88"));
		// A null username yields a Config that does not replace the current one.
		assertNotSame(refused, conference.getConfig());
	}

	@Test
	public void conferenceLookupPrefersMyThenOpenListsAndFindsRegisteredOnes() {
		// Three lists each hold their own bean with id 1, so assertSame shows which list answered:
		// mine first, then open, then all.
		List<ConferenceBean> all = conferences("1"), open = conferences("1"), mine = conferences("1");
		conference.setConfList(all);
		conference.setOpenConfList(open);
		conference.setMyConfList(mine);
		assertSame(mine.get(0), conference.getConfById("1"));
		conference.setMyConfList(Collections.<ConferenceBean>emptyList());
		assertSame(open.get(0), conference.getConfById("1"));
		conference.setOpenConfList(Collections.<ConferenceBean>emptyList());
		assertSame(all.get(0), conference.getConfById("1"));
		// An empty id matches nothing and gives null.
		assertNull(conference.getConfById(""));

		ConferenceBean registered = conferences("9").get(0);
		// Registering a bean with a param makes it findable by id through getConferenceByID.
		conference.initConfig("param", registered);
		assertSame(registered, conference.getConferenceByID("9"));
	}

	@Test
	public void joinSendsTheParamAndReportsTheResult() {
		conference.joinConference("{\"id\":\"42\"}");
		// The param goes out as bytes plus their length; {"id":"42"} is 11 bytes.
		assertCall(ENGINE, "joinConf", "{\"id\":\"42\"}".getBytes(), 11);
		assertFalse(CallbackManager.IS_LEAVED);
		// A successful join also clears IS_LEAVED and posts what 0.
		assertEquals(Arrays.asList(0), whats());

		CallbackManager.IS_LEAVED = true;
		// With the flag set again, a join result of 5 is still posted as what 5, and the flag
		// stays set.
		engine().onJoinConference(5);
		assertTrue(CallbackManager.IS_LEAVED);
		assertEquals(Arrays.asList(0, 5), whats());

		// A management join with result 0 stores the conference id "42" as the param and registers
		// the conference parsed from the JSON.
		callbacks.getConfManageCallback().onJoinConf(0, "42", "{\"id\":\"42\"}");
		assertEquals("42", conference.getParam());
		assertEquals("42", conference.getConferenceByID("42").getId());
	}

	@Test
	public void leaveStopsRecordingLeavesTheEngineAndEmptiesTheRoster() {
		join();
		CallbackManager.IS_RECORDING = true;
		ConfCtrlJni.selfId = 3;
		// Roster update type 0 for the selfId adds the local user, so the leave can be seen
		// emptying it.
		engine().onRosterUpdate(0, 3, "me", 0);
		UserCommonImpl users = (UserCommonImpl) factory.getUserCommon();
		conference.leaveConference();
		List<String> names = names(ENGINE);
		// Cloud recording must stop before leaveConf, and confExit must follow leaveConf directly,
		// carrying "ccc" as 3 bytes.
		assertTrue(names.indexOf("stopCloudRecord") < names.indexOf("leaveConf"));
		assertEquals(names.indexOf("leaveConf") + 1, names.indexOf("confExit"));
		assertCall(ENGINE, "confExit", "ccc".getBytes(), 3);
		assertFalse(CallbackManager.IS_RECORDING);
		assertTrue(CallbackManager.IS_LEAVED);
		assertNull(users.getSelf());
		// Only the leave's 3005 is posted.
		assertEquals(Arrays.asList(3005), whats());
	}

	@Test
	public void closeAndLeaveWithoutDestroyRunOnTheTimer() throws Exception {
		join();
		conference.closeConference();
		// No engine call happens at once; the close runs later on a timer thread.
		assertFalse(names(ENGINE).contains("closeConference"));
		// The real two-second sleep must outlast the timer's delay, or the call list is read too
		// early.
		Thread.sleep(2000);
		List<String> names = names(ENGINE);
		// The timer issues closeConference and then confExit as the last two calls.
		assertEquals(Arrays.asList("closeConference", "confExit"), names.subList(names.size() - 2, names.size()));
		assertTrue(CallbackManager.IS_LEAVED);
		assertEquals(Arrays.asList(3005), whats());

		join();
		conference.leaveConferenceNotDestroySDK();
		// Leaving without destroying the SDK is also deferred to the timer.
		assertFalse(names(ENGINE).contains("leaveConf"));
		Thread.sleep(2000);
		assertTrue(names(ENGINE).contains("leaveConf"));
		assertTrue(CallbackManager.IS_LEAVED);
	}

	@Test
	public void rosterAndRolesFollowTheEngine() {
		join();
		UserCommonImpl users = (UserCommonImpl) factory.getUserCommon();
		ConfCtrlJni.selfId = 11;
		// Flags 0x4 | 0x100 give role 2 and device 0x100.
		engine().onRosterUpdate(0, 11, "me", 0x4 | 0x100);
		assertEquals(2, users.getSelf().getRole());
		assertEquals(0x100, users.getSelf().getDevice());
		// A role event for the self id replaces the role.
		engine().onUserRole(11, 1);
		assertEquals(1, users.getSelf().getRole());
		// Update type 1 removes the user, so getSelf returns null.
		engine().onRosterUpdate(1, 11, "me", 0);
		assertNull(users.getSelf());

		conference.userRole2Host();
		// The engine gets 11, the value set as selfId.
		assertCall(ENGINE, "userRole2Host", 11);
		conference.userRole2Attendee();
		conference.callReson(2, 11);
		List<String> names = names(ENGINE);
		assertEquals(Arrays.asList("userRole2Host", "userRole2Attendee", "callReson"), names.subList(names.size() - 3, names.size()));
		// callReson(2, 11) reaches the engine with a leading true.
		assertCall(ENGINE, "callReson", true, 2, 11);
		engine().onCallAtt(true, 3, 11);
		Message msg = message(3007);
		// onCallAtt(true, 3, 11) posts 3007 with obj true, arg1 3 and arg2 11.
		assertEquals(Arrays.asList(true, 3, 11), Arrays.asList(msg.obj, msg.arg1, msg.arg2));
	}

	@Test
	public void rosterRoleAndDeviceBitsGoInPriorityOrder() {
		join();
		UserCommonImpl users = (UserCommonImpl) factory.getUserCommon();
		ConfCtrlJni.selfId = 12;
		// Rows are flags, expected role, expected device. 0x5 gives role 1, so bit 0x1 beats 0x4;
		// 0x14 gives 2, so 0x4 beats 0x10; 0x10 alone gives 4. From 0x40100 the device keeps only
		// 0x40000, though 0x100 alone gave 0x100 above.
		int[][] cases = {{0x5, 1, 0}, {0x14, 2, 0}, {0x10, 4, 0}, {0x40100, 0, 0x40000}, {0x400000, 0, 0x400000}};
		for (int[] c : cases) {
			engine().onRosterUpdate(0, 12, "u", c[0]);
			assertEquals(c[1], users.getSelf().getRole());
			assertEquals(c[2], users.getSelf().getDevice());
		}
	}

	@Test
	public void recordingReachesTheEngineAndReportsItsState() {
		join();
		conference.beginRecord(true);
		assertCall(ENGINE, "beginRecord", true);
		engine().onRecordNotify(true);
		assertTrue(conference.isRecording());
		engine().onBeginRecordFailed(true);
		engine().onBeginRecordFailed(false);
		// Begin-record failures leave the recording state as it was; only onRecordNotify(false)
		// clears it.
		assertTrue(conference.isRecording());
		engine().onRecordNotify(false);
		assertFalse(conference.isRecording());
		// In call order the four events post 3004, 3003, 3001 and 3002.
		assertEquals(Arrays.asList(3004, 3003, 3001, 3002), whats());

		conference.beginCloudRecord();
		// beginCloudRecord takes no arguments, so 1, 0, 50 and 1 are fixed values it supplies.
		assertCall(ENGINE, "beginCloudRecord", 1, 0, 50, 1);
		engine().onRecordStateResponse(2, true);
		assertTrue(CallbackManager.IS_RECORDING);
		// State 2 with true sets IS_RECORDING and posts 3009 with obj true and arg1 2.
		assertEquals(Arrays.asList(true, 2), Arrays.asList(message(3009).obj, message(3009).arg1));
	}

	@Test
	public void outOfAConferenceOnlyABeginRecordSuccessPasses() {
		ConfCtrlJni.selfId = 13;
		engine().onRosterUpdate(0, 13, "late", 0);
		engine().onRecordStateResponse(2, true);
		engine().onRecordNotify(false);
		engine().onConferenceLeave(0);
		engine().onRecordNotify(true);
		assertNull(((UserCommonImpl) factory.getUserCommon()).getSelf());
		assertFalse(CallbackManager.IS_RECORDING);
		// No join happens here, so the roster, record state, leave and stop events are all
		// dropped; only onRecordNotify(true) posts, as 3004.
		assertEquals(Arrays.asList(3004), whats());
	}

	@Test
	public void phoneInvitesSendUtf8NumbersAndUtf16Names() {
		conference.invitePhones("123", 1, "Bob", 0);
		// The number goes as UTF-8 bytes with length 3 and the name as UTF-16BE, so "Bob" is 6
		// bytes; the 1 and 0 arguments don't appear in the call.
		assertCall(ENGINE, "invitePhones", "123".getBytes(UTF_8), 3, "Bob".getBytes(UTF_16BE), 6);
		conference.cancelInvitePhone("123", 0);
		assertCall(ENGINE, "cancelInvitePhone", "123".getBytes(UTF_8), 3);
		join();
		engine().onInvitePhoneConfirm("123", true);
		engine().onInvitePhoneConfirm("123", false);
		// A confirm of true or false posts arg1 1 or 0.
		assertEquals(Arrays.asList(1, 0), Arrays.asList(messages.get(0).arg1, messages.get(1).arg1));
		assertEquals("123", message(3000).obj);
	}

	@Test
	public void transparentDataIsSentAndReceivedAsUtf8() {
		conference.transparentSendUserData("");
		// An empty string sends nothing.
		assertFalse(names(ENGINE).contains("transparentSendUserData"));
		conference.transparentSendUserData("é");
		// "é" is 2 bytes in UTF-8, so the length is 2 and not the character count.
		assertCall(ENGINE, "transparentSendUserData", "é".getBytes(UTF_8), 2);
		// The sent text is also kept as the last received data.
		assertEquals("é", conference.getLastRecvData());
		join();
		engine().onTransparentRecvData("hé".getBytes(UTF_8), 3);
		assertEquals("hé", message(3008).obj);
		// Three received bytes decode back to "hé", are posted as 3008 and replace the stored
		// text.
		assertEquals("hé", conference.getLastRecvData());
	}

	@Test
	public void eventsArePostedStickyAndLayoutsOnlyUpToFive() {
		join();
		EventBus bus = EventBus.getDefault();
		engine().onSubtitles(true, "sub");
		MessageEvent event = bus.getStickyEvent(MessageEvent.class);
		// Each event replaces the sticky MessageEvent; type 2 carries the show flag and subtitle
		// text, type 3 the first-join flag and type 7 the layout.
		assertEquals(Arrays.asList(2, true, "sub"), Arrays.asList(event.getType(), event.isbShow(), event.getStrText()));
		engine().onFirstJoin(true);
		event = bus.getStickyEvent(MessageEvent.class);
		assertEquals(Arrays.asList(3, true), Arrays.asList(event.getType(), event.isFrist()));
		engine().onUserViewState(4);
		event = bus.getStickyEvent(MessageEvent.class);
		assertEquals(Arrays.asList(7, 4), Arrays.asList(event.getType(), event.getLayType()));
		engine().onUserLayout(5);
		engine().onUserLayout(6);
		// Layout 5 posts what 5 with arg1 5, and layout 6 is dropped.
		assertEquals(Arrays.asList(5), whats());
		assertEquals(5, messages.get(0).arg1);
	}

	@Test
	public void conferenceControlsReachTheEngine() {
		ConfCtrlService service = ConfCtrlService.getInstance();
		service.setUserName(3, "Al");
		service.kickUser(3);
		conference.setLayout(1, 2);
		conference.setMeetingBox();
		conference.setMixVideo();
		conference.getUserViewState(5);
		conference.isSupportSvc();
		assertCall(ENGINE, "setUserName", 3, "Al".getBytes(UTF_16BE), 4);
		assertCall(ENGINE, "kickUser", 3);
		assertCall(ENGINE, "setLayout", 1, 2);
		assertCall(ENGINE, "getUserViewState", 5);
		// The first three recorded calls are setUserName, kickUser and setLayout, so indexes 3 to
		// 6 hold the remaining four in order; isSupportSvc is recorded as "IsSupportSvc".
		assertEquals(Arrays.asList("setMeetingBox", "setMixVideo", "getUserViewState", "IsSupportSvc"), names(ENGINE).subList(3, 7));
	}
}
