/*
 * A ScrollView whose findFocus always returns null, so it never reports a focused descendant. The
 * three constructors pass their arguments straight to ScrollView.
 */
package com.lanmemex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class LanmemexScrollView extends ScrollView {

    public LanmemexScrollView(Context context) {
        super(context);
    }

    public LanmemexScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanmemexScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any caller asking this view for its focused descendant gets none, even while a child
     * actually holds focus.
     */
    @Override
    public View findFocus() {
        // 取消autoScroll to top的特性
        return null;
    }
}
