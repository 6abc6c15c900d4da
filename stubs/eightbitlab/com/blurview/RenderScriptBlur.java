// Stand-in for BlurView's RenderScriptBlur (eightbitlab BlurView).
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
  public RenderScriptBlur(Context context) {
  }
}
