/*
 * Parses one fill-shape object from Lottie JSON into a ShapeFill. It reads the known keys in any
 * order, skips unknown keys, and fills in defaults for the opacity and the fill rule. Color and
 * opacity parsing are delegated to AnimatableValueParser with the same composition.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeFill;

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;



import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class FillParser {
  /**
   * The key order fixes the selectName indices used below: 0 name, 1 color, 2 opacity, 3
   * fillEnabled, 4 fill rule, 5 hidden.
   */
  private static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

  private FillParser() {
  }

  static ShapeFill parse(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
    int fillRule = 1;
    boolean hidden = false;
    AnimatableIntegerValue animatableIntegerValue = null;
    AnimatableColorValue colorValue = null;
    String name = null;
    boolean fillEnabled = false;
    // The reader must already be inside the object. The loop only consumes its members and never
    // calls beginObject or endObject.
    while (jsonReader.hasNext()) {
      int selectName = jsonReader.selectName(PROPERTY_NAMES);
      if (selectName == 0) {
        name = jsonReader.nextString();
      } else if (selectName == 1) {
        colorValue = AnimatableValueParser.parseColorValue(jsonReader, lottieComposition);
      } else if (selectName == 2) {
        animatableIntegerValue = AnimatableValueParser.parseIntegerValue(jsonReader, lottieComposition);
      } else if (selectName == 3) {
        fillEnabled = jsonReader.nextBoolean();
      } else if (selectName != 4) {
        if (selectName != 5) {
          jsonReader.skipName();
          jsonReader.skipValue();
        } else {
          hidden = jsonReader.nextBoolean();
        }
      } else {
        fillRule = jsonReader.nextInt();
      }
    }
    // Opacity defaults to 100 when absent.
    if (animatableIntegerValue == null) {
      // The default opacity is a single fixed keyframe, so it does not animate.
      animatableIntegerValue = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(Integer.valueOf(100))));
    }
    // Fill rule 1, which is also the default, maps to WINDING. Any other value, such as 2, maps to
    // EVEN_ODD.
    Path.FillType fillType = fillRule == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
    return new ShapeFill(name, fillEnabled, fillType, colorValue, animatableIntegerValue, hidden);
  }
}
