/*
 * Reads one trim-path object from a Lottie JSON stream into a ShapeTrimPath. Fields that are
 * absent stay null, and hidden stays false.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeTrimParser {
  /**
   * The index selectName returns is the case number in parse, so s maps to start, e to end, o to
   * offset, nm to name, m to type and hd to hidden.
   */
  private static JsonReader.Options names = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

  private ShapeTrimParser() {
  }

  /**
   * Reads keys until hasNext is false and never calls beginObject or endObject, so the caller
   * opens and closes the object.
   */
  static ShapeTrimPath parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    ShapeTrimPath.Type type = null;
    AnimatableFloatValue start = null;
    AnimatableFloatValue end = null;
    AnimatableFloatValue offset = null;
    boolean hidden = false;
    while (reader.hasNext()) {
      switch (reader.selectName(names)) {
        case 0:
          start = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 1:
          end = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 2:
          offset = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          name = reader.nextString();
          break;
        case 4:
          type = ShapeTrimPath.Type.forId(reader.nextInt());
          break;
        case 5:
          hidden = reader.nextBoolean();
          break;
        default:
          // Unknown keys are skipped with their values so the reader stays aligned on the next
          // key.
          reader.skipValue();
      }
    }

    return new ShapeTrimPath(name, type, start, end, offset, hidden);
  }
}
