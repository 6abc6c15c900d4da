// Stand-in for the QQ SDK's IUiListener (QQ sign-in stand-in, see README).
package com.tencent.tauth;

public interface IUiListener {
  void onComplete(Object response);

  void onError(UiError error);

  void onCancel();

  void onWarning(int code);
}
