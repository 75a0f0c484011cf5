/*
 * Parses a JSON color, bare or wrapped in an array, into an ARGB int.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser implements JsonValueParser<Integer> {
  public static final ColorParser INSTANCE = new ColorParser();

  private ColorParser() {
  }

  @Override public Integer parse(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    double r = reader.nextDouble();
    double g = reader.nextDouble();
    double b = reader.nextDouble();
    // Alpha is optional and defaults to 1.
    double a = reader.peek() == JsonReader.Token.NUMBER ? reader.nextDouble() : 1.0f;
    if (isArray) {
      reader.endArray();
    }

    // Components given in [0, 1] are scaled up to [0, 255]
    if (r <= 1 && g <= 1 && b <= 1) {
      r *= 255;
      g *= 255;
      b *= 255;
      // Alpha is scaled only together with r, g and b, so [1, 0.5, 0, 0.5] gives argb(127, 255,
      // 127, 0) after truncation.
      if (a <= 1) {
        a *= 255;
      }
    }

    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }
}
