package com.prirozo.conference.confctrl;

import com.prirozo.conference.callback.CallbackManager;
import com.prirozo.conference.common.CommonFactory;
import com.prirozo.conference.confctrl.jni.ConfCtrlJni;
import com.prirozo.conference.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

/**
 * Warelab conference control interface implementation
 *
 */
public class ConfCtrlService {
	
	private static ConfCtrlService instance = null;
	
	private Logger log = Logger.getLogger(ConfCtrlService.class.getName());
	
	private CallbackManager callback;
	
	private String config = "aaa";
	
	/**
	 * Whether the initialization meeting
	 */
	private boolean isConfInit = false;
	
	/**
	 * Lazy singleton with an unsynchronized null check, so two threads calling it at once can each
	 * build an instance.
	 */
	public static ConfCtrlService getInstance() {
		if(instance == null)
			instance = new ConfCtrlService();
		return instance;
	}
	
	private ConfCtrlService(){}
	
	/**
	 * Join the conference
	 * @param config parameter
	 * @throws InterruptedException 
	 */
	public void joinConf(String config) throws InterruptedException {
		// A null config only logs and returns, so no join is attempted and no callback follows.
		if(config == null) {
			log.info("config is null");
			return;
		}
		log.info("joinConf \n" + config);
		// The native side gets the raw bytes and their count, not a terminated string; both come
		// from the default charset.
		ConfCtrlJni.joinConf(config.getBytes(), config.getBytes().length);
	}
	
	/**
	 * Layout interface settings
	 * @param pane_id layout id, the video occupies the window position id
	 * @param layout Video Layout Style
	 */
	public void setLayout(int pane_id, int layout) {
		ConfCtrlJni.setLayout(pane_id, layout);
	}
	
	/**
	 * Leave the meeting
	 * @param leaveType 
	 */
	public void ctrl_Leave_Conference(String leaveType) {
		// A null leaveType throws here before leaveConf runs, so the native leave is skipped as
		// well.
		log.info("leaveType :" + leaveType.length());
		// leaveConf is called before confExit, which takes the leave type as default-charset
		// bytes.
		ConfCtrlJni.leaveConf();
		ConfCtrlJni.confExit(leaveType.getBytes(), leaveType.getBytes().length);
		isConfInit = false;
	}
	/**
	 * Dismiss the meeting
	 * @param leaveType
	 */
	public void ctrl_Close_Conference(String leaveType) {
		log.info("leaveType :" + leaveType.length());
		// closeConference is called before confExit, which takes the leave type as default-charset
		// bytes.
		ConfCtrlJni.closeConference();
		ConfCtrlJni.confExit(leaveType.getBytes(), leaveType.getBytes().length);
		isConfInit = false;
	}
	
	/**
	 * Leave the meeting
	 */
	public void ctrl_Leave_Conference() {
		ConfCtrlJni.leaveConf();
	}
	/**
	 * Dismiss the meeting
	 */
	public void ctrl_Close_Conference() {
		ConfCtrlJni.closeConference();
	}
	
	/**
	 * Get the current user  own id
	 * @return user id
	 */
	public int getSelfID(){
		return ConfCtrlJni.getSelfID();
	}
	
	/**
	 * SDK initialization
	 */
	public void initSDK() {
		// confInit runs once until confExit ends the engine; every call reports onInitSDK(0).
		if(!isConfInit){
			System.out.println("initSDK()");
			if(callback==null){
				callback = new CallbackManager();
			}		
			// The length passed is the byte count from the platform default charset, which can
			// exceed config.length() for non-ASCII text.
			ConfCtrlJni.confInit(callback, config.getBytes(), config.getBytes().length);
			isConfInit = true;
		}
		CommonFactory.getInstance().getConferenceCommon().onInitSDK(0);
	}
	
	/**
	 * Set log save path
	 * @param logPath log storage file path
	 */
	public void setLogPath(String logPath) {
		ConfCtrlJni.setLogPath(logPath);
	}
	
	/**
	 * Kick user
	 * @param uid The user id kicked out of the meeting
	 */
	public void kickUser(int uid) {
		ConfCtrlJni.kickUser(uid);
	}
	
