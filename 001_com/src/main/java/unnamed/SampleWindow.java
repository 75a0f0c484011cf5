package unnamed;

/** Sample window. */
public abstract class SampleWindow<T>
{
    /** The data buffer. */
    public final float[] buffer;

    /** Where the feeding position is in the buffer. */
    protected int position = 0;

    /* Limits for calculations in the buffer. */
    protected int limitFromIndex = 0;
    /**
     * Both limits start at 0 until limitFrom or limitTo is called.
     */
    protected int limitToIndex = 0;

    /* Phase coefficients. */
    protected float phaseCos = 1.0f;
    protected float phaseSin = 1.0f;

    /* Creates a buffer of the given length. */
    public SampleWindow(int length)
    {
        // The length is fixed for the life of the object because the array field is final.
        buffer = new float[length];
    }

    /* Feed a sample to the buffer. */
    public abstract void feed(T sample);

    /* Limit calculations to this point in the buffer. */
    public void limitFrom(int position)
    {
        // Negative positions clamp to 0. Nothing here caps a position at the buffer length.
        limitFromIndex = position >= 0 ? position : 0;
    }

    /* Limit calculations up to this point in the buffer. */
    public void limitTo(int position) { limitToIndex = position >= 0 ? position : 0; }

    /* Max size of the buffer. */
    public int size() { return buffer.length; }

    /* Method to allow re-use of buffer object. */
    public void reset() { position = 0; }

    /* Sets the phase coefficients. */
    public void setPhases(float cosPhase, float sinPhase)
    {
        phaseCos = cosPhase;
        phaseSin = sinPhase;
    }
}
