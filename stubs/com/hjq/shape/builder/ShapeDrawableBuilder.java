// Stand-in for com.hjq:shape's ShapeDrawableBuilder: a rounded solid background with a shadow of the given colour, size and offset.
package com.hjq.shape.builder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ShapeDrawableBuilder {
  private final View mView;
  private int mSolidColor, mShadowColor, mShadowSize, mShadowOffsetX, mShadowOffsetY;
  private float mRadius;

  public ShapeDrawableBuilder(View view) {
    mView = view;
  }

  public void setSolidColor(int color) { mSolidColor = color; }

  public void setShadowColor(int color) { mShadowColor = color; }

  public void setShadowSize(int size) { mShadowSize = size; }

  public void setShadowOffsetX(int offset) { mShadowOffsetX = offset; }

  public void setShadowOffsetY(int offset) { mShadowOffsetY = offset; }

  public void setRadius(float radius) { mRadius = radius; }

  /**
   * Only a rounded solid fill with an optional shadow is drawn. The library's builder also
   * supports strokes, gradients and per-corner radii.
   */
  public void intoBackground() {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(mSolidColor);
    if (mShadowSize > 0) paint.setShadowLayer(mShadowSize, mShadowOffsetX, mShadowOffsetY, mShadowColor);
    final float radius = mRadius, inset = mShadowSize;
    mView.setBackground(new Drawable() {
      @Override
      public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        rect.inset(inset, inset);
        canvas.drawRoundRect(rect, radius, radius, paint);
      }

      @Override
      public void setAlpha(int alpha) { paint.setAlpha(alpha); }

      @Override
      public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }

      @Override
      public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    });
  }
}
