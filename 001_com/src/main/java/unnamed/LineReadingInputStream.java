/*
 * Base for streams that hand back data one line at a time through readLine, built on the
 * subclass's single-byte read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * 按照行读取数据的InputStream基类
 *
 */
public abstract class LineReadingInputStream extends InputStream {

    protected LineReadingInputStream() {}

    /**
     * 把读取到的内容按照行的形式存储到buf中。
     *
     * @return 返回每一行的长度，若返回-1，说明读到了流的结尾。
     */
    public int readLine(byte[] buf, int off, int len) throws IOException {
        if (len <= 0) {
            return 0;
        }
        int index = 0;
        int c;
        do {
            c = read();
            if (c == -1) { // EOF
                break;
            }
            buf[off++] = (byte) c;
            ++index;
            if (c == '\n') {
                break;
            }
            if (index == len) {
                break;
            }
        } while (true);
        // Returns -1 only when EOF comes before any byte. For input ab\ncd and len 10, successive
        // calls return 3 (newline kept), then 2, then -1.
        return index > 0 ? index : -1;
    }
}
