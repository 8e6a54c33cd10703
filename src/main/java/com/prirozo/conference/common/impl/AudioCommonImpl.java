/*
 * Wraps the AudioService singleton for conference audio. Send, receive, volume, per-user
 * open/close and PCM subscription calls pass straight through and return its result. Device
 * callbacks become messages on the inherited handler, or are forwarded to the user common. Every
 * handler post is skipped when handler is null. The static isMICOn flag tracks the MIC: createVoe
 * and stopSend clear it and startSend sets it.
 */
package com.prirozo.conference.common.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.prirozo.conference.audio.AudioCommon;
import com.prirozo.conference.audio.AudioService;
import com.prirozo.conference.common.CommonFactory;

import org.apache.log4j.Logger;

/**
 * 音频接口实现类
 * 
 */
public class AudioCommonImpl extends BaseCommon implements AudioCommon {
	private Logger log = Logger.getLogger(this.getClass().getSimpleName());
	/**
	 * These flags are static, so every instance shares them.
	 */
	public static boolean isClickUsed = true;// MIC图标是否响应手势
	public static boolean isPCopenMic = false;
	private boolean isMICWork = false;
	/**
	 * isRecording reports this shared flag, not the instance's device state.
	 */
	public static boolean isMICOn = false;// MIC是否开着
	private AudioService audioService;

	public AudioCommonImpl() {
		if (this.audioService == null) {
			this.audioService = AudioService.getInstance();
		}
	}

	/**
	 * 返回MIC是否开着
	 */
	public boolean isRecording() {
		return isMICOn;
	}

	/**
	 * 返回音频设备状态
	 */
	public boolean isMICWork() {
		return this.isMICWork;
	}

	/**
	 * 设置音频设备状态
	 */
	public void setMICWork(boolean isMICWork) {
		log.info("setMICWork isMICWork = " + isMICWork);
		// The old value is compared before the field is overwritten. A real change posts what 52
		// when the device now works, or 53 when it does not.
		if (this.isMICWork != isMICWork) {
			if (handler != null) {
				handler.sendEmptyMessage(isMICWork ? 52 : 53);
			}
		}
		this.isMICWork = isMICWork;
		// A state code is posted on every call, even when nothing changed: 51 when working, 50
		// when not.
		if (handler != null) {
			if (isMICWork) {
				handler.sendEmptyMessage(51);
			} else {
				handler.sendEmptyMessage(50);
			}

		}
	}

	/**
	 * 音频开启回调
	 */
	@Override
	public void onOpenAudioConfirm(boolean state) {
		log.info("onOpenAudioConfirm state = " + state);
		// The confirmation maps to what 1 on success and what 0 on failure.
		if (state) {
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}

		} else {
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * 更新音频状态
	 */
	@Override
	public void onUpdateDeviceStatus(int uid, boolean isMute, boolean speaking) {
		CommonFactory.getInstance().getUserCommon()
				.onChangeAudioState(uid, isMute, speaking);
	}

	/**
	 * 音频编解码回调
	 */
	@Override
	public void onSyncVoipCodec(int VOIPCodec) {
		// The codec argument is ignored; only the static flag is logged.
		log.info("isPcopenMic = " + isPCopenMic);
	}

	/**
	 * 音频错误消息回调
	 */
	public void onErrMsg(int err_code) {
		// Only error code 1 is reported, as what 101. Any other code is dropped silently.
		if (err_code == 1) {
			if (handler != null) {
				handler.sendEmptyMessage(101);
			}
		}
	}

	/**
	 * 音量回调
	 */
	@Override
	public void onMaxVoice(int level) {
		if (handler != null) {
			// The level travels in arg1 of a what-666 message, so a level of 5 arrives as arg1 =
			// 5.
			Message msg = handler.obtainMessage();
			msg.what = 666;
			msg.arg1 = level;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 设置扬声器音量
	 */
	public void setVolume(int level) {
		this.setSpeakerVolume(level);
	}

	@Override
	public int createVoe(Context context) {
		// A fresh engine always starts with the MIC flag off.
		isMICOn = false;
		return this.audioService.createVoe(context);
	}

	@Override
	public int destroyVoe() {
		return this.audioService.destroyVoe();
	}

	@Override
	public int startSend() {
		// The flag is set before the service call, so it reads true whatever startSend returns.
		isMICOn = true;
		Log.d("DrariTec.Debug", ">>>>>AudioCommon.startSend");
		return this.audioService.startSend(6);
	}

	@Override
	public int stopSend() {
		// The flag is cleared before the service call, whatever stopSend returns.
		isMICOn = false;
		Log.d("DrariTec.Debug", ">>>>>AudioCommon.stop Send");
		return this.audioService.stopSend();
	}

	@Override
	public int startReceive() {
		return this.audioService.startReceive();
	}

	@Override
	public int stopReceive() {
		return this.audioService.stopReceive();
	}

	@Override
	public int setSpeakerVolume(int volume) {
		return this.audioService.setSpeakerVolume(volume);
	}

	@Override
	public int openAudio(int uid) {
		return this.audioService.openAudio(uid);
	}

	@Override
	public int closeAudio(int uid) {
		return this.audioService.closeAudio(uid);
	}

	@Override
	public void onLocalPcmData(byte[] pcmData, int pcmLens) {

	}

	@Override
	public void onActiveSpeaker(int i, boolean b, boolean b1) {

	}

	@Override
	public void subscribeLocalPCMData(boolean subscribe) {
		this.audioService.subscribeLocalPCMData(subscribe);
	}

	@Override
	public void onAudioParamChanged(int max_packet_size, int timer_hz, int adev_rec_samples_per_sec, int adev_play_samples_per_sec) {

	}
}
