/*
 * Reads the fields of one JSON object into a ShapeLayer, matching name, index, transform and
 * hidden flag by key, skipping unknown keys and keeping defaults for absent ones.
 */
package unnamed;

import com.airbnb.lottie.model.layer.ShapeLayer;


import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeLayerParser {
  private ShapeLayerParser() {
  }

  /**
   * Order matters: selectName returns a key's position in this list, and the switch cases 0 to 3
   * depend on it.
   */
  static JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");

  static ShapeLayer parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    int ind = 0;
    PathAnimation animation = null;
    boolean hidden = false;

    // The caller must already have entered the object, because the loop reads fields only until
    // the object ends.
    while (reader.hasNext()) {
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          ind = reader.nextInt();
          break;
        case 2:
          animation = AnimatableValueParser.parseTransformValue(reader, composition);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new ShapeLayer(name, ind, animation, hidden);
  }
}
