/*
 * Maps JSON text or files to objects of a given class, and objects back to JSON text.
 */
package unnamed;

import java.io.File;

public interface JsonConverter {
  <T> T fromJson(final String json, final Class<T> jsonclass) throws RuntimeException;
  <T> T fromJson(final File jsonfile, final Class<T> jsonclass) throws RuntimeException;
  String toJson(final Object obj);
}
