/*
 * Loads data from a URI string or an input stream, rejecting bad input with IllegalDataException,
 * and exposes the result through getDataSource.
 */
package unnamed;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.IllegalDataException;

public interface DanmakuLoader {

    DataHolder<?> getDataSource();

    void load(String uri) throws IllegalDataException;

    void load(InputStream stream) throws IllegalDataException;

}
