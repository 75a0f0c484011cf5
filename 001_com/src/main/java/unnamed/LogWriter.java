/*
 * Writes a byte buffer of a given length and returns an int.
 */
package unnamed;

public interface LogWriter {
  int writeLog(byte[] data, long length);
}
