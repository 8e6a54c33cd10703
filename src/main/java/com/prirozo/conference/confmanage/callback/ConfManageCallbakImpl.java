/*
 * Receives conference-management callbacks, logs most of them, and passes each one to the shared
 * ConfManageCommon taken from CommonFactory. Whether a callback is passed on depends on the static
 * CallbackManager.IS_LEAVED flag. Most handlers pass it on only while the flag is true.
 * onInviteAttendees and onGetRecentInvitees pass it on only while the flag is false.
 * onGetConferenceCfg and onJoinConf pass it on every time. When the flag is set and the state is
 * 0, onJoinConf first parses the conference detail and stores it in the conference common.
 */
package com.prirozo.conference.confmanage.callback;

import com.prirozo.conference.callback.CallbackManager;
import com.prirozo.conference.common.CommonFactory;
import com.prirozo.conference.confmanage.ConfManageCommon;
import com.prirozo.conference.domain.ConferenceBean;

import java.util.logging.Logger;

public class ConfManageCallbakImpl implements ConfManageCallback {

	private  Logger log = Logger.getLogger(ConfManageCallbakImpl.class.getName());

	private ConfManageCommon confManageCommon; 
	
	
	public ConfManageCallbakImpl(){
		// The handler is looked up once here, and every callback below forwards to this same
		// reference.
		confManageCommon = CommonFactory.getInstance().getConfManageCommon(); 
	}
	
	@Override
	public void onLogin(int state)
	{
		log.info("callbak onLogin=" + state);
		
		if(CallbackManager.IS_LEAVED) {
			confManageCommon.onLogin(state); 
		}	
	}

	@Override
	public void onGetConfList(int state , String xml)
	{
		log.info("callbak onGetConfList=" + xml);
		if(CallbackManager.IS_LEAVED) {
			confManageCommon.onGetConfList(state, xml); 
		}				
	}

	@Override
	public void onScheduleConf(int state , String confid)
	{
		
		log.info("callbak onScheduleConf=" + state +" confID=" + confid);
		if(CallbackManager.IS_LEAVED) {
			confManageCommon.onScheduleConf(state, confid); 
		}				
	}

	@Override
	public void onJoinConf(int state , String confid , String confXml)
	{
		log.info("callbak onJoinConf=" + state + " XML= XML2=" + confXml);
		if(CallbackManager.IS_LEAVED) {
			// A join that reports state 0 while the flag is set parses confXml with
			// ConferenceBean.fromJsonDetail and stores the result under confid. This happens
			// before confManageCommon.onJoinConf below, so the config is in place when listeners
			// hear of the join.
			if(state == 0) {
				ConferenceBean conf = ConferenceBean.fromJsonDetail(confXml); 
				CommonFactory.getInstance().getConferenceCommon().initConfig(confid, conf); 
			}
		}							
		confManageCommon.onJoinConf(state, confXml); 
	}

	@Override
	public void onSetSite(int state)
	{
		log.info("callbak onSetSite=" + state);	
		if(CallbackManager.IS_LEAVED) {
			confManageCommon.onSetSite(state); 
		}
	}

	@Override
	public void onUpdateUserDeviceInfo(int state)
	{
		if(CallbackManager.IS_LEAVED) {
			confManageCommon.onUpdateUserDeviceInfo(state); 
		}				
	}

	@Override
	public void onInviteAttendees(int state)
	{
		// This condition is the reverse of most handlers here: the callback is passed on only
		// while IS_LEAVED is false.
		if(!CallbackManager.IS_LEAVED) {
			confManageCommon.onInviteAttendees(state); 
		}					
	}

	@Override
	public void onGetConferenceInfo(int state, String xml) {
		log.info("callbak onGetConferenceInfo=" + xml);
		if(CallbackManager.IS_LEAVED) {
			confManageCommon.onGetConferenceInfo(state, xml); 
		}					
		
	}

	@Override
	public void onGetRecentInvitees(int state, String xml) {
		if(!CallbackManager.IS_LEAVED) {
			confManageCommon.onGetRecentInvitees(state, xml); 
		}		
	}
	
	@Override
	public void onGetConferenceCfg(int state , String xmlConfig)
	{
		log.info("callbak onGetConferenceCfg= " + state + " "+ xmlConfig);
		// This callback is passed on every time, with no check of the flag.
		confManageCommon.onGetConferenceCfg(state, xmlConfig);
	}

	@Override
	public void onGetIMOrgniztion(int state, String xmlConfig) {
		if(CallbackManager.IS_LEAVED) {
			confManageCommon.onGetIMOrgniztion(state, xmlConfig); 
		}		
	}
	
	
}
