/*
 * Bridges a React Native text-editing view to JavaScript: it creates `LanmemexView` instances,
 * copies incoming props onto them, runs imperative commands on them, and reports view state back
 * as events. Props and commands come in through the generated delegate, which calls the setters
 * and command methods here; each one forwards to the view, after converting color strings and
 * padding maps into what the view accepts. Going the other way, `addEventEmitters` installs a
 * listener on each new view. That listener turns focus, blur, text, undo-status and max-length
 * callbacks into events dispatched to the view's React tag.
 */
package com.lanmemex;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmemex.event.LanmemexViewOnBlurEvent;
import com.lanmemex.event.LanmemexViewOnChangeTextEvent;
import com.lanmemex.event.LanmemexViewOnChangeUndoStatusEvent;
import com.lanmemex.event.LanmemexViewOnFocusEvent;
import com.lanmemex.event.LanmemexViewOnMaxLengthEvent;
import com.lanmemex.view.LanmemexView;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.viewmanagers.LanmemexViewManagerDelegate;
import com.facebook.react.viewmanagers.LanmemexViewManagerInterface;
import com.facebook.soloader.SoLoader;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

@ReactModule(name = LanmemexViewManager.NAME)
public class LanmemexViewManager extends SimpleViewManager<LanmemexView>
  implements LanmemexViewManagerInterface<LanmemexView> {
  public static final String NAME = "LanmemexView";

  static {
    // The native library is loaded once, when the class is initialised, and only when a
    // registration name is configured; with `CODEGEN_MODULE_REGISTRATION` null, as in
    // `BuildConfig`, nothing is loaded.
    if (BuildConfig.CODEGEN_MODULE_REGISTRATION != null) {
      SoLoader.loadLibrary(BuildConfig.CODEGEN_MODULE_REGISTRATION);
    }
  }

  /**
   * Built once per manager around `this`, so the generated delegate routes each prop and command
   * by name back into this class's interface methods.
   */
  private final ViewManagerDelegate<LanmemexView> mDelegate;

  public LanmemexViewManager() {
    mDelegate = new LanmemexViewManagerDelegate<>(this);
  }

  @Override
  protected ViewManagerDelegate<LanmemexView> getDelegate() {
    return mDelegate;
  }

  @NonNull
  @Override
  public String getName() {
    return NAME;
  }

  @NonNull
  @Override
  public LanmemexView createViewInstance(@NonNull ThemedReactContext context) {
    return new LanmemexView(context);
  }

  @Override
  public void receiveCommand(@NonNull LanmemexView view, String commandId, @Nullable ReadableArray args) {
    // The command name and its argument array are handed to the delegate, which picks the matching
    // command method below (`undo`, `insertText`, and so on) and pulls its arguments out of
    // `args`.
    mDelegate.receiveCommand(view, commandId, args);
  }

  @Override
  @ReactProp(name = "title")
  public void setTitle(@NonNull LanmemexView view, @Nullable String title) {
    view.setTitle(title);
  }

  @Override
  @ReactProp(name = "titleFontSize")
  public void setTitleFontSize(@NonNull LanmemexView view, int size) {
    view.setTitleFontSize(size);
  }

  @Override
  @ReactProp(name = "titleFontBold")
  public void setTitleFontBold(@NonNull LanmemexView view, boolean bold) {
    view.setTitleFontBold(bold);
  }

  @Override
  @ReactProp(name = "titleLineHeight")
  public void setTitleLineHeight(@NonNull LanmemexView view, float lineHeight) {
    view.setTitleLineHeight(lineHeight);
  }

  @Override
  @ReactProp(name = "titleBottomSpace")
  public void setTitleBottomSpace(@NonNull LanmemexView view, float space) {
    // The cast truncates toward zero, so a space of 12.7 reaches the view as 12.
    view.setTitleBottomSpace((int)space);
  }

  @Override
  @ReactProp(name = "titleColor")
  public void setTitleColor(@NonNull LanmemexView view, @Nullable String color) {
    // A null color leaves the view's current title color unchanged rather than resetting it; the
    // other color props below follow the same rule.
    if (color != null) {
      view.setTitleColor(hexStringToColor(color));
    }
  }

  @Override
  @ReactProp(name = "placeholder")
  public void setPlaceholder(@NonNull LanmemexView view, @Nullable String placeholder) {
    view.setPlaceholder(placeholder);
  }

  @Override
  @ReactProp(name = "fontSize")
  public void setFontSize(@NonNull LanmemexView view, int size) {
    view.setFontSize(size);
  }

  @Override
  @ReactProp(name = "fontBold")
  public void setFontBold(@NonNull LanmemexView view, boolean bold) {
    view.setFontBold(bold);
  }

  @Override
  @ReactProp(name = "fontItalic")
  public void setFontItalic(@NonNull LanmemexView view, boolean italic) {
    view.setFontItalic(italic);
  }

  @Override
  @ReactProp(name = "lineHeight")
  public void setLineHeight(@NonNull LanmemexView view, float lineHeight) {
    view.setLineHeight(lineHeight);
  }

  @Override
  @ReactProp(name = "letterSpacing")
  public void setLetterSpacing(@NonNull LanmemexView view, float spacing) {
    // The incoming value is scaled down by ten before it reaches the view, so a prop of 5 is
    // applied as 0.5.
    view.setLetterSpacing(spacing * 0.1f);
  }

  @Override
  @ReactProp(name = "maxLength")
  public void setMaxLength(@NonNull LanmemexView view, int maxLength) {
    view.setMaxLength(maxLength);
  }

  @Override
  @ReactProp(name = "minLines")
  public void setMinLines(@NonNull LanmemexView view, int minLines) {
    view.setMinLines(minLines);
  }

  @Override
  @ReactProp(name = "color")
  public void setColor(@NonNull LanmemexView view, @Nullable String color) {
    if (color != null) {
      view.setColor(hexStringToColor(color));
    }
  }

  @Override
  @ReactProp(name = "placeholderTextColor")
  public void setPlaceholderTextColor(@NonNull LanmemexView view, @Nullable String color) {
    if (color != null) {
      view.setPlaceholderTextColor(hexStringToColor(color));
    }
  }

  @Override
  @ReactProp(name = "gridlinesColor")
  public void setGridlinesColor(@NonNull LanmemexView view, @Nullable String color) {
    if (color != null) {
      view.setGridlinesColor(hexStringToColor(color));
    }
  }

  @Override
  @ReactProp(name = "sensitiveWordsColor")
  public void setSensitiveWordsColor(@NonNull LanmemexView view, @Nullable String color) {
    if (color != null) {
      view.setSensitiveWordsColor(hexStringToColor(color));
    }
  }

  @Override
  @ReactProp(name = "cursorColor")
  public void setCursorColor(@NonNull LanmemexView view, @Nullable String color) {
    if (color != null) {
      view.setCursorColor(hexStringToColor(color));
    }
  }

  @Override
  @ReactProp(name = "contentPadding")
  public void setContentPadding(@NonNull LanmemexView view, ReadableMap padding) {
    // A null map leaves the current padding as it is, while a map that lacks some keys sets those
    // sides to 0; for example, {left: 8} gives left 8 and top, right and bottom 0.
    if (padding != null) {
      int left = padding.hasKey("left") ? padding.getInt("left") : 0;
      int right = padding.hasKey("right") ? padding.getInt("right") : 0;
      int top = padding.hasKey("top") ? padding.getInt("top") : 0;
      int bottom = padding.hasKey("bottom") ? padding.getInt("bottom") : 0;
      // The view takes its arguments in left, top, right, bottom order, which differs from the
      // order the values were read above.
      view.setContentPadding(left, top, right, bottom);
    }
  }

  @Override
  @ReactProp(name = "sensitiveWords")
  public void setSensitiveWords(@NonNull LanmemexView view, ReadableArray words) {
    // A null array, or one with no strings, sends an empty list, which replaces any earlier words;
    // entries that are not strings are dropped, so ["a", 3, "b"] becomes ["a", "b"].
    ArrayList<String> strings = new ArrayList<>();
    for(int i = 0; words != null && i < words.size(); i++) {
      if (words.getType(i) == ReadableType.String) {
        strings.add(words.getString(i));
      }
    }
    view.setSensitiveWords(strings);
  }

  /**
   * "transparent" is mapped directly to a zero color. Every other value goes to
   * `Color.parseColor`, which accepts #RRGGBB, #AARRGGBB and a few color names, and throws
   * `IllegalArgumentException` for anything else, so a bad color prop fails in the setter.
   */
  private int hexStringToColor(@NonNull String hexColor) {
    if (Objects.equals(hexColor, "transparent")) {
      return Color.TRANSPARENT;
    }
    return Color.parseColor(hexColor);
  }

  @Override
  public void resetText(@NonNull LanmemexView view, @Nullable String content) {
    view.resetText(content);
  }

  @Override
  public void undo(@NonNull LanmemexView view) {
    view.undo();
  }

  @Override
  public void redo(@NonNull LanmemexView view) {
    view.redo();
  }

  @Override
  public void scrollToTop(@NonNull LanmemexView view) {
    view.scrollToTop();
  }

  @Override
  public void scrollToBottom(@NonNull LanmemexView view, boolean animate) {
    view.scrollToBottom(animate);
  }

  @Override
  public void focus(@NonNull LanmemexView view) {
    view.focus();
  }

  @Override
  public void blur(@NonNull LanmemexView view) {
    view.blur();
  }

  @Override
  public void clearUndoHistory(@NonNull LanmemexView view) {
    view.clearUndoHistory();
  }

  @Override
  public void insertText(@NonNull LanmemexView view, @NonNull String text, boolean isSensitive) {
    view.insertText(text, isSensitive);
  }

  @Override
  public @Nullable Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // Maps each native event name to the JavaScript prop that receives it; a direct event goes
    // only to the view it came from. The max-length event is exposed as `onReachMaxLength`.
    return MapBuilder.<String, Object>builder()
      .put(LanmemexViewOnFocusEvent.EVENT_NAME, MapBuilder.of("registrationName", "onFocus"))
      .put(LanmemexViewOnBlurEvent.EVENT_NAME, MapBuilder.of("registrationName", "onBlur"))
      .put(LanmemexViewOnChangeTextEvent.EVENT_NAME, MapBuilder.of("registrationName", "onChangeText"))
      .put(LanmemexViewOnChangeUndoStatusEvent.EVENT_NAME, MapBuilder.of("registrationName", "onChangeUndoStatus"))
      .put(LanmemexViewOnMaxLengthEvent.EVENT_NAME, MapBuilder.of("registrationName", "onReachMaxLength"))
      .build();
  }

  @Override
  protected void addEventEmitters(@NonNull ThemedReactContext reactContext, @NonNull LanmemexView view) {
    // The dispatcher is looked up by the view's React tag, so the view must already have its id
    // assigned at this point.
    EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.getId());
    if (eventDispatcher == null) {
      // With no dispatcher, no listener is installed on the view, and its status changes are never
      // reported to JavaScript.
      return;
    }

    // Each view gets its own emitter bound to that view and dispatcher, which replaces whatever
    // status listener the view had before.
    LanmemexViewEventEmitter eventEmitter = new LanmemexViewEventEmitter(view, eventDispatcher);
    view.setOnLanmemexViewStatusChangedListener(eventEmitter);
  }

  /**
   * Implements the view's status callbacks by building one event object per callback and
   * dispatching it straight away; it holds no state beyond the view and dispatcher it was created
   * with.
   */
  private static class LanmemexViewEventEmitter implements LanmemexView.OnLanmemexViewStatusChangedListener {

    private final EventDispatcher mEventDispatcher;
    private final LanmemexView mLanmemexView;

    public LanmemexViewEventEmitter(LanmemexView view, EventDispatcher eventDispatcher) {
      mLanmemexView = view;
      mEventDispatcher = eventDispatcher;
    }

    @Override
    public void onFocus() {
      // The surface id and view id are read at each call rather than stored, so each event carries
      // the view's current values.
      mEventDispatcher.dispatchEvent(new LanmemexViewOnFocusEvent(UIManagerHelper.getSurfaceId(mLanmemexView), mLanmemexView.getId()));
    }

    @Override
    public void onBlur() {
      mEventDispatcher.dispatchEvent(new LanmemexViewOnBlurEvent(UIManagerHelper.getSurfaceId(mLanmemexView), mLanmemexView.getId()));
    }

    @Override
    public void onChangeText(@NonNull String content) {
      mEventDispatcher.dispatchEvent(new LanmemexViewOnChangeTextEvent(UIManagerHelper.getSurfaceId(mLanmemexView), mLanmemexView.getId(), content));
    }

    @Override
    public void onChangeUndoStatus(boolean canUndo, boolean canRedo) {
      mEventDispatcher.dispatchEvent(new LanmemexViewOnChangeUndoStatusEvent(UIManagerHelper.getSurfaceId(mLanmemexView), mLanmemexView.getId(), canUndo, canRedo));
    }

    @Override
    public void onReachMaxLength(boolean isTruncated) {
      // `isTruncated` is passed through as given, and the event object carries it to JavaScript.
      mEventDispatcher.dispatchEvent(new LanmemexViewOnMaxLengthEvent(UIManagerHelper.getSurfaceId(mLanmemexView), mLanmemexView.getId(), isTruncated));
    }
  }
}
