/*
 * Receives conference-control callbacks and forwards them to the shared conference and user
 * handlers from CommonFactory. A static CallbackManager.IS_LEAVED flag gates almost every forward:
 * a successful join clears it and the first leave sets it. While it is set, events are dropped,
 * with one exception for recording-start notices. onRosterUpdate turns the raw role bitmask into a
 * UserBean role and device before passing it on. The H.323 callbacks are empty.
 */
package com.prirozo.conference.confctrl.callback;

import com.prirozo.conference.callback.CallbackManager;
import com.prirozo.conference.common.CommonFactory;
import com.prirozo.conference.common.impl.UserCommonImpl;
import com.prirozo.conference.confctrl.ConferenceCommon;
import com.prirozo.conference.confctrl.UserCommon;
import com.prirozo.conference.domain.UserBean;

import java.util.logging.Logger;

/**
 * Conference control callback
 *
 */
public class ConfCallbackImpl implements ConfCallback {

	private Logger log = Logger.getLogger(ConfCallbackImpl.class.getName());

	private ConferenceCommon conferenceCommon = CommonFactory.getInstance().getConferenceCommon();

	/**
	 * May be null at construction; onRosterUpdate fetches it again, and falls back to a new
	 * UserCommonImpl, before using it.
	 */
	private UserCommon userCommon = CommonFactory.getInstance().getUserCommon();

	@Override
	public void onConferenceLeave(int reason) {
		log.info("onConferenceLeave = " + reason);
		// Forwards only the first leave after a join, so repeated leave callbacks reach
		// onLeaveConference once; the recording flag is also reset, as the conference is gone.
		if(!CallbackManager.IS_LEAVED) {
			CallbackManager.IS_LEAVED = true;
			CallbackManager.IS_RECORDING = false;
			conferenceCommon.onLeaveConference(reason);
		}

	}

	@Override
	public void onJoinConference(int result) {
		log.info("callbak onJoinConf result:" + result);
		// Only result 0 marks the user as joined, but the recording flag is reset on every result.
		if(result == 0)
			CallbackManager.IS_LEAVED = false;
		CallbackManager.IS_RECORDING = false;
		conferenceCommon.onJoinConference(result);
	}

	@Override
	public void onConferenceSupportH323(boolean bSupportH323, int on323Mode, int bSpeechH323, int nIP, int nPort, int nZone) {

	}
	
	@Override
	public void onConferenceSupportH323(boolean bSupportH323, int nOn323Mode) {
		
	}

	@Override
	public void onRemoveUser(int nRemoveAction, int uid) {
		log.info("callbak onRemoveUser action=" + nRemoveAction + " uid=" + uid);
	}

	@Override
	public void onRosterUpdate(int action, int uid, String userName, int userRole) {
		log.info("callbak onRosterUpdate action=" + action + " uid=" + uid + " name=" + userName + " role="+ userRole);
		if(!CallbackManager.IS_LEAVED) {
			UserBean ub = new UserBean();
			ub.setUid(uid);
			ub.setUsername(userName);
			// The first matching bit wins, checked as 1, then 4, then 0x10; e.g. 0x5 gives role 1.
			// If none match and the low three bits are 0, the role is 0; a value like 0x2 matches
			// no branch and setRole is never called.
			if((userRole&1) == 1)
				ub.setRole(1);
			else if((userRole&4) == 4)
				ub.setRole(2);
			else if((userRole&0x10) == 0x10)
				ub.setRole(4);
			else if((userRole&7) == 0)
				ub.setRole(0);
			// The device is the first set bit in this order, so higher flags take precedence; e.g.
			// 0x40100 gives 0x40000. If no listed bit is set, setDevice is not called.
			if((userRole&0x40000) == 0x40000)
				ub.setDevice(0x40000);
			else if((userRole&0x100) == 0x100)
				ub.setDevice(0x100);
			else if((userRole&0x200) == 0x200)
				ub.setDevice(0x200);
			else if((userRole&0x400) == 0x400)
				ub.setDevice(0x400);
			else if((userRole&0x800) == 0x800)
				ub.setDevice(0x800);
			else if((userRole&0x1000) == 0x1000)
				ub.setDevice(0x1000);
			else if((userRole&0x2000) == 0x2000)
				ub.setDevice(0x2000);
			else if((userRole&0x4000) == 0x4000)
				ub.setDevice(0x4000);
			else if((userRole&0x8000) == 0x8000)
				ub.setDevice(0x8000);
			else if((userRole&0x10000) == 0x10000)
				ub.setDevice(0x10000);
			else if((userRole&0x20000) == 0x20000)
				ub.setDevice(0x20000);
			else if((userRole&0x100000) == 0x100000)
				ub.setDevice(0x100000);
			else if((userRole&0x400000) == 0x400000)
				ub.setDevice(0x400000);
			// The factory is queried again in case the handler was not yet registered when this
			// object was built.
			if(null == userCommon){
				userCommon = CommonFactory.getInstance().getUserCommon();
			}
			if(null == userCommon){
				userCommon = new UserCommonImpl();
			}
			userCommon.onRosterInfoUpdate(ub, action);
		}
	}

