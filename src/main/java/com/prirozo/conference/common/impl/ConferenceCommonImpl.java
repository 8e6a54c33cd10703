/*
 * Implements the conference-level commands and engine callbacks. Commands such as join, leave,
 * close, layout, recording and phone invites go to the ConfCtrlService singleton. Results coming
 * back are turned into messages on the inherited handler, keyed by numeric what codes, or into
 * sticky EventBus MessageEvents. The class also holds the login Config, a cached connection param
 * string built from it, and three conference lists searched by id. Leave and close stop audio and
 * video at once, but defer clearing documents and users and the engine leave to a one-second timer
 * task. joinConference runs a still-pending task first.
 */
package com.prirozo.conference.common.impl;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.prirozo.conference.callback.CallbackManager;
import com.prirozo.conference.common.CommonFactory;
import com.prirozo.conference.confctrl.ConfCtrlService;
import com.prirozo.conference.confctrl.ConferenceCommon;
import com.prirozo.conference.domain.ConferenceBean;
import com.prirozo.conference.domain.LoginBean;
import com.prirozo.conference.transfer.Config;
import com.prirozo.conference.util.MessageEvent;
import com.prirozo.conference.util.StringUtil;
import com.prirozo.conference.video.VideoCommon;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;
import org.greenrobot.eventbus.EventBus;

public class ConferenceCommonImpl extends BaseCommon implements ConferenceCommon{
	/**
	 * Shared by every instance and used to reach the audio, video, user, document and screen-share
	 * components at the moment each is needed.
	 */
	private static CommonFactory commonFactory = CommonFactory.getInstance();	
    private final Logger log = Logger.getLogger(this.getClass());
    private  int joinStatus = 1;
	public static boolean ISSHARE_AUTHORITY = false;
	private boolean publicChatPriviledge = true;
	private boolean privateChatPriviledge = false;
	
	UserCommonImpl userCommon;
	VideoCommon videoCommon;
	DocCommonImpl docCommon;
	private Config config;
	private String param;
	private ConfCtrlService confCtrlService = ConfCtrlService.getInstance();
	/**
	 * A value of -1 means no login has been seen yet. getParam(LoginBean) stores the first uid
	 * here and compares later logins against it.
	 */
	private int uid = -1;
	/**
	 * getConfById searches these three lists in this order.
	 */
	private List<ConferenceBean> confList = new ArrayList<ConferenceBean>();
    private List<ConferenceBean> openConfList = new ArrayList<ConferenceBean>();
    private List<ConferenceBean> myConfList = new ArrayList<ConferenceBean>();
    private boolean isRecording = false;
    private String TAG="ConferenceCommon";
	/** The delayed leave of leaveConferenceNotDestroySDK or closeConference */
	private TimerTask leaveTask;

    public boolean isPublicChatPriviledge() {
		return publicChatPriviledge;
	}

	public boolean isPrivateChatPriviledge() {
		return privateChatPriviledge;
	}

	/**
	 * Needs config to be set first, by checkUser or an initConfig overload. For example, a first
	 * call with uid 7 stores 7 and builds param. Later calls with uid 7 reuse the string, while a
	 * call with uid 9 builds it again from config.
	 */
	public String getParam (LoginBean lb) {
		if (uid == -1){
			uid = lb.getUid();
		}
		if (param == null || uid != lb.getUid()){
			param = config.getConfigString(lb);
		}
		return param;
	}
	/**
	 * Builds a new string on every call and does not touch the cached param.
	 */
	public String getParam(LoginBean lb, boolean appRecomm) {
		return  config.getConfigString(lb,appRecomm);
	}
	public boolean isRecording() {
		return isRecording;
	}

	public void setRecording(boolean isRecording) {
		this.isRecording = isRecording;
	}

	public int getJoinStatus() {
		return joinStatus;
	}

	public void setJoinStatus(int joinStatus) {
		this.joinStatus = joinStatus;
	}

	 //会议离开状态
    @Override
    public void onLeaveConference(int reason) {
        // The reason reaches the receiver boxed as an Integer in obj under what 3005.
        Message message = handler.obtainMessage(3005, reason);
        message.obj= reason;
        handler.sendMessage(message);
    }
    
