/*
 * Holds written bytes in a ByteArrayBuffer and gives them back in write order: writes go straight
 * to the buffer, while reads copy from a private cursor that only moves forward, so each stored
 * byte is read at most once.
 */
package unnamed;

public class BufferedByteStream extends ByteStream {
    private ByteArrayBuffer buffer;
    private int readPosition;

    public BufferedByteStream(int size){
        buffer = new ByteArrayBuffer(size);
    }

    @Override
    public int read(byte[] buffer, int offset, int size){
        byte[] bufferContent = this.buffer.array();
        int canReadSize = size;
        // Clamps the copy to the bytes left past the cursor. With length 10, cursor 7 and size 5
        // it copies 3; once the cursor reaches the end it returns 0, not -1.
        if (canReadSize > this.buffer.length() - readPosition)
            canReadSize = this.buffer.length() - readPosition;
        if (canReadSize > 0){
            System.arraycopy(bufferContent, readPosition, buffer, offset, canReadSize);
            readPosition += canReadSize;
        }
        return canReadSize;
    }

    @Override
    public void write(byte[] buffer, int offset, int size){
        this.buffer.write(buffer, offset, size);
    }

    public int size(){
        return buffer.size();
    }
}
