/*
 * Setters and commands that TextEditorManagerDelegate calls. Every color prop arrives as a
 * nullable Integer from ColorPropConverter. Styles and insets arrive as maps, roles and sensitive
 * words as arrays, and maxLength as an int that is 0 when null.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface TextEditorManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void setPlaceholderTextColor(T view, @Nullable Integer value);
  void setCursorColor(T view, @Nullable Integer value);
  void setDividerColor(T view, @Nullable Integer value);
  void setTextColor(T view, @Nullable Integer value);
  void setTextStyle(T view, @Nullable ReadableMap value);
  void setPlaceholder(T view, @Nullable String value);
  void setMaxLength(T view, int value);
  void setSensitiveWords(T view, @Nullable ReadableArray value);
  void setRoleBackgroundColor(T view, @Nullable Integer value);
  void setSensitiveWordColor(T view, @Nullable Integer value);
  void setRoles(T view, @Nullable ReadableArray value);
  void setTitle(T view, @Nullable String value);
  void setRoleColor(T view, @Nullable Integer value);
  void setContentInset(T view, @Nullable ReadableMap value);
  void setTitleTextStyle(T view, @Nullable ReadableMap value);
  void setTitleContentInset(T view, @Nullable ReadableMap value);
  /**
   * From here on the methods are commands, not props. The delegate calls them only from
   * receiveCommand, with strings and flags taken from the positional argument array.
   */
  void insertText(T view, String text, boolean showKeyboard);
  void setText(T view, String text);
  void focus(T view);
  void scrollToTop(T view);
  void scrollToBottom(T view, boolean animated);
  void clearUndoHistory(T view);
  void undo(T view);
  void redo(T view);
  void blur(T view);
}
