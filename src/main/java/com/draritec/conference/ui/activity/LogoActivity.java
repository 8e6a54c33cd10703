/*
 * Start screen that requests runtime permissions through the PermissionsDispatcher helper class
 * and, once they are granted, starts the conference SDK. onCreate asks the helper to check and
 * request the permissions. onRequestPermissionsResult hands the system's answer back to it, and
 * the helper then calls requestPermissions, the rationale dialog or one of the two closing
 * methods. requestPermissions gives the shared ConferenceCommon this activity's handler before
 * calling initSDK, so messages with what 101 or 102 show a ready or failed toast.
 */
package com.draritec.conference.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.draritec.conference.R;
import com.prirozo.conference.common.CommonFactory;
import com.prirozo.conference.common.impl.ConferenceCommonImpl;
import com.prirozo.conference.confctrl.ConferenceCommon;

import permissions.dispatcher.PermissionRequest;

/**
 * Start screen: asks for the permissions, then starts the conference SDK.
 */
public class LogoActivity extends Activity {

	/**
	 * Built on the main looper, so the toasts run on the UI thread even when a message is posted
	 * from another thread; other what values are ignored.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 101:
					Toast.makeText(LogoActivity.this, R.string.sdk_ready, Toast.LENGTH_SHORT).show();
					break;
				case 102:
					Toast.makeText(LogoActivity.this, R.string.sdk_failed, Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogoActivityPermissionsDispatcher.requestPermissionsWithPermissionCheck(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Without this forwarding the helper never learns the result, and none of the permission
		// methods below are called.
		LogoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * All the permissions are granted: start the SDK.
	 */
	void requestPermissions() {
		ConferenceCommon conferenceCommon = CommonFactory.getInstance().getConferenceCommon();
		((ConferenceCommonImpl) conferenceCommon).setHandler(handler);
		// Runs after the handler is set, so the init result has a handler to reach.
		conferenceCommon.initSDK();
	}

	/**
	 * OK asks for the permissions again through request.proceed, and Cancel calls request.cancel.
	 */
	void showShowRationaleForPermission(final PermissionRequest request) {
		new AlertDialog.Builder(this)
				.setMessage(R.string.permission_rationale)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> request.proceed())
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> request.cancel())
				.show();
	}

	/**
	 * Both refusal paths close the screen, so the SDK is never started without the permissions.
	 */
	void showNeverAskForPermission() {
		Toast.makeText(this, R.string.permission_never_ask, Toast.LENGTH_LONG).show();
		finish();
	}

	void onPermissionRefused() {
		Toast.makeText(this, R.string.permission_refused, Toast.LENGTH_LONG).show();
		finish();
	}
}
