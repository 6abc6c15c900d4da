/*
 * Turns the QQ SDK's login callbacks into one map that is resolved on a React Native promise. No
 * callback here rejects; the map's code field tells outcomes apart: 0 is success with an info map
 * of appId, accessToken and openId, 1 is an error, -1 is a cancel and 2 is a warning.
 */
package com.privitec.listener;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

  private final Promise mPromise;
  private final String mAppId;

  public BaseUiListener(String appId, Promise promise) {
    mAppId = appId;
    mPromise = promise;
  }

  @Override
  public void onComplete(Object response) {
    // The response is cast to a JSONObject, and a missing ret, openid or access_token key throws
    // JSONException, which resolves as code 1 with the exception message.
    JSONObject json = (JSONObject) response;
    try {
      int ret = json.getInt("ret");
      String openId = json.getString("openid");
      String accessToken = json.getString("access_token");

      // Success needs both checks: ret 0 with an empty access_token still resolves code 1.
      if (ret == 0 && !accessToken.isEmpty()) {
        WritableMap success = Arguments.createMap();
        success.putInt("code", 0);
        WritableMap info = Arguments.createMap();
        info.putString("appId", mAppId);
        info.putString("accessToken", accessToken);
        info.putString("openId", openId);
        success.putMap("info", info);
        if (mPromise != null) {
          mPromise.resolve(success);
        }
      } else {
        resolveFailure(1, "登录不成功 没有获取accessToken");
      }
    } catch (JSONException e) {
      resolveFailure(1, e.getMessage());
    }
  }

  @Override
  public void onError(UiError uiError) {
    resolveFailure(1, uiError.errorMessage);
  }

  @Override
  public void onCancel() {
    resolveFailure(-1, "用户取消");
  }

  @Override
  public void onWarning(int code) {
    resolveFailure(2, String.valueOf(code));
  }

  /**
   * Gives every failure the same shape of code plus error text; with a null promise, as in the
   * share path, the result is dropped.
   */
  private void resolveFailure(int code, String error) {
    WritableMap failure = Arguments.createMap();
    failure.putInt("code", code);
    failure.putString("error", error);
    if (mPromise != null) {
      mPromise.resolve(failure);
    }
  }
}
