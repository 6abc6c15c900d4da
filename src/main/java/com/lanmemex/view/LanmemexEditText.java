/*
 * An AppCompatEditText for multi-line writing that draws a ruled line under each text line, colors
 * listed sensitive words, can cap its length, and offers undo and redo through
 * EditTextUndoRedoHelper. The TextWatcher set up in initLayout drives most behavior. On each
 * change it sends the text and the undo/redo flags to the listener. After the change it recolors
 * sensitive words and moves the caret to any pending mark. Text size and line-height setters go
 * through loadTextStyle, which derives line spacing and padding. Bold and italic setters go
 * through loadFontTypeface.
 */
package com.lanmemex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanmemex.helper.EditTextUndoRedoHelper;
import com.lanmemex.helper.LengthFilterWithCallback;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * <p>描述：自定义EditText</p>
 */
public class LanmemexEditText extends AppCompatEditText {
    /**
     * Extra line spacing as a multiple of text size; loadTextStyle reads it.
     */
    private float multipleLineHeight = 2.5f;
    private boolean isFontBold = false;
    private boolean isFontItalic = false;
    /**
     * Gridline paint, transparent until setGridlinesColor is called, so the lines start out
     * invisible.
     */
    private final Paint paint;
    private int sensitiveWordsColor = Color.RED;
    private ArrayList<String> sensitiveWords = new ArrayList<>();
    /**
     * -1 means no pending caret move; any other value is used once by afterTextChanged.
     */
    private int markMoveSelectionIndex = -1;
    // 撤销和重做逻辑helper
    private EditTextUndoRedoHelper undoRedoHelper;
    // 事件回调接口
    private LanmemexEditTextStatusListener editTextStatusListener;

    /**
     * Lines are drawn before super.onDraw so text sits on top; line i is at y = lineHeight*(i+1),
     * e.g. 180, 360, 540 for a line height of 180.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = drawLineCount();
        for (int i = 0; i < count; i++) {
            int baseline = getLineHeight() * (i + 1);
            canvas.drawLine(0, baseline, getWidth(), baseline, paint);
        }
        super.onDraw(canvas);
    }

    public LanmemexEditText(Context context) {
        super(context);
        // paint must exist before initLayout, whose setTextSize call reaches loadTextStyle, which
        // uses paint.
        paint = new Paint();
        initLayout();
    }

    public LanmemexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initLayout();
    }

    public LanmemexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        initLayout();
    }

    private void initLayout() {
        //设置输入为多行模式
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        //回车不提交任务
        setSingleLine(false);
        //文字靠上
        setGravity(Gravity.TOP);
        //取消默认的下划线
        setBackground(null);
        //默认字段大小25
        setTextSize(25);
        //添加改变内容监听
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every edit, including undo and redo, so the listener's undo/redo flags stay
            // current.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editTextStatusListener != null) {
                    editTextStatusListener.onChangeText(s.toString());
                    editTextStatusListener.onChangeUndoStatus(getCanUndo(), getCanRedo());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSensitiveWords(editable);
                if (markMoveSelectionIndex != -1) {
                    // Clamped to the new length, e.g. a mark of 12 on 8 chars puts the caret at 8;
                    // the mark is then reset so it applies once.
                    setSelection(Math.min(editable.length(), markMoveSelectionIndex));
                    markMoveSelectionIndex = -1;
                }
            }
        });
        //默认字体颜色
        setTextColor(Color.RED);
        //上下左右默认边距
        setPadding(0, 0, 0, 0);
        //安卓9及以上版本，取消FallbackLineSpacing,即底部预留空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setFallbackLineSpacing(false);
        }
        //空心
        paint.setStyle(Paint.Style.STROKE);
        //全透明
        paint.setColor(Color.TRANSPARENT);
        // 撤销重做逻辑相关
        undoRedoHelper = new EditTextUndoRedoHelper(this);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        loadTextStyle();
    }

    /**
     * 控制自身内容加粗
     *
     * @param isFontBold 是否加粗
     */
    public void setFontBold(boolean isFontBold) {
        this.isFontBold = isFontBold;
        loadFontTypeface();
    }

    /**
     * 控制自身内容斜体
     *
     * @param fontItalic 是否斜体
     */
    public void setFontItalic(boolean fontItalic) {
        isFontItalic = fontItalic;
        loadFontTypeface();
    }

    /**
     * 最大长度
     *
     * @param maxLength 最大长度
     */
    public void setMaxLength(int maxLength) {
        // Replaces every existing filter with a single length filter. The flag is true when input
        // was cut and false when nothing could be added.
        this.setFilters(new InputFilter[]{
                new LengthFilterWithCallback(maxLength, isDrop -> {
                    if (editTextStatusListener != null) {
                        editTextStatusListener.onReachMaxLength(isDrop);
                    }
                })
        });
    }

    /**
     * 行高倍数(文字大小*倍数)
     *
     * @param multipleLineHeight 行高倍数
     */
    public void setMultipleLineHeight(float multipleLineHeight) {
        this.multipleLineHeight = multipleLineHeight;
        loadTextStyle();
    }

    /**
     * 设置行高线颜色
     *
     * @param color 颜色
     */
    public void setGridlinesColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * 设置内容中涉及到敏感词时的颜色
     *
     * @param sensitiveWordsColor 颜色
     */
    public void setSensitiveWordsColor(int sensitiveWordsColor) {
        this.sensitiveWordsColor = sensitiveWordsColor;
        // Recolors the current text at once instead of waiting for the next edit.
        checkSensitiveWords(this.getEditableText());
    }

