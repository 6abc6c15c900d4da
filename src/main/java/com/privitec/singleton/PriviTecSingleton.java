/*
 * Keeps one shared bridge between a React Native module and the QQ and wx SDKs for login, install
 * checks and local-image sharing. registerApp must run first, because it stores the React context
 * and creates the SDK handles that the login, install-check and share methods call into. A QQ
 * login result arrives as an activity result, which a one-shot ActivityEventListener passes to a
 * BaseUiListener that resolves the promise. A wx login instead stores its promise until onWxResp
 * receives the SDK's response. Login outcomes resolve the promise with a map whose code field
 * separates success from failure.
 */
package com.privitec.singleton;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.privitec.listener.BaseUiListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class PriviTecSingleton {
  /**
   * volatile lets the double-checked lock in getInstance publish a fully built instance to other
   * threads.
   */
  private static volatile PriviTecSingleton singleton;
  private ReactApplicationContext reactApplicationContext;
  // qq
  private String mQqAppId;
  private Tencent mTencent;
  private BaseUiListener baseUiListener;
  // wx
  private String mWxAppId;

  /**
   * Only the latest wx login promise is kept, so a second wxLogin before a response replaces the
   * first, which is then never resolved.
   */
  private Promise mWxPromise;
  /**
   * Sent as the auth request's state; onWxResp ignores auth responses that carry any other state.
   */
  private final String kAuthLoginState = "wxAuthLogin";

  /**
   * The lock is taken only while the instance is null, and the inner check stops two racing
   * threads from each creating one.
   */
  public static PriviTecSingleton getInstance() {
    if (singleton == null) {
      synchronized (PriviTecSingleton.class) {
        if (singleton == null) {
          singleton = new PriviTecSingleton();
        }
      }
    }
    return singleton;
  }
  // SDK注册相关方法
  public void registerApp(ReactApplicationContext reactApplicationContext, String qqAppId, String wxAppId) {
    this.reactApplicationContext = reactApplicationContext;
    // 注册QQ
    mQqAppId = qqAppId;
    Tencent.setIsPermissionGranted(true);
    mTencent = Tencent.createInstance(mQqAppId, reactApplicationContext, "com.tencent.login.fileprovider");
    // 注册微信
    mWxAppId = wxAppId;
    mWxApi = WXAPIFactory.createWXAPI(reactApplicationContext, mWxAppId, true);
    mWxApi.registerApp(mWxAppId);
  }
  // QQ登录方法
  public void qqLogin(Promise promise) {
    if (!mTencent.isSessionValid()) {
      // Added for each login and removed after the first activity result, so it forwards exactly
      // one result.
      reactApplicationContext.addActivityEventListener(activityEventListener);
      // Replaces the previous listener; the activity listener reads this field when the result
      // arrives.
      baseUiListener = new BaseUiListener(mQqAppId, promise);
      mTencent.login(reactApplicationContext.getCurrentActivity(),"all", baseUiListener);
    } else {
      // A valid session takes this branch and resolves code -2 without starting a login.
      WritableMap failure = Arguments.createMap();
      failure.putInt("code", -2);
      failure.putString("error", "用户未登录QQ");
      promise.resolve(failure);
    }
  }
  // 微信登录方法
  public void wxLogin(Promise promise) {
    mWxPromise = promise;
    final SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = kAuthLoginState;
    // sendReq only dispatches the request; the promise is resolved later in onWxResp.
    mWxApi.sendReq(req);
  }
  // 查看QQ是否安装
  public boolean isQQAppInstalled() {
    Tencent.resetTargetAppInfoCache(); // 强制刷新QQ是否安装的缓存
    return mTencent.isQQInstalled(reactApplicationContext);
  }
  // 查看微信是否安装
  public boolean isWXAppInstalled() {
    return mWxApi.isWXAppInstalled();
  }
  // 提供本地图片地址进行分享
  public void shareLocalImage(String platform, String url, Promise promise) {
    // Any platform other than "qq", including an unknown one, takes the wx branch.
    if (platform.equals("qq")) {
      Bundle params = new Bundle();
      params.putString("imageLocalUrl", url);
      params.putInt("req_type", 5);
      params.putInt("cflag", 2);
      // The null promise means the QQ share outcome is discarded, and the resolve(true) below only
      // reports that the request was dispatched.
      mTencent.shareToQQ(reactApplicationContext.getCurrentActivity(), params, new BaseUiListener(mQqAppId, null));
      promise.resolve(true);
    } else {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      // url is read as a file path and decoded into a 32-bit ARGB bitmap for the image object.
      Bitmap bitmap = BitmapFactory.decodeFile(url, options);
      WXMediaMessage msg = new WXMediaMessage();

      WXImageObject wxImageObject = new WXImageObject(bitmap);
      msg.mediaObject = wxImageObject;
      final SendMessageToWX.Req req = new SendMessageToWX.Req();
      // The current time in milliseconds serves as the request's transaction id.
      req.transaction = Long.toString(System.currentTimeMillis());
      req.message = msg;
      req.scene = SendMessageToWX.Req.WXSceneSession;
      mWxApi.sendReq(req);
      promise.resolve(true);
    }
  }
  // 微信SDK 回调参数
  public IWXAPI mWxApi;
  public void onWxResp(BaseResp resp) {
    if (resp instanceof SendAuth.Resp) {
      SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
      // Auth responses from requests made with another state are ignored.
      if (sendAuthResp.state.equals(kAuthLoginState)) {
        if (mWxPromise != null) {
          if (sendAuthResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            WritableMap failure = Arguments.createMap();
            failure.putInt("code", -1);
            failure.putString("error", "用户取消");
            mWxPromise.resolve(failure);
          } else if (sendAuthResp.errCode == BaseResp.ErrCode.ERR_OK && sendAuthResp.code != null) {
            WritableMap success = Arguments.createMap();
            success.putInt("code", 0);
            WritableMap info = Arguments.createMap();
            info.putString("appId", mWxAppId);
            info.putString("code", sendAuthResp.code);
            success.putMap("info", info);
            mWxPromise.resolve(success);
          } else {
            WritableMap failure = Arguments.createMap();
            failure.putInt("code", 1);
            failure.putString("error", "获取code失败");
            mWxPromise.resolve(failure);
          }
        }
      }
    }
  }

  // QQ登录activityEventListener
  private final ActivityEventListener activityEventListener = new ActivityEventListener() {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      // The guard covers activity results that arrive before any qqLogin has set a listener.
      if (baseUiListener != null) {
        Tencent.onActivityResultData(requestCode, resultCode, data, baseUiListener);
      }
      if (reactApplicationContext != null) {
        // Removing itself here keeps later, unrelated activity results from reaching the SDK.
        reactApplicationContext.removeActivityEventListener(activityEventListener);
      }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
  };


}
