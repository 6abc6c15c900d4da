/*
 * Routes props and commands arriving from JavaScript to a view manager that implements
 * LanmemexViewManagerInterface. setProperty matches each prop name, converts the raw value to the
 * setter's Java type and calls that setter. Names it does not match fall through to the base
 * delegate. receiveCommand reads positional arguments from the args array and calls the matching
 * manager method.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class LanmemexViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & LanmemexViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public LanmemexViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propertyName, @Nullable Object value) {
    // A null value means the prop was unset or cleared, so numbers become 0, booleans false and
    // strings null. Numeric values arrive as Double and are narrowed here.
    switch (propertyName) {
      case "contentPadding":
        // The map is passed through as is, so a cleared prop reaches the setter as null.
        mViewManager.setContentPadding(view, (ReadableMap) value);
        break;
      case "fontSize":
        // intValue truncates toward zero, so 14.7 becomes 14 and -2.9 becomes -2.
        mViewManager.setFontSize(view, value == null ? 0 : ((Double) value).intValue());
        break;
      case "fontBold":
        mViewManager.setFontBold(view, value == null ? false : (boolean) value);
        break;
      case "fontItalic":
        mViewManager.setFontItalic(view, value == null ? false : (boolean) value);
        break;
      case "lineHeight":
        mViewManager.setLineHeight(view, value == null ? 0 : ((Double) value).floatValue());
        break;
      case "letterSpacing":
        mViewManager.setLetterSpacing(view, value == null ? 0 : ((Double) value).floatValue());
        break;
      case "placeholder":
        mViewManager.setPlaceholder(view, value == null ? null : (String) value);
        break;
      case "sensitiveWords":
        // As with contentPadding, the array is passed through uncast, and null stays null.
        mViewManager.setSensitiveWords(view, (ReadableArray) value);
        break;
      case "maxLength":
        mViewManager.setMaxLength(view, value == null ? 0 : ((Double) value).intValue());
        break;
      case "placeholderTextColor":
        mViewManager.setPlaceholderTextColor(view, value == null ? null : (String) value);
        break;
      case "sensitiveWordsColor":
        mViewManager.setSensitiveWordsColor(view, value == null ? null : (String) value);
        break;
      case "color":
        mViewManager.setColor(view, value == null ? null : (String) value);
        break;
      case "title":
        mViewManager.setTitle(view, value == null ? null : (String) value);
        break;
      case "titleFontSize":
        mViewManager.setTitleFontSize(view, value == null ? 0 : ((Double) value).intValue());
        break;
      case "titleFontBold":
        mViewManager.setTitleFontBold(view, value == null ? false : (boolean) value);
        break;
      case "titleBottomSpace":
        mViewManager.setTitleBottomSpace(view, value == null ? 0 : ((Double) value).floatValue());
        break;
      case "titleColor":
        mViewManager.setTitleColor(view, value == null ? null : (String) value);
        break;
      case "minLines":
        mViewManager.setMinLines(view, value == null ? 0 : ((Double) value).intValue());
        break;
      case "cursorColor":
        mViewManager.setCursorColor(view, value == null ? null : (String) value);
        break;
      case "gridlinesColor":
        mViewManager.setGridlinesColor(view, value == null ? null : (String) value);
        break;
      case "titleLineHeight":
        mViewManager.setTitleLineHeight(view, value == null ? 0 : ((Double) value).floatValue());
        break;
      // Props not listed above, such as the shared layout and style props, are handled by
      // BaseViewManagerDelegate.
      default:
        super.setProperty(view, propertyName, value);
    }
  }



  @Override
  public void receiveCommand(T view, String commandName, @Nullable ReadableArray args) {
    // There is no default branch, so an unrecognised command name does nothing.
    switch (commandName) {
      case "scrollToTop":
        mViewManager.scrollToTop(view);
        break;
      case "undo":
        mViewManager.undo(view);
        break;
      case "redo":
        mViewManager.redo(view);
        break;
      case "clearUndoHistory":
        mViewManager.clearUndoHistory(view);
        break;
      case "insertText":
        // Expects args index 0 to hold the text and index 1 the moveToEnd flag, so args must be
        // non-null and hold both entries.
        mViewManager.insertText(view, args.getString(0), args.getBoolean(1));
        break;
      case "scrollToBottom":
        // Index 0 holds the animated flag.
        mViewManager.scrollToBottom(view, args.getBoolean(0));
        break;
      case "focus":
        mViewManager.focus(view);
        break;
      case "blur":
        mViewManager.blur(view);
        break;
      case "resetText":
        // Index 0 holds the replacement text.
        mViewManager.resetText(view, args.getString(0));
        break;
    }
  }
}
