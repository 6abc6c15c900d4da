// Stand-in for MPAndroidChart's ChartAnimator (chart renderer stand-in; see README).
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
  private final ValueAnimator.AnimatorUpdateListener mListener;
  private float mPhaseY = 1f;

  public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) { mListener = listener; }

  public float getPhaseY() { return mPhaseY; }

  public void animateY(int durationMillis) {
    ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
    a.addUpdateListener(v -> mPhaseY = (float) v.getAnimatedValue());
    a.addUpdateListener(mListener);
    a.start();
  }
}
