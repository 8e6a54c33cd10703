/*
 * Roster events for the UI: a user added, changed or removed, a role change, a privilege toggle,
 * and a user's mute and speaking state.
 */
package com.prirozo.conference.confctrl;

import com.prirozo.conference.domain.UserBean;

/**
 * Roster interface
 */
public interface UserCommon {

	void onRosterInfoUpdate(UserBean user, int action);

	void onChangeUserRole(int uid, int role);

	void onUpdateUserPriviledge(int iPrivilege, boolean priviledgeState);

	void onChangeAudioState(int uid, boolean isMute, boolean speaking);
}
