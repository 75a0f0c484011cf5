package unnamed;

/**
 * The span a numeric state variable may take: from minimum to maximum in steps of step.
 */
public class AllowedValueRange {

    public final long minimum;
    public final long maximum;
    public final long step;

    public AllowedValueRange(long minimum, long maximum, long step) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step;
    }
}
