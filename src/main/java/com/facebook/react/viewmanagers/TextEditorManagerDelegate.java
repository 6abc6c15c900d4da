/*
 * Binds a rich text editor's props and commands to a manager implementing
 * TextEditorManagerInterface. setProperty turns every color prop into a nullable Integer through
 * ColorPropConverter, using the view's Context. It casts maps, arrays and strings directly and
 * truncates maxLength to an int. receiveCommand maps editing, focus, scrolling and undo commands
 * to manager calls, reading any arguments by position.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class TextEditorManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
  TextEditorManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public TextEditorManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      // All color props follow this pattern. getColor is given the raw value and the view's
      // Context and returns the nullable Integer color that each color setter declares.
      case "placeholderTextColor":
        mViewManager.setPlaceholderTextColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "cursorColor":
        mViewManager.setCursorColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "dividerColor":
        mViewManager.setDividerColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "textColor":
        mViewManager.setTextColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "textStyle":
        mViewManager.setTextStyle(view, (ReadableMap) value);
        break;
      case "placeholder":
        mViewManager.setPlaceholder(view, value == null ? null : (String) value);
        break;
      // The Double is truncated, so 200.0 gives 200 and 99.9 gives 99. Null becomes 0.
      case "maxLength":
        mViewManager.setMaxLength(view, value == null ? 0 : ((Double) value).intValue());
        break;
      case "sensitiveWords":
        mViewManager.setSensitiveWords(view, (ReadableArray) value);
        break;
      case "roleBackgroundColor":
        mViewManager.setRoleBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "sensitiveWordColor":
        mViewManager.setSensitiveWordColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "roles":
        mViewManager.setRoles(view, (ReadableArray) value);
        break;
      case "title":
        mViewManager.setTitle(view, value == null ? null : (String) value);
        break;
      case "roleColor":
        mViewManager.setRoleColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "contentInset":
        mViewManager.setContentInset(view, (ReadableMap) value);
        break;
      case "titleTextStyle":
        mViewManager.setTitleTextStyle(view, (ReadableMap) value);
        break;
      case "titleContentInset":
        mViewManager.setTitleContentInset(view, (ReadableMap) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
  /**
   * Arguments are read by position: insertText takes text at 0 and showKeyboard at 1, setText
   * takes text at 0, and scrollToBottom takes animated at 0. The other commands read no arguments,
   * and unknown names are ignored.
   */
  @Override
  public void receiveCommand(T view, String commandName, @Nullable ReadableArray args) {
    switch (commandName) {
      case "insertText":
        mViewManager.insertText(view, args.getString(0), args.getBoolean(1));
        break;
      case "setText":
        mViewManager.setText(view, args.getString(0));
        break;
      case "focus":
        mViewManager.focus(view);
        break;
      case "scrollToTop":
        mViewManager.scrollToTop(view);
        break;
      case "scrollToBottom":
        mViewManager.scrollToBottom(view, args.getBoolean(0));
        break;
      case "clearUndoHistory":
        mViewManager.clearUndoHistory(view);
        break;
      case "undo":
        mViewManager.undo(view);
        break;
      case "redo":
        mViewManager.redo(view);
        break;
      case "blur":
        mViewManager.blur(view);
        break;
    }
  }
}
