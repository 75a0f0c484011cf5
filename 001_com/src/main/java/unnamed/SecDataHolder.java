package unnamed;

/**
 * Stores short values in an array. The data is cloned both on the way in and on the way out, so
 * callers cannot change the held array.
 */
public class SecDataHolder extends BaseOption {
    final short[] secData;

    public SecDataHolder(short[] data) {
        super(true);
        this.secData = ArrayUtils.clone(data);
    }

    public short[] getSecData() {
        return ArrayUtils.clone(this.secData);
    }
}
