// Stand-in for eightbitlab's BlurView: once set up and enabled it draws its overlay colour under its children (no blur).
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
  private boolean mEnabled;
  private int mOverlayColor;

  public BlurView(Context context) {
    super(context);
  }

  public BlurView setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
    mEnabled = true;
    return this;
  }

  /**
   * The radius is ignored here, whereas BlurView uses it as the blur strength.
   */
  public BlurView setBlurRadius(float radius) {
    return this;
  }

  public BlurView setOverlayColor(int color) {
    mOverlayColor = color;
    invalidate();
    return this;
  }

  public BlurView setBlurEnabled(boolean enabled) {
    mEnabled = enabled;
    invalidate();
    return this;
  }

  public BlurView setBlurAutoUpdate(boolean autoUpdate) {
    return this;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    if (mEnabled) canvas.drawColor(mOverlayColor);
    super.dispatchDraw(canvas);
  }
}
