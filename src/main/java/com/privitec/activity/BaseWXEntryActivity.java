/*
 * Receives WeChat Open SDK callbacks and forwards them to the IWXAPI instance kept by
 * PriviTecSingleton. onCreate and onNewIntent both pass the incoming intent to handleIntent with
 * this activity as handler. A response goes on to the singleton's onWxResp, and both onReq and
 * onResp then finish the activity.
 */
package com.privitec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privitec.singleton.PriviTecSingleton;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PriviTecSingleton.getInstance().mWxApi.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    PriviTecSingleton.getInstance().mWxApi.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {
    finish();
  }

  @Override
  public void onResp(BaseResp resp) {
    PriviTecSingleton.getInstance().onWxResp(resp);
    finish();
  }
}
