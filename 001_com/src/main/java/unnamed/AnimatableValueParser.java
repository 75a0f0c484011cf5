/*
 * Static factory methods that read a keyframed value from a JsonReader and wrap the resulting
 * keyframe list in a typed animatable holder. Each method picks a ValueParser for its value type
 * and a scale, then hands both to KeyframesParser.parseKeyframes, in most cases through the two
 * private parse overloads. The class keeps no state, and its private constructor prevents
 * instances.
 */
package unnamed;

import com.airbnb.lottie.parser.IntegerParser;

import com.airbnb.lottie.model.animatable.AnimatableShapeValue;

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;



import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class AnimatableValueParser {

  private AnimatableValueParser() {}

  /**
   * Passes the caller's scale through unchanged. The overload below fixes the scale at 1, and both
   * overloads pass false as the final flag.
   */
  static private <T> List<Keyframe<T>> parse(
      JsonReader reader, float scale, LottieComposition composition, ValueParser<T> valueParser)
      throws IOException {
    return KeyframesParser.parseKeyframes(reader, composition, scale, valueParser, false);
  }

  static private <T> List<Keyframe<T>> parse(
      JsonReader reader, LottieComposition composition, ValueParser<T> valueParser)
      throws IOException {
    return KeyframesParser.parseKeyframes(reader, composition,1, valueParser, false);
  }

  static AnimatableDocumentValue parseScaleValue(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new AnimatableDocumentValue(parse(reader, composition, DocumentDataParser.INSTANCE));
  }

  public static FloatKeyframe parseFloat(
      JsonReader reader, LottieComposition composition) throws IOException {
    return parseFloat(reader, composition, true);
  }

  /**
   * isDp chooses the scale: true passes PathUtils.dpScale() and false passes 1f. The two-argument
   * overload defaults isDp to true.
   */
  public static FloatKeyframe parseFloat(
      JsonReader reader, LottieComposition composition, boolean isDp)
      throws IOException {
    return new FloatKeyframe(
        parse(reader, isDp ? PathUtils.dpScale() : 1f, composition, FloatValueParser.INSTANCE));
  }

  /**
   * colorToInt goes unchanged into the IntegerParser constructor, and the value is read with scale
   * 1.
   */
  static AnimatableIntegerValue parseIntegerValue(
      JsonReader reader, LottieComposition composition, int colorToInt) throws IOException {
    return new AnimatableIntegerValue(
        parse(reader, composition, new IntegerParser(colorToInt)));
  }

  static KeyframeList parseGradientValue(
      JsonReader reader, LottieComposition composition)
      throws IOException {
    return new KeyframeList(parse(reader, composition, GradientParser.INSTANCE));
  }

  static AnimatableShape parseColorValue(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new AnimatableShape(parse(reader, composition, ColorParser.INSTANCE));
  }

  /**
   * Calls KeyframesParser directly because this is the only call here that passes true as the
   * final flag; it also uses the dp scale.
   */
  static AnimatableShapeValue parseShapeValue(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new AnimatableShapeValue(
        KeyframesParser.parseKeyframes(reader, composition, PathUtils.dpScale(),
            PointFParser.INSTANCE, true));
  }

  static AnimatableVectorValue parseVectorValue(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new AnimatableVectorValue(parse(reader, composition, ScaleXYParser.INSTANCE));
  }

  static AnimatableTransformValue parseTransformValue(JsonReader reader, LottieComposition composition)
      throws IOException {
    // Uses the dp scale, like parseShapeValue and parseFloat with isDp set; every other method
    // here reads with scale 1.
    return new AnimatableTransformValue(parse(reader, PathUtils.dpScale() ,composition, ScaleParser.INSTANCE));
  }
}
