/*
 * Reads a Lottie rectangle shape from JSON, collecting its name, position, size, roundedness and
 * hidden flag and skipping every other key.
 */
package unnamed;

import com.airbnb.lottie.model.content.RectangleShape;

import com.airbnb.lottie.model.animatable.AnimatablePointValue;

import com.airbnb.lottie.parser.AnimatablePathValueParser;


import com.airbnb.lottie.LottieComposition;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class RectangleShapeParser {
  /**
   * selectName returns the index in this list: nm 0, p 1, s 2, r 3, hd 4, or -1 for any other key.
   */
  private static JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "r", "hd");

  private RectangleShapeParser() {}

  static RectangleShape parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    KeyframeSource<PointF, PointF> position = null;
    AnimatablePointValue size = null;
    FloatKeyframe roundedness = null;

    boolean hidden = false;
    // The reader must already be inside the object; keys that never appear stay null, or false for
    // hidden, and are passed that way to RectangleShape.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          position = AnimatablePathValueParser.parseSplitPath(reader, composition);
          break;
        case 2:
          size = AnimatableValueParser.parseShapeValue(reader, composition);
          break;
        case 3:
          roundedness = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new RectangleShape(name, position, size, roundedness, hidden);
  }
}
