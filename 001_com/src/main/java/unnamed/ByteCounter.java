package unnamed;

/**
 * {@link TransferCounter} implementation that counts the number of bytes
 * written or read.
 */
public class ByteCounter implements TransferCounter {
    private long bytesTransferred = 0;

    /**
     * Not synchronized, so concurrent increments from several threads can be lost.
     */
    @Override
    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public void incrementBytesTransferred(long value) {
        // No overflow check; negative values decrease the count.
        bytesTransferred += value;
    }

    @Override
    public void reset() {
        bytesTransferred = 0;
    }

    /**
     * Sets a count of bytes transferred.
     * 
     * @param byteCount
     *            The number of bytes transferred
     */
    public void setBytesTransferred(long byteCount) {
        this.bytesTransferred = byteCount;
    }

}
