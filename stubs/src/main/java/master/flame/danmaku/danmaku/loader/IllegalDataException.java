// Stand-in for DanmakuFlameMaster's IllegalDataException (master.flame.danmaku.danmaku.loader.IllegalDataException; the library's binary is not
// served here): the checked exception a danmaku loader throws when its source cannot be read.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {

    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