	@Override
	public void onUserRole(int uid, int userRole) {
		if(!CallbackManager.IS_LEAVED) {
			userCommon.onChangeUserRole(uid, userRole);
		}
	}

	@Override
	public void onInviteH323Response(int jtype) {
	}

	@Override
	public void onInviteH323Response(int jtype, String usi, String ui, String isize) {

	}

	@Override
	public void onUpdateUserPriviledge(int iPrivilege, boolean priviledgeState) {
		log.info("callbak onUpdateUserPriviledge type=" + iPrivilege + " state=" + priviledgeState);
		if(!CallbackManager.IS_LEAVED)
			userCommon.onUpdateUserPriviledge(iPrivilege, priviledgeState);
	}

	@Override
	public void onBeginRecordFailed(boolean isBegin) {
		log.info("callbak onBeginRecordFailed isBegin=" + isBegin);
		// isBegin picks which failure is reported: true for a failed start, false for a failed
		// stop.
		if(!CallbackManager.IS_LEAVED){
			if(isBegin)
				conferenceCommon.onBeginRecordFailed();
			else
				conferenceCommon.onEndRecordFailed();
		}
	}

	@Override
	public void onRecordNotify(boolean isBegin) {
		log.info("callbak onRecordNotify isBegin=" + isBegin);
		if(!CallbackManager.IS_LEAVED) {
			if(isBegin)
				conferenceCommon.onBeginRecordSuc();
			else
				conferenceCommon.onEndRecordSuc();
		}else{
			// After leaving, a recording start is still reported, but a recording stop is dropped.
			if(isBegin)
				conferenceCommon.onBeginRecordSuc();
		}
	}

	@Override
	public void onInvitePhoneConfirm(String phoneNum, Boolean isSuccess) {
		log.info("callbak onInvitePhoneConfirm phoneNum=" + phoneNum + ",isSuccess=" + isSuccess);
		if(!CallbackManager.IS_LEAVED) {
			conferenceCommon.onInvitePhoneConfirm(phoneNum, isSuccess);
		}
	}

	@Override
	public void onCallAtt(boolean bCallType, int nEntrpriseId, int nCallType) {
		log.info("callbak onCallAtt response=" + bCallType + ";timeout=" + nEntrpriseId + " id=" + nCallType);
		if(!CallbackManager.IS_LEAVED) {
			conferenceCommon.onCallAtt(bCallType, nEntrpriseId, nCallType);
		}
	}

	@Override
	public void onTransparentRecvData(byte[] data, int lenOfData) {
		log.info("callbak onTransparentRecvData");
		if(!CallbackManager.IS_LEAVED) {
			// The length comes before the data here, matching the parameter order of the
			// conference handler's method.
			conferenceCommon.onTransparentRecvData(lenOfData,data);
		}
	}

	@Override
	public void onRecordStateResponse(int requestType, boolean recordState) {
		log.info("callbak onRecordStateResponse state=" + requestType + " isRecording=" + recordState);
		if(!CallbackManager.IS_LEAVED) {
			// The shared recording flag is set before the handler runs, so the handler sees the
			// new state.
			CallbackManager.IS_RECORDING = recordState;
			conferenceCommon.onRecordStateResponse(requestType, recordState);
		}
	}

	@Override
	public void onRecordStopRequest(long srcUserID, long uid) {
		log.info("callbak onRecordStopRequest srcuserid=" + srcUserID  + " dstuserid=" + uid);
		if(!CallbackManager.IS_LEAVED) {
			conferenceCommon.onRecordStopRequest(srcUserID,uid);
		}
	}

	@Override
	public void onSubtitles(boolean isChecked, String content) {
		if(!CallbackManager.IS_LEAVED) {
			conferenceCommon.onSubtitles(isChecked, content);
		}
	}

	@Override
	public void onFirstJoin(boolean isFirst) {
		if(!CallbackManager.IS_LEAVED) {
			conferenceCommon.onFirstJoin(isFirst);
		}
	}

	@Override
	public void onUserViewState(int viewstate) {
		if(!CallbackManager.IS_LEAVED) {
			conferenceCommon.onUserViewState(viewstate);
		}
	}
	
	@Override
	public void onUserLayout(int iLayoutId) {
		if(!CallbackManager.IS_LEAVED) {
			conferenceCommon.onUserLayout(iLayoutId);
		}
	}

	@Override
	public void onAsPriviledge(boolean state) {
		if(!CallbackManager.IS_LEAVED) {
			conferenceCommon.onAsPriviledge(state);
		}
	}
}
