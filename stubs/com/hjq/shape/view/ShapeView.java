// Stand-in for com.hjq:shape's ShapeView: a View whose ShapeDrawableBuilder builds its background.
package com.hjq.shape.view;

import android.content.Context;
import android.view.View;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeView extends View {
  private final ShapeDrawableBuilder mShapeDrawableBuilder = new ShapeDrawableBuilder(this);

  public ShapeView(Context context) {
    super(context);
  }

  public ShapeDrawableBuilder getShapeDrawableBuilder() {
    return mShapeDrawableBuilder;
  }
}
