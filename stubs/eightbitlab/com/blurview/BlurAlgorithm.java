// Stand-in for BlurView's BlurAlgorithm (eightbitlab BlurView; the stand-in draws only the overlay).
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