    @Override
    public void joinConference(String confId){
    	// A leave still waiting on its timer runs now, before this join, not after it.
    	if (leaveTask != null && leaveTask.cancel()) leaveTask.run();
    	try {
    		// The screen-share flag is reset before the engine is asked to join.
    		commonFactory.getSdCommon().setShared(false);
			this.confCtrlService.joinConf(confId);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }




    /**
     * 改变布局
     * @param layoutType
     */
	@Override
	public void setLayout(int layoutType, int videoLayoutSize) {
		confCtrlService.setLayout(layoutType, videoLayoutSize);
	}
	
	public LoginBean checkUser(LoginBean lb){
		// Creates an empty Config on demand, so a user can be validated before any initConfig
		// call.
		if(config == null)  config = new Config();
		return config.validateUser(lb);
	}
	
	/** 
	 * 离开会议
	 */
	@Override
	public void leaveConference() {
		Log.d("DrariTec.Debug", "ConferenceCommon.leaveConference");
		// Recording is stopped while still in the conference, before audio and video are torn
		// down.
		if(CallbackManager.IS_RECORDING){ //如果离开会议前在录制,停止录制
            confCtrlService.stopCloudRecord();
            CallbackManager.IS_RECORDING=false;
        }
        commonFactory.getAudioCommon().stopReceive();
        commonFactory.getAudioCommon().destroyVoe();
        ((VideoCommonImpl)commonFactory.getVideoCommon()).clearVideo();
		// These components are fetched into fields at leave time. The deferred tasks in the other
		// leave methods read the same fields.
		userCommon = (UserCommonImpl)commonFactory.getUserCommon();
		videoCommon = commonFactory.getVideoCommon();
		docCommon = commonFactory.getDocCommon();
		
		if(userCommon.getSelf() == null)
			log.info("self is null!!!!");
		//清文档
		docCommon.clearDocs();
		//清用户列表
		userCommon.cleanUserList();
		Log.d("DrariTec.Debug", "ConferenceCommon.leaveConference");
		// The engine leave comes after the local document and user cleanup. Clearing param makes
		// the next getParam(LoginBean) build it again.
		confCtrlService.ctrl_Leave_Conference("ccc");
		param = null;
		CallbackManager.IS_LEAVED = true;
	}
	
	/**
	 * 离开会议，不销毁SDK
	 */
	@Override
	public void leaveConferenceNotDestroySDK() {
        // Unlike leaveConference, this method neither stops cloud recording nor stops audio
        // receiving. It also never sets IS_LEAVED.
        commonFactory.getAudioCommon().destroyVoe();
        ((VideoCommonImpl)commonFactory.getVideoCommon()).clearVideo();
		userCommon = (UserCommonImpl)commonFactory.getUserCommon();
		videoCommon = commonFactory.getVideoCommon();
		// The document, user-list and leave steps run on the Timer thread one second later, or at
		// the next join if that comes first. Audio and video are already cleared synchronously above.
		leaveTask = new TimerTask(){
			public void run(){
				docCommon = commonFactory.getDocCommon();
				
				if(userCommon.getSelf() == null)
					log.info("self is null!!!!");
				//清文档
				docCommon.clearDocs();
				//清用户列表
				userCommon.cleanUserList();
				// Uses the no-argument leave call rather than the string form used by
				// leaveConference.
				confCtrlService.ctrl_Leave_Conference();
				param = null;
			}
		};
		// A daemon Timer does not keep the process alive. A fresh Timer is made per call, and only
		// the task stored last in leaveTask can be cancelled by joinConference.
		Timer timer = new Timer(true);
		timer.schedule(leaveTask, 1000);
	}
	
	@Override
	public void logout(){
		// Setting uid to 0 stops initConfig(LoginBean) from carrying this uid into the next login.
		if (this.config != null && config.getLoginBean() != null)
		this.config.getLoginBean().setUid(0);
	}

	@Override
	public void onReconnectServer(int result) {
		log.info("onReconnectServer result = " + result);
		// The reconnect result travels in arg1 under what 3006.
		Message message = handler.obtainMessage(3006);
		message.arg1 = result;
		handler.sendMessage(message);
	}
	
	/** 
	 * 加入会议的结果作为事件发送
	 */
	@Override
	public void onJoinConference(int result) {

		Log.e("joinConference","onJoinConference"+result);
		log.info("onJoinConference reault == "+result);
		Log.d("handler","类名："+this.handler.getClass().getName());
		// The raw result value is itself the what code, so the receiver tells join outcomes apart
		// by that number.
		handler.sendEmptyMessage(result);
	}
	
	public void onEnablePublicChat(boolean state) {
		log.info("onEnablePublicChat state = " + state);
		if (state) {
			// 3102 means public chat was enabled and 3103 means it was disabled. The flag is
			// stored after the message is queued.
			handler.sendEmptyMessage(3102);
		}else{
			handler.sendEmptyMessage(3103);
		}
		publicChatPriviledge = state;
	}

	public Config initConfig() {
		this.config=new Config();
		return config;
	}
	
	public Config initConfig(LoginBean lb){
		log.info("Login:config LoginBean:"+lb.getUsername());
		// A nonzero uid from the previous config is copied into the new login. For example, an old
		// uid 42 overrides lb's uid unless logout zeroed it.
		if(config != null && config.getLoginBean() != null && config.getLoginBean().getUid() != 0){
			lb.setUid(config.getLoginBean().getUid());
			log.info("config Username:"+lb.getUsername()+ " Uid:"+lb.getUid());
		}
		this.config=new Config(lb);
		// The cached param belongs to the previous config, so getParam builds it from this one.
		param = null;
		param = this.getParam(lb);
		return config;
	}

	@Override
	public void initConfig(String param, ConferenceBean cb) {
		// The given string becomes the cached param. getParam(LoginBean) returns it while the
		// login's uid matches the first uid recorded.
		this.config=new Config(param);
		this.param = param;
		this.config.setMyConferenceBean(cb);
	}

	public ConferenceBean isLogin(String confId) {
		return getConfById(confId);
	}

	/**
	 * Looks up through Config's static lookup by number, not through the three lists held here.
	 */
	public ConferenceBean getConferenceByID(String confid){
		return Config.getConferenceByNumber(confid);
	}

	/**
	 * Null or empty ids return null. Every list is scanned in full with no early exit, so the last
	 * match wins. If an id is in both confList and myConfList, the myConfList bean is returned.
	 */
	public ConferenceBean getConfById(String cid){
		if (TextUtils.isEmpty(cid) ) {
			return null;
		}
		ConferenceBean conference = null;
		if (confList.size() != 0 && !confList.isEmpty()) {
			for (ConferenceBean cb : confList) {
				log.info("conf id:"+cb.getId());
				if (cid.equals(cb.getId())) {
					conference = cb;
				}
			}
		}
    	if (openConfList.size() != 0 && !openConfList.isEmpty()) {
    		for (ConferenceBean cb : openConfList) {
    			log.info("conf id:"+cb.getId());
                if (cid.equals(cb.getId())) {
                	conference = cb;
                }
            }
		}
    	if (myConfList.size() != 0 && !myConfList.isEmpty()) {
    		for (ConferenceBean cb : myConfList) {
    			log.info("conf id:"+cb.getId());
                if (cid.equals(cb.getId())) {
                	conference = cb;
                }
            }
		}
    	return conference; 
	}
	public Config getConfig() {
		System.out.println("getConfig "  );
		// A config whose bean reports an error code other than "0" is rebuilt from its stored
		// login bean. initConfig(LoginBean) also refreshes param, and it needs that login bean to
		// be non-null.
		if (config != null && config.getConfigBean() != null && !"0".equals(config.getConfigBean().getErrorCode())) {
			config = initConfig(config.getLoginBean());
		}
		return config;
	}

	/**
	 * The given list itself is stored, and these setters replace whatever lists getConfById
	 * searched before.
	 */
	public void setConfList(List<ConferenceBean> confList) {
		this.confList = confList;
	}

	public List<ConferenceBean> getConfList() {
		return confList;
	}
	
	public void setOpenConfList(List<ConferenceBean> openConfList) {
		this.openConfList = openConfList;
	}
	
	public void setMyConfList(List<ConferenceBean> myConfList) {
		this.myConfList = myConfList;
	}
	
	public List<ConferenceBean> getOpenConfList() {
		return openConfList;
	}

	public List<ConferenceBean> getMyConfList() {
		return myConfList;
	}

	/**
	 * Returns Config's static tag, not the cached param field.
	 */
	public String getParam() {
		return Config.getTag();
	}

	
	public void setParam(String param) {
		this.param = param;
	}

	@Override
	public void initSDK() {
		confCtrlService.initSDK();
	}
	
	public void setLogPath(String path) {
		confCtrlService.setLogPath(path);
	}
	
	@Override
	public void onInitSDK(int result) {
		log.info("onInitSDK "+ result);
		Message message = handler.obtainMessage();
		// Each init result is shifted past 100, so result 0 becomes what 101 and result 1 becomes
		// what 102.
		message.what = 101+result;
		handler.sendMessage(message);
	}
	
	/** 
	 * 关闭会议
	 */
	@Override
	public void closeConference() {
		// Same steps as leaveConference, except that cleanup and the engine close call run
		// deferred on the timer and IS_LEAVED is set only when the task runs.
		if(CallbackManager.IS_RECORDING){
            confCtrlService.stopCloudRecord();
            CallbackManager.IS_RECORDING=false;
        }
        commonFactory.getAudioCommon().stopReceive();
        commonFactory.getAudioCommon().destroyVoe();
        ((VideoCommonImpl)commonFactory.getVideoCommon()).clearVideo();
		userCommon = (UserCommonImpl)commonFactory.getUserCommon();
		videoCommon = commonFactory.getVideoCommon();
		leaveTask = new TimerTask(){
			public void run(){
				docCommon = commonFactory.getDocCommon();
				if(userCommon.getSelf() == null)
					log.info("self is null!!!!");
				//清文档
				docCommon.clearDocs();
				//清用户列表
				userCommon.cleanUserList();
				confCtrlService.ctrl_Close_Conference("ccc");
				param = null;
				CallbackManager.IS_LEAVED = true;
			}
		};
		Timer timer = new Timer(true);
		timer.schedule(leaveTask, 1000);
	}

	@Override
	public int beginRecord(boolean flag){
		return confCtrlService.beginRecord(flag);
	}
	@Override
	public void onBeginRecordSuc(){
		// isRecording changes only on these success callbacks. The codes are 3004 for begin
		// success, 3003 for begin failure, 3002 for end success and 3001 for end failure.
		isRecording = true;
		handler.sendEmptyMessage(3004);
	}
	@Override
	public void onBeginRecordFailed(){
		handler.sendEmptyMessage(3003);
	}
	@Override
	public void onEndRecordSuc(){
		isRecording = false;
		handler.sendEmptyMessage(3002);
	}
	@Override
	public void onEndRecordFailed(){
		handler.sendEmptyMessage(3001);
	}

	@Override
	public void onRecordStopRequest(long srcUserID, long uid) {
		
	}

	@Override
	public void onAsPriviledge(boolean enabled) {
		
	}

	@Override
	public void cancelInvitePhone(String phone, int type){
		this.confCtrlService.cancelInvitePhone(phone,type);
	}
	@Override
	public void invitePhones(String phone, int num,String displayName, int type){
		this.confCtrlService.invitePhones(phone, num, displayName,type);
	}
	@Override
	public void onInvitePhoneConfirm(String phone,Boolean state) {
		Message msg = handler.obtainMessage(3000);
		msg.obj = phone;
		// The Boolean is unboxed, so true becomes arg1 1 and false becomes arg1 0. A null state
		// throws NullPointerException here.
		msg.arg1 = state ? 1 : 0;
		handler.sendMessage(msg);
	}
	/**
	 * 加入会议到底为观众还是主持人发送事件
	 */
	@Override
	public	void onCallAtt(boolean isCallAtt, int nConfExt, int uid) {
			// Under what 3007, obj holds the boxed Boolean isCallAtt, arg1 holds nConfExt and arg2
			// holds uid.
			Message msg=handler.obtainMessage(3007);
			msg.obj=isCallAtt;
			msg.arg1=nConfExt;
			msg.arg2=uid;
			handler.sendMessage(msg);
		}
	/**
	 * 观众变主持人
	 */
	@Override
	public void userRole2Host(){
		// The engine's own id for this user, whichever login or param entered the conference.
		this.confCtrlService.userRole2Host(confCtrlService.getSelfID());
	}
	
	@Override
	public void callReson(int reason,int uid){
		this.confCtrlService.callReson(reason,uid);
	}
	
	@Override
	public void userRole2Attendee() {
		this.confCtrlService.userRole2Attendee();
	}

	@Override
	public boolean isSupportSvc() {
		// With no service available, SVC support is reported as true.
		if (confCtrlService == null) {
			return true;
		}
		return confCtrlService.IsSupportSvc();
	}
	/**
	 * Holds the last transparent string sent or received, whichever happened most recently.
	 */
	private String lastRecvData="";
	public String getLastRecvData() {
		return lastRecvData;
	}
	/**
	 * 透传发送数据
	 */
	@Override
	public void transparentSendUserData(String str) {
		// Null or empty strings are neither sent nor recorded in lastRecvData.
		if (str == null || str.equals("")) {
			return;
		}
		confCtrlService.transparentSendUserData(str);
		lastRecvData=str;
	}
	/**
	 * 透传接受数据
	 * @param userType
	 * @param bytes
	 */
	@Override
	public void onTransparentRecvData(int userType, byte[] bytes) {
		try {
			// UTF-8 is a charset every Java platform must support, so the catch below does not
			// fire for this name.
			String str=new String(bytes,"UTF-8");
			Log.i("always","always onTransparentRecvData="+str);
			lastRecvData=str;
			// Without a handler the text is still stored in lastRecvData, but no message is sent.
			if(this.handler != null){
				Message msg = this.handler.obtainMessage(3008);
				msg.obj=str;
				this.handler.sendMessage(msg);
			}
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 云端录制
	 */
	@Override
	public boolean isSupportCloudRecord() {
		return confCtrlService.IsSupportCloudRecord();
	}
	@Override
	public void beginCloudRecord() {
		// Passes a fixed set of arguments to the four-argument form.
		confCtrlService.beginCloudRecord(1, 0, 50, 1);
	}
	@Override
	public void beginCloudRecord(int layout, int videoType, int createPlayer,	int saveMedia) {
		confCtrlService.beginCloudRecord(layout, videoType, createPlayer, saveMedia);
	}
	@Override
	public void stopCloudRecord() {
		confCtrlService.stopCloudRecord();
	}
	@Override
	public void setMeetingBox(){
		confCtrlService.setMeetingBox();
	}
	@Override
	public void setMixVideo(){
		confCtrlService.setMixVideo();
	}
	@Override
	public boolean isCloudRecording() {
		// Reads the static CallbackManager flag that leave and close clear, not the isRecording
		// field set by the record callbacks.
		return CallbackManager.IS_RECORDING;
	}
	@Override
	public void onRecordStateResponse(int nRecordState ,boolean bStart) {
		if(this.handler != null) {
			// Under what 3009, obj holds the boxed bStart and arg1 holds the record state.
			Message msg = this.handler.obtainMessage(3009);
			msg.obj = bStart;
			msg.arg1 = nRecordState;
			this.handler.sendMessage(msg);
		}
	}


	@Override
	public void onSubtitles(boolean isShow,String text) {
		try {
			// The converted text is only logged. Any exception, including a null text, is logged
			// and no event is posted.
			Log.e("devtag", "strText:::"+ StringUtil.utf8ToUnicode(text).replace("f","").trim());
			MessageEvent messageEvent = new MessageEvent();
			messageEvent.setType(2);
			messageEvent.setbShow(isShow);
			messageEvent.setStrText(new String(text.getBytes(),"utf-8"));
			// EventBus keeps one sticky event per event class. The MessageEvents posted here with
			// types 2, 3 and 7 therefore replace one another as the latest sticky MessageEvent.
			EventBus.getDefault().postSticky(messageEvent);
		}catch (Exception e){
			Log.e("devtag","异常::"+e);
		}
	}

	@Override
	public void onFirstJoin(boolean bFirst) {
		Log.e("ddddddd", "bFirst:::"+bFirst);
		MessageEvent messageEvent = new MessageEvent();
		messageEvent.setType(3);
		messageEvent.setFrist(bFirst);
		EventBus.getDefault().postSticky(messageEvent);
	}

	@Override
	public void getUserViewState(int layOutMode) {

		confCtrlService.getUserViewState( layOutMode);
	}

	@Override
	public void onUserLayout(int layOutMode) {
		Log.e("DDDDDD", "type::::"+layOutMode);
		if(handler != null) {
			Message msg;
			// For modes 0 to 5, both what and arg1 equal layOutMode. Any other value sends
			// nothing.
			switch (layOutMode) {
				case 0:
					msg = handler.obtainMessage(0);
					msg.arg1 = layOutMode;
					handler.sendMessage(msg);
					break;
				case 1:
					msg = handler.obtainMessage(1);
					msg.arg1 = layOutMode;
					handler.sendMessage(msg);
					break;
				case 2:
					msg = handler.obtainMessage(2);
					msg.arg1 = layOutMode;
					handler.sendMessage(msg);
					break;
				case 3:
					msg = handler.obtainMessage(3);
					msg.arg1 = layOutMode;
					handler.sendMessage(msg);
					break;
				case 4:
					msg = handler.obtainMessage(4);
					msg.arg1 = layOutMode;
					handler.sendMessage(msg);
					break;
				case 5:
					msg = handler.obtainMessage(5);
					msg.arg1 = layOutMode;
					handler.sendMessage(msg);
					break;
			}
		}


	}

	@Override
	public void onUserViewState(int userViewState) {
		Log.e("PPPPPP", "布局Type::::"+userViewState);
		MessageEvent messageEvent = new MessageEvent();
		// Type 7 marks a view-state event, and layType carries the state from the engine.
		messageEvent.setLayType(userViewState);
		messageEvent.setType(7);
		EventBus.getDefault().postSticky(messageEvent);
	}
}
