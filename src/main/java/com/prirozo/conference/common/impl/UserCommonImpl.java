/*
 * Keeps the conference roster and sends roster, role, privilege and audio-state events to the UI
 * handler with what codes 2001 to 2004. The methods that touch the list are synchronized on this
 * object, so engine events and reads such as getSelf do not interleave.
 */
package com.prirozo.conference.common.impl;

import com.prirozo.conference.confctrl.ConfCtrlService;
import com.prirozo.conference.confctrl.UserCommon;
import com.prirozo.conference.domain.UserBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The conference's roster
 */
public class UserCommonImpl extends BaseCommon implements UserCommon {
	private Logger log = Logger.getLogger(this.getClass());
	private List<UserBean> userList = new ArrayList<UserBean>();

	/**
	 * Linear search that returns the first entry with the uid, or null.
	 */
	private UserBean getUser(int uid) {
		for (UserBean ub : userList) {
			if (ub.getUid() == uid)
				return ub;
		}
		return null;
	}

	/**
	 * Action 1 removes the user; any other action adds it or replaces the entry of the same uid.
	 */
	@Override
	public synchronized void onRosterInfoUpdate(UserBean user, int action) {
		log.info("onRosterInfoUpdate uid = " + user.getUid() + " action = " + action);
		// Removing the old entry first keeps each uid listed at most once. With no match,
		// remove(null) finds nothing and the list stays unchanged.
		userList.remove(getUser(user.getUid()));
		if (action != 1)
			userList.add(user);
		send(2001, action, 0, user);
	}

	@Override
	public synchronized void onChangeUserRole(int uid, int role) {
		UserBean ub = getUser(uid);
		if (ub != null)
			ub.setRole(role);
		// Sent even for an unknown uid, so the UI hears of every role change.
		send(2002, uid, role, null);
	}

	@Override
	public void onUpdateUserPriviledge(int iPrivilege, boolean priviledgeState) {
		send(2003, iPrivilege, 0, priviledgeState);
	}

	@Override
	public void onChangeAudioState(int uid, boolean isMute, boolean speaking) {
		// speaking becomes 1 or 0 in arg2, and isMute is boxed into obj.
		send(2004, uid, speaking ? 1 : 0, isMute);
	}

	/**
	 * The entry of this user's own id, or null
	 */
	public synchronized UserBean getSelf() {
		return getUser(ConfCtrlService.getInstance().getSelfID());
	}

	public synchronized void cleanUserList() {
		userList.clear();
	}
}
