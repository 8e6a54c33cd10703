/*
 * Runs LogoActivity.requestPermissions() only once five runtime permissions are all granted. If
 * they are already held it is called at once; otherwise a rationale is shown first when Android
 * advises one, or the system dialog is opened with request code 0. The activity must forward its
 * permission results to onRequestPermissionsResult, which either calls requestPermissions or
 * reports the refusal.
 */
package com.draritec.conference.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LogoActivityPermissionsDispatcher {
  private static final int REQUEST_REQUESTPERMISSIONS = 0;

  /**
   * These must all be granted together, since both the self-check and verifyPermissions require
   * every entry to succeed.
   */
  private static final String[] PERMISSION_REQUESTPERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"};

  private LogoActivityPermissionsDispatcher() {
  }

  static void requestPermissionsWithPermissionCheck(LogoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONS)) {
      target.requestPermissions();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONS)) {
        target.showShowRationaleForPermission(new LogoActivityRequestPermissionsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONS, REQUEST_REQUESTPERMISSIONS);
      }
    }
  }

  static void onRequestPermissionsResult(LogoActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSIONS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestPermissions();
        } else {
          // Once a denial has come back, a false rationale hint means the user chose not to be
          // asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONS)) {
            target.showNeverAskForPermission();
          } else {

            target.onPermissionRefused();
          }
        }
        break;
      // Results for other request codes fall through with no effect.
      default:
        break;
    }
  }

  private static final class LogoActivityRequestPermissionsPermissionRequest implements PermissionRequest {
    /**
     * The reference is weak so that a pending rationale does not keep a destroyed activity alive,
     * and proceed and cancel do nothing once it is collected.
     */
    private final WeakReference<LogoActivity> weakTarget;




    private LogoActivityRequestPermissionsPermissionRequest(LogoActivity target) {
      this.weakTarget = new WeakReference<LogoActivity>(target);
    }

    public void proceed() {
      LogoActivity target = weakTarget.get();
      if (target == null) return;
      // This reuses request code 0, so the answer returns through onRequestPermissionsResult like
      // a direct request.
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONS, REQUEST_REQUESTPERMISSIONS);
    }

    public void cancel() {
      LogoActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionRefused();
    }
  }
}
