// Stand-in for AigeStudio's WheelPicker: a flat wheel of its data's text; a vertical drag settles on the nearest item (item height = 2 x text size) and tells the listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, Object data, int position);
  }

  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private List mData = new ArrayList();
  private OnItemSelectedListener mListener;
  private int mVisibleItemCount = 7, mSelected;
  private float mLastY, mDrag;

  public WheelPicker(Context context) {
    super(context);
    mPaint.setTextAlign(Paint.Align.CENTER);
  }

  public List getData() { return mData; }

  public void setData(List data) {
    mData = data == null ? new ArrayList() : data;
    mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
    invalidate();
  }

  public void setItemTextSize(int size) { mPaint.setTextSize(size); invalidate(); }

  public void setItemTextColor(int color) { mPaint.setColor(color); invalidate(); }

  public Typeface getTypeface() { return mPaint.getTypeface(); }

  public void setTypeface(Typeface typeface) { mPaint.setTypeface(typeface); invalidate(); }

  public void setVisibleItemCount(int count) { mVisibleItemCount = count; invalidate(); }

  /**
   * Ignored in this stub, as is setCurved; AigeStudio's WheelPicker fades the outer items when
   * atmospheric and bends the wheel when curved.
   */
  public void setAtmospheric(boolean atmospheric) {}

  public void setCurved(boolean curved) {}

  public void setOnItemSelectedListener(OnItemSelectedListener listener) { mListener = listener; }

  public int getSelectedItemPosition() { return mSelected; }

  public void setSelectedItemPosition(int position, boolean animated) {
    mSelected = position;
    invalidate();
  }

  /**
   * A release jumps straight to the nearest item here, without the fling and settle scrolling of
   * AigeStudio's wheel.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    if (action != MotionEvent.ACTION_DOWN) mDrag += mLastY - event.getY();
    mLastY = event.getY();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      int position = Math.max(0, Math.min(mData.size() - 1, mSelected + Math.round(mDrag / (mPaint.getTextSize() * 2))));
      mDrag = 0;
      if (position != mSelected && position < mData.size()) {
        mSelected = position;
        if (mListener != null) mListener.onItemSelected(this, mData.get(position), position);
      }
    }
    invalidate();
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float itemHeight = mPaint.getTextSize() * 2, centerY = getHeight() / 2f;
    for (int i = 0; i < mData.size(); i++) {
      float dy = (i - mSelected) * itemHeight - mDrag;
      if (Math.abs(dy) <= itemHeight * (mVisibleItemCount / 2)) {
        canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, centerY + dy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
      }
    }
  }
}