	/**
	 * Set user name
	 * @param uid id
	 * @param userName Username, string, unicode encoding
	 */
	public void setUserName(int uid, String userName) {
		byte[] nameBuf = null;
		
		try {
			// The name is sent as two-byte units with the leading byte-order mark stripped by
			// removeUnicodeByteTitle.
			nameBuf = StringUtil.removeUnicodeByteTitle(userName.getBytes("unicode"));
			
			// On a big-endian platform each two-byte unit is swapped, e.g. 00 41 becomes 41 00.
			if(StringUtil.isBigendian())
				nameBuf = changeBytes(nameBuf);
			
		}catch(UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		// If the encoding throws, nameBuf stays null and this line throws NullPointerException.
		ConfCtrlJni.setUserName(uid, nameBuf, nameBuf.length);
	}
	
	/**
	 * Start recording
	 * @param recordFlag 
	 * false: stop recording 
	 * true: start recording
	 * @return result
	 */
	public int beginRecord(boolean recordFlag) {
		return ConfCtrlJni.beginRecord(recordFlag);
	}
	
	
	
	/**
	 * Cancel call request
	 * @param phoneNum Cancel Call Phone Number Set String
	 * @param requestType Cancel type (meaningless)
	 */
	public void cancelInvitePhone(String phoneNum, int requestType) {
		
		byte[] phoneNumBuf = null;
		
		try {
			phoneNumBuf = phoneNum.getBytes("utf-8");
		}catch(UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		// A failed encoding leaves phoneNumBuf null, so this line would throw
		// NullPointerException.
		ConfCtrlJni.cancelInvitePhone(phoneNumBuf, phoneNumBuf.length);
	}
	
	/**
	 * Phone call
	 * @param phoneNum Cell Phone Number String
	 * @param callType Call types (meaningless)
	 * @param userName username
	 * @param joinMsg Call prompt message
	 */
	public void invitePhones(String phoneNum, int callType, String userName, int joinMsg) {
		byte[] phoneNumBuf = null;
		byte[] unicodeBuf = null;
		try {
			phoneNumBuf = phoneNum.getBytes("utf-8");
			unicodeBuf = StringUtil.removeUnicodeByteTitle(userName.getBytes("unicode"));
		}catch(UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		// The number is UTF-8 and the name is two-byte units without a byte-order mark; the name,
		// unlike in setUserName, is never byte-swapped.
		ConfCtrlJni.invitePhones(phoneNumBuf, phoneNumBuf.length, unicodeBuf, unicodeBuf.length);
	}
	
	/**
	 *  Response to invitation
	 * @param role The currently required role
	 * @param userId Inviters ID
	 */
	public void callReson(int role, int userId) {
		// The first argument is always true, so this wrapper can only send an accepting response.
		ConfCtrlJni.callReson(true, role, userId);
	}
	
	/**
	 * Transfer host permissions (is to transfer a regular participant to the host)
	 * @param userId The user id of the role to be transferred
	 */
	public void userRole2Host(int userId) {
		ConfCtrlJni.userRole2Host(userId);
	}
	
	/**
	 * Transfer of priority (change host to attendee)
	 */
	public void userRole2Attendee() {
		ConfCtrlJni.userRole2Attendee();
	}
	
	/**
	 * If SVC is supported, the traditional MCU does not support it.
	 * @return returns true to support svc
	 */
	public boolean IsSupportSvc() {
		return ConfCtrlJni.IsSupportSvc();
	}
	
	/**
	 * Transparent data transmission
	 * @param sendDataStr data string to send
	 */
	public void transparentSendUserData(String sendDataStr) {
		byte[] buff = null;
		try {
			buff = sendDataStr.getBytes("utf-8");
		}catch(UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		// The length is the UTF-8 byte count, e.g. "é" gives 2, not the character count.
		ConfCtrlJni.transparentSendUserData(buff, buff.length);
	}
	
	/**
	 * Judging Support Cloud Recording
	 * @return  returns true to support cloud logging
	 */
	public boolean IsSupportCloudRecord() {
		return ConfCtrlJni.IsSupportCloudRecord();
	}
	
	
	/**
	 * Recording Type
	 * @param recordType Recording Type
	 * 1:B Record video (supported by traditional MCU)
	 * 2:Unity Record Video (supported by traditional MCU)
	 * 4:Dynamic Record Video (supported by traditional MCU)
	 * 8:Tune Recording Video (Service Support, Traditional MCU Not Supported)
	 * @param recordStyle Video STYLE
	 * 1:Unity
	 * 2:Digital TV
	 * 3:B8
	 * 4:B89
	 * 5:B4
	 * 6:B5
	 * 7:B6
	 * 8:B7
	 * 9:Host Video
	 * 10:Dynamic
	 * 11:B9
	 * 12:H470
	 * 13:H471
	 * 15:Current Layout
	 * 16:Even Arrangement
	 * @param recordSource Recording source
	 * 0:Room system
	 * 1:24 k+5 m
	 * @param recordFlag Recording Marks
	 * 0:No server-side subtitles are generated for no markup recording
	 * 4:Recording generates server-side subtitles
	 */
	public void beginCloudRecord(int recordType, int recordStyle, int recordSource, int recordFlag) {
		ConfCtrlJni.beginCloudRecord(recordType, recordStyle, recordSource, recordFlag);
	}
	
	/**
	 * Stop Cloud Recording
	 */
	public void stopCloudRecord() {
		ConfCtrlJni.stopCloudRecord();
	}
	
	/**
	 * Open a virtual conference room
	 */
	public void setMeetingBox() {
		ConfCtrlJni.setMeetingBox();
	}
	
	/**
	 * Mixed video
	 */
	public void setMixVideo() {
		ConfCtrlJni.setMixVideo();
	}
	
	/**
	 * Swap the byte order of every two-byte unit of a unicode byte array
	 * @param unicode bytes to be converted
	 * @return converted bytes
	 */
	public static byte[] changeBytes(byte[] unicode){
		// Input length must be even; an odd length reads unicode[len] on the last pass and throws
		// ArrayIndexOutOfBoundsException. An empty array returns an empty array.
		int len = unicode.length;
		byte[] dst = new byte[len];
		for(int i=0;i<len;i+=2){
			dst[i] = unicode[i+1];
			dst[i+1] = unicode[i];
		}    
		return dst;
	}
	
	/**
	 * Get the user state
	 * @param uid User id to get
	 */
	public void getUserViewState(int uid) {
		ConfCtrlJni.getUserViewState(uid);
	}
	
}
