// Stand-in for the QQ SDK's Tencent: a sign-in service where QQ is never installed and a login only ends through onActivityResultData (see README).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
  public static final int REQUEST_LOGIN = 11101;
  public static final String KEY_RESPONSE = "key_response";
  public static final String KEY_ERROR_CODE = "key_error_code";
  public static final String KEY_ERROR_MSG = "key_error_msg";

  private static Tencent sLoggingIn;
  private String mAccessToken;
  private String mOpenId;

  public static void setIsPermissionGranted(boolean granted) {
  }

  public static void resetTargetAppInfoCache() {
  }

  public static Tencent createInstance(String appId, Context context, String authorities) {
    return new Tencent();
  }

  /**
   * This is always false. The real SDK checks the device.
   */
  public boolean isQQInstalled(Context context) {
    return false;
  }

  public boolean isSessionValid() {
    return mAccessToken != null && !mAccessToken.isEmpty() && mOpenId != null;
  }

  /**
   * No QQ or web sign-in is started. The method only marks this instance to receive the token from
   * onActivityResultData, and it returns 0.
   */
  public int login(Activity activity, String scope, IUiListener listener) {
    sLoggingIn = this;
    return 0;
  }

  /**
   * This shares nothing and never calls the listener.
   */
  public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
  }

  public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    if (requestCode != REQUEST_LOGIN) return false;
    if (resultCode == Activity.RESULT_CANCELED) {
      listener.onCancel();
    } else if (data.getIntExtra(KEY_ERROR_CODE, 0) != 0) {
      listener.onError(new UiError(data.getIntExtra(KEY_ERROR_CODE, 0), data.getStringExtra(KEY_ERROR_MSG), null));
    } else {
      try {
        JSONObject response = new JSONObject(data.getStringExtra(KEY_RESPONSE));
        if (sLoggingIn != null && response.optInt("ret", -1) == 0) {
          sLoggingIn.mAccessToken = response.optString("access_token");
          sLoggingIn.mOpenId = response.optString("openid");
        }
        listener.onComplete(response);
      } catch (JSONException e) {
        listener.onError(new UiError(-4, e.getMessage(), null));
      }
    }
    return true;
  }
}