    /**
     * 敏感词列表设置
     *
     * @param sensitiveWords 敏感词列表
     */
    public void setSensitiveWords(ArrayList<String> sensitiveWords) {
        // The list is read again on every check, so changes to it take effect at the next edit or
        // setter call.
        this.sensitiveWords = sensitiveWords;
        checkSensitiveWords(this.getEditableText());
    }

    /**
     * 设置事件回调接口
     *
     * @param editTextStatusListener 回调接口
     */
    public void setEditTextStatusListener(LanmemexEditTextStatusListener editTextStatusListener) {
        this.editTextStatusListener = editTextStatusListener;
    }

    /**
     * 默认内容改变后，自动定位的光标位置（内容改变后，光标自动会在最后面）
     * 做个标记，值为当时光标位置
     *
     * @param index 要移动的索引位置
     */
    public void setMarkMoveSelectionIndex(int index) {
        markMoveSelectionIndex = index;
    }

    /**
     * 撤销
     */
    public void undo() {
        // Guarded so the helper is only asked to undo when it reports something to undo.
        if (getCanUndo()) {
            undoRedoHelper.undo();
        }
    }

    /**
     * 重做
     */
    public void redo() {
        if (getCanRedo()) {
            undoRedoHelper.redo();
        }
    }

    /**
     * 是否可撤销
     */
    private boolean getCanUndo() {
        return undoRedoHelper.getCanUndo();
    }

    /**
     * 是否可重做
     */
    private boolean getCanRedo() {
        return undoRedoHelper.getCanRedo();
    }

    /**
     * 清除撤销和重做记录
     * 该接口调用后，将重置最初的文字输入状态
     */
    public void clearHistory() {
        undoRedoHelper.clearHistory();
        // Clearing history changes no text, so the watcher won't fire; the listener is told here
        // instead.
        if (editTextStatusListener != null) {
            editTextStatusListener.onChangeUndoStatus(getCanUndo(), getCanRedo());
        }
    }

    /**
     * 文字样式相关的处理
     */
    private void loadTextStyle() {
        //行间距(必须放在上边padding计算之前设置，否计算不准确)
        setLineSpacing(getTextSize() * multipleLineHeight, 0);
        //禁掉EditText上下文字默认边距
        setIncludeFontPadding(false);
        //getLineHeight(),实际绘制高度
        int verticalPadding = (int) ((getLineHeight() - getTextSize()) / 2.0f) - 4;
        // Splits the extra height between top and bottom, less 4 px; e.g. a line height of 180 at
        // text size 50 gives (130 / 2) - 4 = 61 px.
        setPadding(0, verticalPadding, 0, verticalPadding);
        //画线画笔，默认和字体大小一致
        paint.setTextSize(getTextSize());
    }

    /**
     * 检查内容中是否涉及到敏感词
     * 并标记改变涉及到的敏感词颜色
     */
    private void checkSensitiveWords(Editable editable) {
        // An empty text returns early, before any span is removed.
        if (TextUtils.isEmpty(editable)) {
            return;
        }
        final ForegroundColorSpan[] foregroundSpans = editable.getSpans(0,
                editable.toString().length(), ForegroundColorSpan.class);
        // Removes every ForegroundColorSpan, not only ones set here, so the next step can start
        // fresh.
        for (ForegroundColorSpan foregroundSpan : foregroundSpans) {
            editable.removeSpan(foregroundSpan);
        }
        if (sensitiveWords.isEmpty()) {
            return;
        }
        // Quoting makes each word match literally. At the same start the first listed word wins,
        // e.g. ["ab","abc"] on "abc" colors only "ab".
        String keywordRegex = sensitiveWords.stream().map(Pattern::quote).collect(Collectors.joining("|"));
        Pattern pattern = Pattern.compile(keywordRegex);
        final Matcher matcher = pattern.matcher(editable.toString());
        while (matcher.find()) {
            // Exclusive spans don't grow when text is typed at their edges; the next edit reruns
            // this scan anyway.
            editable.setSpan(new ForegroundColorSpan(sensitiveWordsColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 加载字体样式
     */
    private void loadFontTypeface() {
        int style;
        if (isFontBold && isFontItalic) {
            style = Typeface.BOLD_ITALIC;
        } else {
            style = isFontBold ? Typeface.BOLD : (isFontItalic ? Typeface.ITALIC : Typeface.NORMAL);
        }
        // The base face is reset to NORMAL first, so clearing bold or italic works. The
        // two-argument setTypeface then applies the style, faking it if the font lacks that style.
        this.setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL), style);
        invalidate();
    }

    /**
     * 需要画辅助线的数量
     *
     * @return 线数量
     */
    private int drawLineCount() {
        // Covers both the written lines and the empty space below; e.g. height 900, line height
        // 180 and 3 lines give max(3, 5) + 1 = 6.
        return Math.max(getLineCount(), getHeight() / getLineHeight()) + 1;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface LanmemexEditTextStatusListener {
        /**
         * 字符改变回调
         *
         * @param text 改变后字符
         */
        void onChangeText(String text);

        /**
         * 撤销重做状态改变回调
         *
         * @param canUndo 当前是否可撤销
         * @param canRedo 当前是否可重做
         */
        void onChangeUndoStatus(boolean canUndo, boolean canRedo);

        /**
         * 到达最大长度回调
         *
         * @param isMoreEntered 输入被截断时为true，已达最大长度无法再输入时为false
         */
        void onReachMaxLength(boolean isMoreEntered);
    }
}
