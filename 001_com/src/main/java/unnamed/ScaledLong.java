/*
 * Keeps a long value and a float factor, and holds their product, truncated toward zero, in the
 * public field scaled. For example, value 10 gives 15 with factor 1.5 and 3 with factor 0.33.
 */
package unnamed;

public class ScaledLong implements Cloneable {
    private long value;
    public long scaled;
    private float factor = 1.0F;
    
    public void setFactor(float factor) {
        // An unchanged factor skips the recomputation.
        if (factor != this.factor) {
            this.factor = factor;
            this.scaled = (long)(this.value * this.factor);
        }

    }

    public void setValue(long value) {
        this.value = value;
        this.scaled = (long)(this.value * this.factor);
    }

    public ScaledLong(long value) {
        this.value = value;
        // The factor starts at 1.0, so scaled begins equal to the value.
        this.scaled = value;
    }
}
