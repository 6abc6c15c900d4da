// Stand-in for BlurView's RenderEffectBlur (eightbitlab BlurView).
package eightbitlab.com.blurview;

public class RenderEffectBlur implements BlurAlgorithm {
}
