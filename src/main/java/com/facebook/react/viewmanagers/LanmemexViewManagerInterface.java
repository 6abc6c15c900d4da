/*
 * Declares the setters and commands that LanmemexViewManagerDelegate dispatches to, one method per
 * prop name and per command. The delegate converts each raw JavaScript value before calling, so
 * implementations receive typed values.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * T is the concrete view class the implementing manager creates. Each method's first argument is
 * the view instance being updated.
 */
public interface LanmemexViewManagerInterface<T extends View> {
  void setContentPadding(T view, @Nullable ReadableMap value);
  /**
   * When the prop is unset, the delegate passes 0 to int and float setters and false to boolean
   * setters.
   */
  void setFontSize(T view, int value);
  void setFontBold(T view, boolean value);
  void setFontItalic(T view, boolean value);
  void setLineHeight(T view, float value);
  void setLetterSpacing(T view, float value);
  /**
   * String setters receive null when the prop is unset.
   */
  void setPlaceholder(T view, @Nullable String value);
  void setSensitiveWords(T view, @Nullable ReadableArray value);
  void setMaxLength(T view, int value);
  void setPlaceholderTextColor(T view, @Nullable String value);
  void setSensitiveWordsColor(T view, @Nullable String value);
  void setColor(T view, @Nullable String value);
  void setTitle(T view, @Nullable String value);
  void setTitleFontSize(T view, int value);
  void setTitleFontBold(T view, boolean value);
  void setTitleBottomSpace(T view, float value);
  void setTitleColor(T view, @Nullable String value);
  void setMinLines(T view, int value);
  void setCursorColor(T view, @Nullable String value);
  void setGridlinesColor(T view, @Nullable String value);
  void setTitleLineHeight(T view, float value);
  void scrollToTop(T view);
  void undo(T view);
  void redo(T view);
  void clearUndoHistory(T view);
  /**
   * Called by the delegate with args index 0 as text and index 1 as moveToEnd.
   */
  void insertText(T view, @Nullable String text, boolean moveToEnd);
  void scrollToBottom(T view, boolean animated);
  void focus(T view);
  void blur(T view);
  void resetText(T view, @Nullable String text);
}
