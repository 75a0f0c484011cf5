/*
 * Mutable float pair; the no-argument constructor keeps the defaults 0.5 and 1.
 */
package unnamed;

public class FloatPair {

    public float ratioX = 0.5f;
    public float ratioY = 1.f;

    public FloatPair() {

    }

    public FloatPair(float x, float y) {
        ratioX = x;
        ratioY = y;
    }
}
