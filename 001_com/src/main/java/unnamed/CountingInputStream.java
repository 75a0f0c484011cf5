/*
 * Wraps another input stream and counts the bytes handed out by read(); end of stream (-1) is
 * never counted, and the count can be read or reset to zero at any time.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {
    private InputStream in;
    private int counter;
    public CountingInputStream(InputStream in) {
        this.in = in;
        this.counter = 0;
    }
    public int getCounter() {
        return this.counter;
    }
    public void resetCounter() {
        this.counter = 0;
    }
    @Override
    public int read() throws IOException {
        int data = this.in.read();
        // The -1 end marker is excluded, so repeated reads past the end leave the count unchanged.
        if(data != -1) {
            this.counter++;
        }
        return data;
    }
    @Override
    public void close() throws IOException {
        this.in.close();
    }
}
