/*
 * Contract for audio on both sides of the engine. The on... methods receive its events: open
 * confirmation, per-user mute and speaking state, codec sync, voice level, local PCM frames, the
 * active speaker and audio parameters. The other methods drive the engine, from creation and
 * teardown to sending, receiving, per-user audio, volume and PCM subscription.
 */
package com.prirozo.conference.audio;

import android.content.Context;

/**
 * Audio interface, also the engine's audio callback
 */
public interface AudioCommon {

	void onOpenAudioConfirm(boolean state);

	void onUpdateDeviceStatus(int uid, boolean isMute, boolean speaking);

	void onSyncVoipCodec(int VOIPCodec);

	void onMaxVoice(int level);

	int createVoe(Context context);

	int destroyVoe();

	int startSend();

	int stopSend();

	int startReceive();

	int stopReceive();

	int setSpeakerVolume(int volume);

	int openAudio(int uid);

	int closeAudio(int uid);

	void onLocalPcmData(byte[] pcmData, int pcmLens);

	void onActiveSpeaker(int i, boolean b, boolean b1);

	void subscribeLocalPCMData(boolean subscribe);

	void onAudioParamChanged(int max_packet_size, int timer_hz, int adev_rec_samples_per_sec, int adev_play_samples_per_sec);
}
