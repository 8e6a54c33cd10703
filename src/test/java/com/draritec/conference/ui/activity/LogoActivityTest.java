/*
 * Drives LogoActivity under Robolectric through its permission flow. The first start requests five
 * permissions with request code 0, and a full grant starts the SDK and toasts that it is ready. A
 * rationale dialog either requests again or refuses. A refusal toasts and finishes, with a toast
 * chosen by whether Android would still show a rationale. Each test starts outside a conference,
 * with the engine's recorded calls cleared and no rationale pending, so the call list and toasts
 * belong to that test alone.
 */
package com.draritec.conference.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.draritec.conference.R;
import com.prirozo.conference.callback.CallbackManager;
import com.prirozo.conference.confctrl.ConfCtrlService;
import com.prirozo.conference.confctrl.jni.ConfCtrlJni;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start; run alone, it is the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
	/**
	 * assertRequested compares arrays element by element, so the activity must request exactly
	 * these five in this order.
	 */
	private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
			"android.permission.RECORD_AUDIO", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"};
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void clearEngine() {
		CallbackManager.IS_LEAVED = true;
		// The leave runs before the call list is cleared, so its own engine calls never show up in
		// a test's assertions.
		ConfCtrlService.getInstance().ctrl_Leave_Conference("ccc");
		ConfCtrlJni.calls.clear();
		// Without this, a start would find no rationale flag set, and tests that expect the dialog
		// set it explicitly.
		showRationale(false);
	}

	private LogoActivity start() {
		return Robolectric.buildActivity(LogoActivity.class).create().get();
	}

	private void showRationale(boolean show) {
		for (String permission : PERMISSIONS)
			shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
	}

	private void assertToast(int text) {
		// Runs posted main-looper work first, so a toast shown from a posted task exists before
		// its text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
	}

	private void assertRequested(LogoActivity activity) {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(PERMISSIONS, request.requestedPermissions);
		// Code 0 is also the code the tests pass back to onRequestPermissionsResult.
		assertEquals(0, request.requestCode);
	}

	@Test
	public void firstStartRequestsTheFivePermissions() {
		assertRequested(start());
	}

	@Test
	public void allGrantedStartsTheSdk() {
		LogoActivity activity = start();
		// new int[5] is five zeros, PackageManager.PERMISSION_GRANTED for each permission.
		activity.onRequestPermissionsResult(0, PERMISSIONS, new int[5]);
		// Element 1 of the first recorded engine call must be the CallbackManager, so starting the
		// SDK hands the engine its callbacks.
		assertTrue(ConfCtrlJni.calls.get(0)[1] instanceof CallbackManager);
		assertToast(R.string.sdk_ready);

		ConfCtrlJni.calls.clear();
		// With the permissions already granted, the second start records no engine call yet still
		// toasts ready.
		shadowOf(app).grantPermissions(PERMISSIONS);
		start();
		assertTrue(ConfCtrlJni.calls.isEmpty());
		assertToast(R.string.sdk_ready);
	}

	@Test
	public void rationaleDialogProceedsOrRefuses() {
		showRationale(true);
		LogoActivity activity = start();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The positive button should lead to the same five-permission request; idling first lets
		// any posted work run.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertRequested(activity);

		activity = start();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertToast(R.string.permission_refused);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refusalShowsAToastAndFinishes() {
		LogoActivity activity = start();
		// The rationale is turned on only after start, so the first start requests instead of
		// showing the dialog. In the result, -1 is PERMISSION_DENIED for the second permission,
		// CAMERA.
		showRationale(true);
		activity.onRequestPermissionsResult(0, PERMISSIONS, new int[]{0, -1, 0, 0, 0});
		assertToast(R.string.permission_refused);
		assertTrue(activity.isFinishing());

		// With no rationale after a denial, the expected toast is the never-ask text rather than
		// the refused one.
		showRationale(false);
		activity = start();
		activity.onRequestPermissionsResult(0, PERMISSIONS, new int[]{0, -1, 0, 0, 0});
		assertToast(R.string.permission_never_ask);
		assertTrue(activity.isFinishing());
	}
}
